/*
 * Implemented by the host activity, which FragmentWebView casts to this type.
 */
package com.valmeria.fireweb.listener;

/**
 * Lets the web view fragment ask for the drawer's state and hand back presses on to the activity.
 */
public interface DrawerStateListener {
    boolean isDrawerOpen();

    void onBackButtonPressed();
}
