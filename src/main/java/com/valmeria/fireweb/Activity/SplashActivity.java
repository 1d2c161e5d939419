/*
 * Reads the bundled configuration at launch, stores it in AppPref, styles the splash screen from
 * the stored values and, after the configured delay, opens MainActivity and finishes itself.
 * onCreate calls getAppConfig before reading any preference. So when parsing succeeds, the colour
 * and texts shown come from the config just saved, and when it fails they come from whatever
 * AppPref held before. Navigation is scheduled only from getAppConfig's success path through
 * onSplashFinished, so a JSONException leaves the splash screen up with nothing scheduled.
 */
package com.valmeria.fireweb.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valmeria.fireweb.R;
import com.valmeria.fireweb.Util.AppPref;
import com.valmeria.fireweb.Util.Utils;
import com.valmeria.mycipher.AndroidCipher;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private TextView splashScreenTitle, splashScreenTagLine;
    private AppPref appPref;
    private RelativeLayout parentLayout;
    /**
     * One Timer per activity instance; once onDestroy cancels it, any further schedule call on it
     * throws IllegalStateException.
     */
    private final Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appPref = new AppPref(this);

        parentLayout = findViewById(R.id.parentLayout);
        splashScreenTitle = findViewById(R.id.splashScreenTitle);
        splashScreenTagLine = findViewById(R.id.splashScreenTagLine);

        // Must run before the preference reads below so they see the config saved on this launch.
        getAppConfig();

        // "custom" is a sentinel that keeps the layout's default colours; any other value goes to
        // Color.parseColor, which throws IllegalArgumentException for strings it cannot parse,
        // such as one without a leading #.
        if(!appPref.getToolBarColor().equals("custom")){
            int color = Color.parseColor(appPref.getToolBarColor());
            // The status bar gets a slightly darker shade of the colour used behind the title.
            getWindow().setStatusBarColor(darkenColor(color));
            parentLayout.setBackgroundColor(color);

        }
        splashScreenTitle.setText(appPref.getSplashScreenTitle());
        splashScreenTagLine.setText(appPref.getSplashScreenTagLine());
    }

    /**
     * Scales the HSV value (brightness) by 0.9 and keeps hue and saturation; for pure red the
     * value 1.0 becomes 0.9, giving about 230 in the red channel. HSVToColor returns an opaque
     * colour, so any alpha in the input is dropped.
     */
    int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.9f; // value 90%
        return Color.HSVToColor(hsv);
    }


    private void getAppConfig() {
        String decryptedString;
        // The "" + code concatenation turns a null asset result into the text "null" instead of
        // passing null to getCipher.
        String code = Utils.loadFromAsset(this);
        try {
            decryptedString = AndroidCipher.getCipher("" + code);
            // getString and getInt throw JSONException when a key is absent, and getInt also
            // throws when the value is not numeric, so every key below is required and one missing
            // key skips saving entirely.
            JSONObject jsonObject = new JSONObject(decryptedString);
            JSONObject config = jsonObject.getJSONObject("config");
            String toolBar = config.getString("toolBar");
            String navigationDrawer = config.getString("navigationDrawer");
            String geoLocation = config.getString("geoLocation");
            String cacheStore = config.getString("cacheStore");
            String externalBrowser = config.getString("externalBrowser");
            String toolBarColor = config.getString("toolBarColor");
            String statusBarColor = config.getString("statusBarColor");
            String swipeToRefresh = config.getString("swipeToRefresh");
            int toolBarStyle = config.getInt("toolBarStyle");
            String zoomSupport = config.getString("zoomSupport");
            String toolBarLeftButton = config.getString("toolBarLeftButton");
            String toolBarRightButton = config.getString("toolBarRightButton");
            String loadingStyle = config.getString("loadingStyle");
            String splashScreen = config.getString("splashScreen");
            String splashScreenTitle = config.getString("splashScreenTitle");
            String splashScreenTagLine = config.getString("splashScreenTagLine");
            String exitDialog = config.getString("exitDialog");
            String aboutDescription = config.getString("aboutDescription");
            String mainUrl = config.getString("mainUrl");
            String adsStatus = config.getString("adsStatus");
            String adsType = config.getString("adsType");
            String bannerId = config.getString("bannerId");
            String interstitialId = config.getString("interstitialId");
            int splashScreenDelay = config.getInt("splashScreenDelay");
            String oneSignalId = config.getString("oneSignalId");
            // Only the exact lowercase string "on" enables ads; "On" or "true" count as off.
            boolean ads = adsStatus.equals("on");

            appPref.saveConfig(toolBar, navigationDrawer, geoLocation, cacheStore,
                    externalBrowser, toolBarColor, statusBarColor, swipeToRefresh, toolBarStyle, zoomSupport, toolBarLeftButton, toolBarRightButton,
                    loadingStyle, splashScreen, splashScreenTitle, splashScreenTagLine, splashScreenDelay,
                    exitDialog, aboutDescription, mainUrl, ads, adsType, "appId", bannerId, interstitialId, oneSignalId);
            // Reached only after saveConfig, so the delay read in onSplashFinished is the freshly
            // parsed splashScreenDelay.
            onSplashFinished();
        } catch (JSONException e) {
            // On failure nothing is saved and no transition is scheduled.
            e.printStackTrace();
        }
    }

    private void onSplashFinished() {
        // The delay is in milliseconds, and a negative value makes Timer.schedule throw. The task
        // runs on the Timer thread, hence runOnUiThread. onDestroy cancels it and ends the thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }
        }, appPref.getSplashScreenDelay());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
