/*
 * Tests the splash step of launch. It should show the config's title, tag line and colour, then
 * start MainActivity, which loads the main page with its title and six drawer entries. A config
 * that lacks a required key should stop launch at the splash. SplashWithoutMainUrl changes only
 * the config text the splash reads, by overriding getAssets with an AssetManager whose
 * open("config.json") serves the edited text.
 */
package com.valmeria.fireweb.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmeria.fireweb.AppLaunch;
import com.valmeria.fireweb.R;
import com.valmeria.fireweb.Util.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherOpensSplashWithConfigThenMainWithPageAndMenu() throws Exception {
        SplashActivity splash = AppLaunch.splash();
        assertEquals("FireWeb", ((TextView) splash.findViewById(R.id.splashScreenTitle)).getText().toString());
        assertEquals("Your website as an app", ((TextView) splash.findViewById(R.id.splashScreenTagLine)).getText().toString());
        assertEquals(Color.parseColor("#00796B"), ((ColorDrawable) splash.findViewById(R.id.parentLayout).getBackground()).getColor());

        // Waits for the splash to start its next activity, then builds MainActivity from that
        // exact intent, as the system would.
        Intent next = AppLaunch.nextAfterSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = AppLaunch.main(next);
        WebView webView = main.findViewById(R.id.webView);
        assertEquals("https://www.example.com/", Shadows.shadowOf(webView).getLastLoadedUrl());
        assertEquals("FireWeb", ((TextView) main.findViewById(R.id.toolbarTextView)).getText().toString());
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        assertEquals(6, menu.getAdapter().getItemCount());
    }

    /** Serves the bundled config without its "mainUrl" key. */
    public static class SplashWithoutMainUrl extends SplashActivity {
        @Override
        public AssetManager getAssets() {
            // Reading through the application context uses the real assets rather than this
            // override, which would otherwise call itself. Renaming the key's text removes
            // "mainUrl" from the JSON while keeping it valid.
            String config = Utils.loadFromAsset(getApplicationContext()).replace("\"mainUrl\"", "\"otherKey\"");
            AssetManager assets = mock(AssetManager.class);
            try {
                // Only open("config.json") is answered; the mock returns null for other asset
                // names.
                when(assets.open("config.json")).thenReturn(new ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8)));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return assets;
        }
    }

    @Test
    public void configMissingAKeyLeavesTheSplashUp() throws Exception {
        // Builds the subclass directly, without the launch intent. nextAfterSplash waits its full
        // 5 s and finds no next activity, and the splash stays up rather than finishing.
        SplashActivity splash = Robolectric.buildActivity(SplashWithoutMainUrl.class).setup().get();
        assertNull(AppLaunch.nextAfterSplash(splash));
        assertFalse(splash.isFinishing());
    }
}
