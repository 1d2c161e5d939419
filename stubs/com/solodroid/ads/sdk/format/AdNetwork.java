/*
 * Stand-in for the solodroid ads SDK, which no registry here serves. It keeps what it is given and
 * counts what it is asked to do; build and show do no network work and show no ad.
 */
package com.solodroid.ads.sdk.format;

import android.app.Activity;

public class AdNetwork {

    public static class Initialize extends AdSettings<Initialize> {

        public Initialize(Activity activity) {
        }

        public Initialize setStartappAppId(String id) {
            return set("StartappAppId", id);
        }

        public Initialize setUnityGameId(String id) {
            return set("UnityGameId", id);
        }

        public Initialize setIronSourceAppKey(String key) {
            return set("IronSourceAppKey", key);
        }

        public Initialize setWortiseAppId(String id) {
            return set("WortiseAppId", id);
        }

        public Initialize setDebug(boolean debug) {
            return set("Debug", debug);
        }
    }
}
