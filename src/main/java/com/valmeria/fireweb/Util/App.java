/*
 * A plain mutable holder for twelve display settings, all kept as strings. Its fields follow the
 * same order as the first twelve parameters of AppPref.saveConfig. One difference is toolBarStyle,
 * which is a String here but an int in AppPref. No getter or setter validates or converts its
 * value.
 */
package com.valmeria.fireweb.Util;

public class App {

    private String toolBar;
    private String navigationDrawer;
    private String geoLocation;
    private String cacheStore;
    private String externalBrowser;
    /**
     * No default lives here; AppPref falls back to "custom" for this key, but an App built empty
     * holds null.
     */
    private String toolBarColor;
    private String statusBarColor;
    private String swipeToRefresh;
    /**
     * Must be turned into an int before it is handed to AppPref.saveConfig, which stores this key
     * with putInt.
     */
    private String toolBarStyle;
    private String zoomSupport;
    private String toolBarLeftButton;
    private String toolBarRightButton;

    /**
     * The arguments are in the same positional order as saveConfig's first twelve, so values can
     * be passed straight through. Any of them may be null, since nothing is checked.
     */
    public App(String toolBar, String navigationDrawer, String geoLocation, String cacheStore, String externalBrowser, String toolBarColor, String statusBarColor, String swipeToRefresh, String toolBarStyle, String zoomSupport, String toolBarLeftButton, String toolBarRightButton) {
        this.toolBar = toolBar;
        this.navigationDrawer = navigationDrawer;
        this.geoLocation = geoLocation;
        this.cacheStore = cacheStore;
        this.externalBrowser = externalBrowser;
        this.toolBarColor = toolBarColor;
        this.statusBarColor = statusBarColor;
        this.swipeToRefresh = swipeToRefresh;
        this.toolBarStyle = toolBarStyle;
        this.zoomSupport = zoomSupport;
        this.toolBarLeftButton = toolBarLeftButton;
        this.toolBarRightButton = toolBarRightButton;
    }

    /**
     * Leaves every field null, unlike AppPref's getters, which return "0" or other defaults for
     * missing keys. Each getter returns null until its setter is called.
     */
    public App() {
    }

    public String getToolBar() {
        return toolBar;
    }

    public void setToolBar(String toolBar) {
        this.toolBar = toolBar;
    }

    public String getNavigationDrawer() {
        return navigationDrawer;
    }

    public void setNavigationDrawer(String navigationDrawer) {
        this.navigationDrawer = navigationDrawer;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public String getCacheStore() {
        return cacheStore;
    }

    public void setCacheStore(String cacheStore) {
        this.cacheStore = cacheStore;
    }

    public String getExternalBrowser() {
        return externalBrowser;
    }

    public void setExternalBrowser(String externalBrowser) {
        this.externalBrowser = externalBrowser;
    }

    public String getToolBarColor() {
        return toolBarColor;
    }

    public void setToolBarColor(String toolBarColor) {
        this.toolBarColor = toolBarColor;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public String getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setSwipeToRefresh(String swipeToRefresh) {
        this.swipeToRefresh = swipeToRefresh;
    }

    public String getToolBarStyle() {
        return toolBarStyle;
    }

    public void setToolBarStyle(String toolBarStyle) {
        this.toolBarStyle = toolBarStyle;
    }

    public String getZoomSupport() {
        return zoomSupport;
    }

    public void setZoomSupport(String zoomSupport) {
        this.zoomSupport = zoomSupport;
    }

    public String getToolBarLeftButton() {
        return toolBarLeftButton;
    }

    public void setToolBarLeftButton(String toolBarLeftButton) {
        this.toolBarLeftButton = toolBarLeftButton;
    }

    public String getToolBarRightButton() {
        return toolBarRightButton;
    }

    public void setToolBarRightButton(String toolBarRightButton) {
        this.toolBarRightButton = toolBarRightButton;
    }
}
