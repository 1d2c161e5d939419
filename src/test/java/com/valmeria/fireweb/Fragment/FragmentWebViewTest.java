/*
 * Robolectric tests that start MainActivity through AppLaunch, sometimes with overridden settings,
 * then check the WebView it inflates through Robolectric shadows instead of real rendering. Each
 * test gets the WebViewClient or WebChromeClient the app installed from the shadow and calls its
 * callbacks directly, acting as the page or the user would. The checks cover the WebSettings,
 * toolbar and pull-to-refresh state each config gives, the geolocation prompt and the permission
 * request it triggers, which links are passed to another app, the interstitial shown after each
 * finished page, and a file input's round trip through startActivityForResult and
 * onActivityResult.
 */
package com.valmeria.fireweb.Fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solodroid.ads.sdk.format.InterstitialAd;
import com.valmeria.fireweb.Activity.MainActivity;
import com.valmeria.fireweb.AppLaunch;
import com.valmeria.fireweb.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FragmentWebViewTest {

    private static WebView webView(MainActivity main) {
        return main.findViewById(R.id.webView);
    }

    private static SwipeRefreshLayout swipe(MainActivity main) {
        return main.findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * Asks the WebViewClient the app installed, read back from the shadow, whether it takes over
     * the URL; true means the app handles it itself instead of letting the WebView load it.
     */
    private static boolean opensLink(MainActivity main, String url) {
        return shadowOf(webView(main)).getWebViewClient().shouldOverrideUrlLoading(webView(main), url);
    }

    @Test
    public void bundledSettingsKeepCacheAndPullToReloadWithoutZoomOrGeolocation() throws Exception {
        // With no overrides, the launch config is expected to give JavaScript on, zoom off, the
        // default cache mode, geolocation off, a visible toolbar and pull-to-refresh enabled.
        MainActivity main = AppLaunch.start();
        WebSettings settings = webView(main).getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertFalse(settings.supportZoom());
        assertEquals(WebSettings.LOAD_DEFAULT, settings.getCacheMode());
        // WebSettings has a public setter for geolocation but no getter, so the method is called
        // by name on the settings object the shadow WebView returns.
        assertFalse(ReflectionHelpers.<Boolean>callInstanceMethod(settings, "getGeolocationEnabled"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar).getVisibility());
        assertTrue(swipe(main).isEnabled());
        // Calling the listener kept in SwipeRefreshLayout's private mListener field acts as a pull
        // without a touch gesture; exactly one reload must follow.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe(main), "mListener").onRefresh();
        assertEquals(1, shadowOf(webView(main)).getReloadInvocations());
    }

    @Test
    public void otherSettingsHideTheToolbarAndZoomWithoutCacheOrPull() throws Exception {
        // These flags are stored as the strings "true" and "false", not booleans, so the overrides
        // use putString; this config inverts every default checked above.
        MainActivity main = AppLaunch.start(settings -> settings.putString("toolBar", "false")
                .putString("zoomSupport", "true").putString("cacheStore", "false")
                .putString("geoLocation", "true").putString("swipeToRefresh", "false"));
        WebSettings settings = webView(main).getSettings();
        assertTrue(settings.supportZoom());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertTrue(ReflectionHelpers.<Boolean>callInstanceMethod(settings, "getGeolocationEnabled"));
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());
        assertFalse(swipe(main).isEnabled());
    }

    @Test
    public void geolocationPromptIsGrantedAskingForThePermissionOnlyWhenLacking() throws Exception {
        MainActivity main = AppLaunch.start(settings -> settings.putString("geoLocation", "true"));
        WebChromeClient chrome = shadowOf(webView(main)).getWebChromeClient();
        List<Boolean> granted = new ArrayList<>();
        // The callback lambda records only the allow flag for each prompt, so the list shows what
        // the page was told.
        chrome.onGeolocationPermissionsShowPrompt("https://www.example.com", (origin, allow, retain) -> granted.add(allow));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // With the location permission not yet held, the prompt must cause a runtime request for
        // ACCESS_FINE_LOCATION and nothing else.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        // Robolectric grants the permission to the whole application, so the activity's permission
        // check passes from now on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        chrome.onGeolocationPermissionsShowPrompt("https://www.example.com", (origin, allow, retain) -> granted.add(allow));
        // The same request object is still the last one, which shows the second prompt asked the
        // user for nothing new.
        assertEquals(request, shadowOf(main).getLastRequestedPermission());
        // Both prompts told the page to allow location, whether or not the permission was held at
        // the time.
        assertEquals(List.of(true, true), granted);
    }

    @Test
    public void externalBrowserOpensOtherHostsOutsideAndKeepsTheMainHost() throws Exception {
        MainActivity main = AppLaunch.start(settings -> settings.putString("externalBrowser", "true"));
        // A link on the main host returns false, so the WebView loads it itself, and no intent is
        // fired.
        assertFalse(opensLink(main, "https://www.example.com/about"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // A link on another host returns true, and an ACTION intent carrying that exact URI is
        // started for another app; getNextStartedActivity consumes it.
        assertTrue(opensLink(main, "https://other.example.org/"));
        assertEquals(Uri.parse("https://other.example.org/"), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void withoutExternalBrowserOtherHostsLoadInTheView() throws Exception {
        MainActivity main = AppLaunch.start();
        // With externalBrowser left at its default, even a link to another host stays in the
        // WebView.
        assertFalse(opensLink(main, "https://other.example.org/"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void eachLoadedPageReachesTheActivityWhichShowsTheInterstitial() throws Exception {
        MainActivity main = AppLaunch.start();
        // Reads the private adsManager field of the activity, then its interstitialAd builder,
        // whose stub counts each show.
        InterstitialAd.Builder interstitial = ReflectionHelpers.getField(ReflectionHelpers.getField(main, "adsManager"), "interstitialAd");
        // The count is measured against its value before the call, so shows made during the launch
        // do not affect the result.
        int before = interstitial.shown;
        // Calling onPageFinished directly acts as a finished page load; it must pass through to
        // the activity and cause exactly one interstitial show.
        shadowOf(webView(main)).getWebViewClient().onPageFinished(webView(main), "https://www.example.com/");
        assertEquals(before + 1, interstitial.shown);
    }

    @Test
    public void fileInputOpensTheChooserAndHandsThePageTheChosenFileOrNothing() throws Exception {
        MainActivity main = AppLaunch.start();
        WebChromeClient chrome = shadowOf(webView(main)).getWebChromeClient();
        // FileChooserParams is abstract, so a mock supplies the intent the chooser is expected to
        // start.
        WebChromeClient.FileChooserParams params = mock(WebChromeClient.FileChooserParams.class);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        when(params.createIntent()).thenReturn(pick);
        List<Uri[]> handed = new ArrayList<>();

        // Returning true tells the WebView the app will deliver the result through the callback;
        // handed::add records every array it gets.
        assertTrue(chrome.onShowFileChooser(webView(main), handed::add, params));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(pick, started.intent);
        Uri file = Uri.parse("content://files/photo.jpg");
        // A successful pick comes back through the activity's onActivityResult with the request
        // code the chooser used, and the page must receive an array holding only that URI.
        main.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, handed.get(0));

        chrome.onShowFileChooser(webView(main), handed::add, params);
        // A cancelled pick with no data intent must still call the callback once, passing null,
        // which is how the WebView learns the chooser closed with nothing chosen.
        main.onActivityResult(FragmentWebView.FILE_CHOOSER_REQ_CODE, Activity.RESULT_CANCELED, null);
        // Exactly two deliveries, one for each chooser call, show that the first callback was not
        // called again.
        assertEquals(2, handed.size());
        assertNull(handed.get(1));
    }
}
