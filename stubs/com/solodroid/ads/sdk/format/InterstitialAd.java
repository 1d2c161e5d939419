/*
 * Stand-in for the solodroid ads SDK, which no registry here serves. It keeps what it is given and
 * counts what it is asked to do; build and show do no network work and show no ad.
 */
package com.solodroid.ads.sdk.format;

import android.app.Activity;

public class InterstitialAd {

    public static class Builder extends AdSettings<Builder> {

        public int shown;

        public Builder(Activity activity) {
        }

        public Builder setAdMobInterstitialId(String id) {
            return set("AdMobInterstitialId", id);
        }

        public Builder setGoogleAdManagerInterstitialId(String id) {
            return set("GoogleAdManagerInterstitialId", id);
        }

        public Builder setFanInterstitialId(String id) {
            return set("FanInterstitialId", id);
        }

        public Builder setUnityInterstitialId(String id) {
            return set("UnityInterstitialId", id);
        }

        public Builder setAppLovinInterstitialId(String id) {
            return set("AppLovinInterstitialId", id);
        }

        public Builder setAppLovinInterstitialZoneId(String id) {
            return set("AppLovinInterstitialZoneId", id);
        }

        public Builder setIronSourceInterstitialId(String id) {
            return set("IronSourceInterstitialId", id);
        }

        public Builder setWortiseInterstitialId(String id) {
            return set("WortiseInterstitialId", id);
        }

        public Builder setInterval(int interval) {
            return set("Interval", interval);
        }

        public Builder setPlacementStatus(int placementStatus) {
            return set("PlacementStatus", placementStatus);
        }

        public Builder setLegacyGDPR(boolean legacyGDPR) {
            return set("LegacyGDPR", legacyGDPR);
        }

        public void show() {
            shown++;
        }
    }
}
