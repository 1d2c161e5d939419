/*
 * Stand-in for the solodroid ads SDK, which no registry here serves. It keeps what it is given and
 * counts what it is asked to do; build and show do no network work and show no ad.
 */
package com.solodroid.ads.sdk.gdpr;

import android.app.Activity;

public class LegacyGDPR {

    public LegacyGDPR(Activity activity) {
    }
}
