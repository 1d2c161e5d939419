/*
 * Stores the whole app configuration in one SharedPreferences file and reads it back one key at a
 * time. saveConfig writes all 26 configuration values in one batch ended by a single apply. Each
 * getter reads the preferences on every call rather than caching, so it sees values written after
 * this object was built. A separate review counter under "in_app_review_token" is read and written
 * on its own, outside saveConfig. saveConfig only puts keys and never clears any, so keys it does
 * not name are kept.
 */
package com.valmeria.fireweb.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All settings live in the private preferences file "ads_setting", not only the ad values. Each
 * getter falls back to a default when its key was never written: "0" for strings, "custom" (the
 * theme's colours) for toolBarColor, 0 for toolBarStyle, 3000 for splashScreenDelay and false for
 * adsStatus.
 */
public class AppPref {

    private SharedPreferences sharedPreferences;
    /**
     * One Editor, created in the constructor, is shared by both writing methods. Each of them ends
     * with apply(), which updates the in-memory values at once and writes to disk in the
     * background.
     */
    private SharedPreferences.Editor editor;
    private Context context;

    private String oneSignalId;

    public AppPref(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app. Every AppPref instance opens the
        // same file name, so all instances see the same values.
        sharedPreferences = context.getSharedPreferences("ads_setting", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * adsStatus must not be null: putBoolean takes a primitive, so unboxing null throws a
     * NullPointerException before apply is reached. toolBarStyle and splashScreenDelay are stored
     * with putInt and must be read back with getInt, as their getters do. Reading them with
     * getString would throw a ClassCastException.
     */
    public void saveConfig(String toolBar, String navigationDrawer, String geoLocation, String cacheStore, String externalBrowser, String toolBarColor, String statusBarColor, String swipeToRefresh, int toolBarStyle, String zoomSupport, String toolBarLeftButton, String toolBarRightButton, String loadingStyle, String splashScreen, String splashScreenTitle, String splashScreenTagLine, int splashScreenDelay, String exitDialog, String aboutDescription, String mainUrl, Boolean adsStatus, String adsType, String appId, String bannerId, String interstitialId, String oneSignalId) {
        editor.putString("toolBar", toolBar);
        editor.putString("navigationDrawer", navigationDrawer);
        editor.putString("geoLocation", geoLocation);
        editor.putString("cacheStore", cacheStore);
        editor.putString("externalBrowser", externalBrowser);
        editor.putString("toolBarColor", toolBarColor);
        editor.putString("statusBarColor", statusBarColor);
        editor.putString("swipeToRefresh", swipeToRefresh);
        editor.putInt("toolBarStyle", toolBarStyle);
        editor.putString("zoomSupport", zoomSupport);
        editor.putString("toolBarLeftButton", toolBarLeftButton);
        editor.putString("toolBarRightButton", toolBarRightButton);
        editor.putString("loadingStyle", loadingStyle);
        editor.putString("splashScreen", splashScreen);
        editor.putString("splashScreenTitle", splashScreenTitle);
        editor.putString("splashScreenTagLine", splashScreenTagLine);
        editor.putInt("splashScreenDelay", splashScreenDelay);
        editor.putString("exitDialog", exitDialog);
        editor.putString("aboutDescription", aboutDescription);
        editor.putString("mainUrl", mainUrl);
        editor.putBoolean("adsStatus", adsStatus);
        editor.putString("adsType", adsType);
        editor.putString("appId", appId);
        editor.putString("bannerId", bannerId);
        editor.putString("interstitialId", interstitialId);
        editor.putString("oneSignalId", oneSignalId);
        editor.apply();
    }

    public String getToolBar() {
        return sharedPreferences.getString("toolBar", "0");
    }

    public String getNavigationDrawer() {
        return sharedPreferences.getString("navigationDrawer", "0");
    }

    public String getGeoLocation() {
        return sharedPreferences.getString("geoLocation", "0");
    }

    public String getCacheStore() {
        return sharedPreferences.getString("cacheStore", "0");
    }

    public String getExternalBrowser() {
        return sharedPreferences.getString("externalBrowser", "0");
    }

    public String getToolBarColor() {
        return sharedPreferences.getString("toolBarColor", "custom");
    }

    public String getStatusBarColor() {
        return sharedPreferences.getString("statusBarColor", "0");
    }

    public String getSwipeToRefresh() {
        return sharedPreferences.getString("swipeToRefresh", "0");
    }

    public int getToolBarStyle() {
        return sharedPreferences.getInt("toolBarStyle", 0);
    }

    public String getZoomSupport() {
        return sharedPreferences.getString("zoomSupport", "0");
    }

    public String getToolBarLeftButton() {
        return sharedPreferences.getString("toolBarLeftButton", "0");
    }

    public String getToolBarRightButton() {
        return sharedPreferences.getString("toolBarRightButton", "0");
    }

    public String getLoadingStyle() {return sharedPreferences.getString("loadingStyle", "0"); }

    public String getSplashScreen() {return sharedPreferences.getString("splashScreen", "0"); }

    public String getSplashScreenTitle() {return sharedPreferences.getString("splashScreenTitle", "0"); }

    public String getSplashScreenTagLine() {return sharedPreferences.getString("splashScreenTagLine", "0"); }

    public int getSplashScreenDelay() {
        return sharedPreferences.getInt("splashScreenDelay", 3000);
    }

    public String getExitDialog() {
        return sharedPreferences.getString("exitDialog", "0");
    }

    public String getAboutDescription() {
        return sharedPreferences.getString("aboutDescription", "0");
    }

    public String getMainUrl() {
        return sharedPreferences.getString("mainUrl", "0");
    }

    /**
     * Returns a boxed Boolean, but since getBoolean never yields null, callers such as AdsManager
     * can unbox it safely in conditions.
     */
    public Boolean getAdsStatus() {
        return sharedPreferences.getBoolean("adsStatus", false);
    }

    public String getAdsType() {
        return sharedPreferences.getString("adsType", "0");
    }

    public String getBannerId() {
        return sharedPreferences.getString("bannerId", "0");
    }

    public String getAppId() {
        return sharedPreferences.getString("appId", "0");
    }

    public String getInterstitialId() {
        return sharedPreferences.getString("interstitialId", "0");
    }

    public String getOneSignalId() {
        return sharedPreferences.getString("oneSignalId", "0");
    }

    /**
     * Returns 0 until updateInAppReviewToken has been called, because saveConfig never writes this
     * key.
     */
    public Integer getInAppReviewToken() {
        return sharedPreferences.getInt("in_app_review_token", 0);
    }

    /**
     * Stores the given value as is, with no increment. The caller computes the new count and
     * passes it in.
     */
    public void updateInAppReviewToken(int value) {
        editor.putInt("in_app_review_token", value);
        editor.apply();
    }
}
