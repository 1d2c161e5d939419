/*
 * Wraps the ads SDK's builders for one Activity, taking every ad setting from AppPref at call
 * time. The constructor creates all builders up front. initializeAd configures the ad network, and
 * loadBannerAd and loadInterstitialAd configure and build their placements. The show and destroy
 * methods then act on those builders. Most entry points do nothing unless the saved adsStatus is
 * true, and the load, open-ad and resume methods also need a caller-supplied connection flag.
 * showInterstitialAd, showInterstitialAd2 and destroyBannerAd skip both checks and call their
 * builder directly.
 */
package com.valmeria.fireweb.Util;

import android.app.Activity;

import com.solodroid.ads.sdk.format.AdNetwork;
import com.solodroid.ads.sdk.format.AppOpenAd;
import com.solodroid.ads.sdk.format.BannerAd;
import com.solodroid.ads.sdk.format.InterstitialAd;
import com.solodroid.ads.sdk.format.NativeAd;
import com.solodroid.ads.sdk.format.NativeAdFragment;
import com.solodroid.ads.sdk.gdpr.GDPR;
import com.solodroid.ads.sdk.gdpr.LegacyGDPR;

public class AdsManager {

    /**
     * Passed to AppPref, both GDPR helpers and every builder in the constructor, so all of them
     * are tied to the same Activity as this manager.
     */
    Activity activity;
    AppPref adsPref;
    GDPR gdpr;
    LegacyGDPR legacyGDPR;
    AdNetwork.Initialize adNetwork;
    BannerAd.Builder bannerAd;
    AppOpenAd.Builder appOpenAd;
    InterstitialAd.Builder interstitialAd;
    /**
     * A second interstitial builder, independent of interstitialAd; only showInterstitialAd2
     * touches it, and no method here configures it.
     */
    InterstitialAd.Builder interstitialAd2;
    NativeAd.Builder nativeAd;
    NativeAdFragment.Builder nativeAdView;

    public AdsManager(Activity mActivity) {
        activity = mActivity;
        adsPref = new AppPref(activity);
        legacyGDPR = new LegacyGDPR(activity);
        gdpr = new GDPR(activity);
        adNetwork = new AdNetwork.Initialize(activity);
        appOpenAd = new AppOpenAd.Builder(activity);
        bannerAd = new BannerAd.Builder(activity);
        interstitialAd = new InterstitialAd.Builder(activity);
        interstitialAd2 = new InterstitialAd.Builder(activity);
        nativeAd = new NativeAd.Builder(activity);
        nativeAdView = new NativeAdFragment.Builder(activity);
    }

    /**
     * Does nothing while adsStatus is false, which is the default when saveConfig has never run.
     * The single saved appId is passed to the id setter of each network, and adsType names which
     * network is meant.
     */
    public void initializeAd() {
        if (adsPref.getAdsStatus()) {
            adNetwork
                    .setAdStatus("1")
                    .setAdNetwork(adsPref.getAdsType())
                    .setBackupAdNetwork("")
                    .setStartappAppId(adsPref.getAppId())
                    .setUnityGameId(adsPref.getAppId())
                    .setIronSourceAppKey(adsPref.getAppId())
                    .setWortiseAppId(adsPref.getAppId())
                    .setDebug(false)
                    .build();
        }
    }

    /**
     * Both the connection flag and adsStatus must be true; the builder is shown exactly as the
     * constructor created it, with no setters called here.
     */
    public void showAppOpenAd(boolean connectionStatus) {
        if (connectionStatus) {
            if (adsPref.getAdsStatus()) {
                appOpenAd.show();
            }
        }
    }

    public void destroyAppOpenAd(boolean connectionStatus) {
        if (connectionStatus) {
            if (adsPref.getAdsStatus()) {
                appOpenAd.destroyOpenAd();
            }
        }
    }

    /**
     * Settings are read from AppPref on each call, so a later saveConfig takes effect on the next
     * load. The one saved bannerId is given to every network's banner setter, alongside adsType.
     */
    public void loadBannerAd(boolean connectionStatus) {
        if (connectionStatus) {
            if (adsPref.getAdsStatus()) {
                bannerAd
                        .setAdStatus("1")
                        .setAdNetwork(adsPref.getAdsType())
                        .setBackupAdNetwork("")
                        .setAdMobBannerId(adsPref.getBannerId())
                        .setGoogleAdManagerBannerId(adsPref.getBannerId())
                        .setFanBannerId(adsPref.getBannerId())
                        .setUnityBannerId(adsPref.getBannerId())
                        .setAppLovinBannerId(adsPref.getBannerId())
                        .setAppLovinBannerZoneId(adsPref.getBannerId())
                        .setIronSourceBannerId(adsPref.getBannerId())
                        .setWortiseBannerId(adsPref.getBannerId())
                        .setDarkTheme(false)
                        .setPlacementStatus(1)
                        .setLegacyGDPR(false)
                        .build();
            }
        }
    }

    /**
     * adShowInterval is forwarded unchanged to setInterval; the interstitial ids follow the same
     * single-id pattern as the banner.
     */
    public void loadInterstitialAd(boolean connectionStatus, int adShowInterval) {
        if (connectionStatus) {
            if (adsPref.getAdsStatus()) {
                interstitialAd
                        .setAdStatus("1")
                        .setAdNetwork(adsPref.getAdsType())
                        .setBackupAdNetwork("")
                        .setAdMobInterstitialId(adsPref.getInterstitialId())
                        .setGoogleAdManagerInterstitialId(adsPref.getInterstitialId())
                        .setFanInterstitialId(adsPref.getInterstitialId())
                        .setUnityInterstitialId(adsPref.getInterstitialId())
                        .setAppLovinInterstitialId(adsPref.getInterstitialId())
                        .setAppLovinInterstitialZoneId(adsPref.getInterstitialId())
                        .setIronSourceInterstitialId(adsPref.getInterstitialId())
                        .setWortiseInterstitialId(adsPref.getInterstitialId())
                        .setInterval(adShowInterval)
                        .setPlacementStatus(1)
                        .setLegacyGDPR(false)
                        .build();
            }
        }
    }

    public void showInterstitialAd() {
        interstitialAd.show();
    }

    public void showInterstitialAd2() {
        interstitialAd2.show();
    }

    public void destroyBannerAd() {
        bannerAd.destroyAndDetachBanner();
    }

    /**
     * Reloads only when ads are on, bannerId is not the unset default "0", and adsType is exactly
     * "ironsource". For example, with bannerId "0" it returns at once. The connection flag is
     * checked later, inside loadBannerAd.
     */
    public void resumeBannerAd(boolean connectionStatus) {
        if (adsPref.getAdsStatus() && !adsPref.getBannerId().equals("0")) {
            if (adsPref.getAdsType().equals("ironsource")) {
                loadBannerAd(connectionStatus);
            }
        }
    }

    public void updateConsentStatus() {
        gdpr.updateGDPRConsentStatus();
    }
}
