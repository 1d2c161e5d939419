package com.valmeria.fireweb.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmeria.fireweb.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashShowsConfigThenOpensMainWithPageAndMenu() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("FireWeb", ((TextView) splash.findViewById(R.id.splashScreenTitle)).getText().toString());
        assertEquals("Your website as an app", ((TextView) splash.findViewById(R.id.splashScreenTagLine)).getText().toString());

        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        WebView webView = main.findViewById(R.id.webView);
        assertEquals("https://www.example.com/", shadowOf(webView).getLastLoadedUrl());
        assertEquals("FireWeb", ((TextView) main.findViewById(R.id.toolbarTextView)).getText().toString());
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        assertEquals(6, menu.getAdapter().getItemCount());
    }
}
