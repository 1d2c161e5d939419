/*
 * FragmentWebView calls this from onPageFinished with the finished URL.
 */
package com.valmeria.fireweb.listener;

/**
 * Told of each page that the web view loads.
 */
public interface LoadUrlListener {
    void onLoadUrl(String url);
}
