/*
 * Robolectric tests that start MainActivity through AppLaunch and read its private adsManager
 * field to check what it handed to the stubbed ads SDK. The stub builders record the settings
 * given, whether build() ran, and how many times show or destroy was called, so each test asserts
 * on those fields after a launch or after direct calls on AdsManager.
 */
package com.valmeria.fireweb.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valmeria.fireweb.Activity.MainActivity;
import com.valmeria.fireweb.AppLaunch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    private static AdsManager adsOf(MainActivity main) {
        return ReflectionHelpers.getField(main, "adsManager");
    }

    @Test
    public void adsOnHandTheConfigsNetworkAndIdsToTheSdk() throws Exception {
        AdsManager ads = adsOf(AppLaunch.start());
        // With ads on by default, the network initializer, banner and interstitial must all be
        // built, and each must carry the network name and unit id from the config.
        assertTrue(ads.adNetwork.built);
        assertEquals("admob", ads.adNetwork.settings.get("AdNetwork"));
        assertTrue(ads.bannerAd.built);
        assertEquals("banner-id", ads.bannerAd.settings.get("AdMobBannerId"));
        assertTrue(ads.interstitialAd.built);
        assertEquals("interstitial-id", ads.interstitialAd.settings.get("AdMobInterstitialId"));
        // The interstitial interval reaches the SDK as the int 2, and GDPR consent is updated
        // exactly once during launch.
        assertEquals(2, ads.interstitialAd.settings.get("Interval"));
        assertEquals(1, ads.gdpr.consentUpdates);
    }

    @Test
    public void adsOffInitialiseAndLoadNothing() throws Exception {
        // adsStatus is stored as a boolean, unlike the string flags; false must leave every
        // builder unbuilt.
        AdsManager ads = adsOf(AppLaunch.start(settings -> settings.putBoolean("adsStatus", false)));
        assertFalse(ads.adNetwork.built);
        assertFalse(ads.bannerAd.built);
        assertFalse(ads.interstitialAd.built);
    }

    @Test
    public void otherCallsRunThroughTheSdk() throws Exception {
        AdsManager ads = adsOf(AppLaunch.start(settings -> settings.putString("adsType", "ironsource")));
        // showAppOpenAd(false) must show nothing and showAppOpenAd(true) must show once, so the
        // counter ends at 1; destroyAppOpenAd(true) destroys once.
        ads.showAppOpenAd(false);
        ads.showAppOpenAd(true);
        ads.destroyAppOpenAd(true);
        assertEquals(1, ads.appOpenAd.shown);
        assertEquals(1, ads.appOpenAd.destroyed);
        // showInterstitialAd2 goes through a separate builder, interstitialAd2, not the one shown
        // on page loads.
        ads.showInterstitialAd2();
        assertEquals(1, ads.interstitialAd2.shown);
        ads.destroyBannerAd();
        assertEquals(1, ads.bannerAd.destroyed);
        // Resetting built before resumeBannerAd(true) shows that resuming builds the banner again.
        ads.bannerAd.built = false;
        ads.resumeBannerAd(true);
        assertTrue(ads.bannerAd.built);
    }
}
