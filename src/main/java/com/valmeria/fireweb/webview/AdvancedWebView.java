/*
 * A WebView subclass that reads AppPref once, in the inflation constructor, so a changed setting
 * affects only web views created afterwards.
 */
package com.valmeria.fireweb.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valmeria.fireweb.Util.AppPref;

/**
 * The app's web view. It applies the config's web settings stored in AppPref: JavaScript is always
 * on, zoomSupport "true" allows pinch zoom, cacheStore "true" keeps the normal cache and anything
 * else loads without it, geoLocation "true" turns geolocation on.
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppPref appPref = new AppPref(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        boolean zoom = appPref.getZoomSupport().equals("true");
        settings.setSupportZoom(zoom);
        settings.setBuiltInZoomControls(zoom);
        settings.setDisplayZoomControls(false);
        // Each flag is compared exactly with "true", so any other string turns the feature off.
        settings.setCacheMode(appPref.getCacheStore().equals("true") ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        settings.setGeolocationEnabled(appPref.getGeoLocation().equals("true"));
    }
}
