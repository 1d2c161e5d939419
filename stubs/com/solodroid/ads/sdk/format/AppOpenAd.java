/*
 * Stand-in for the solodroid ads SDK, which no registry here serves. It keeps what it is given and
 * counts what it is asked to do; build and show do no network work and show no ad.
 */
package com.solodroid.ads.sdk.format;

import android.app.Activity;

public class AppOpenAd {

    public static class Builder {

        public int shown;
        public int destroyed;

        public Builder(Activity activity) {
        }

        public void show() {
            shown++;
        }

        public void destroyOpenAd() {
            destroyed++;
        }
    }
}
