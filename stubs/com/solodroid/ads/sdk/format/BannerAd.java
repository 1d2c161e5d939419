/*
 * Stand-in for the solodroid ads SDK, which no registry here serves. It keeps what it is given and
 * counts what it is asked to do; build and show do no network work and show no ad.
 */
package com.solodroid.ads.sdk.format;

import android.app.Activity;

public class BannerAd {

    public static class Builder extends AdSettings<Builder> {

        public int destroyed;

        public Builder(Activity activity) {
        }

        public Builder setAdMobBannerId(String id) {
            return set("AdMobBannerId", id);
        }

        public Builder setGoogleAdManagerBannerId(String id) {
            return set("GoogleAdManagerBannerId", id);
        }

        public Builder setFanBannerId(String id) {
            return set("FanBannerId", id);
        }

        public Builder setUnityBannerId(String id) {
            return set("UnityBannerId", id);
        }

        public Builder setAppLovinBannerId(String id) {
            return set("AppLovinBannerId", id);
        }

        public Builder setAppLovinBannerZoneId(String id) {
            return set("AppLovinBannerZoneId", id);
        }

        public Builder setIronSourceBannerId(String id) {
            return set("IronSourceBannerId", id);
        }

        public Builder setWortiseBannerId(String id) {
            return set("WortiseBannerId", id);
        }

        public Builder setDarkTheme(boolean darkTheme) {
            return set("DarkTheme", darkTheme);
        }

        public Builder setPlacementStatus(int placementStatus) {
            return set("PlacementStatus", placementStatus);
        }

        public Builder setLegacyGDPR(boolean legacyGDPR) {
            return set("LegacyGDPR", legacyGDPR);
        }

        public void destroyAndDetachBanner() {
            destroyed++;
        }
    }
}
