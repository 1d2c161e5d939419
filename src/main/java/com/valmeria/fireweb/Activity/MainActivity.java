/*
 * Hosts a web page inside a navigation drawer and applies app-wide settings read from AppPref.
 * onCreate starts ads and push messaging, fills the drawer from a JSON asset, and places a
 * FragmentWebView in fragment_container. It then schedules a replacement page that carries the
 * start URL, taken from a notification extra or the configured main URL. The page calls back into
 * setupNavigationDrawer to style its toolbar, and through the two listener interfaces to show
 * interstitials and route back presses. Play in-app update and review checks run on every
 * creation, and update results come back through onActivityResult under code 124.
 */
package com.valmeria.fireweb.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeria.fireweb.Adapter.AdapterNavigation;
import com.valmeria.fireweb.Fragment.FragmentWebView;
import com.valmeria.fireweb.Model.Navigation;
import com.valmeria.fireweb.R;
import com.valmeria.fireweb.Util.AdsManager;
import com.valmeria.fireweb.Util.AppPref;
import com.valmeria.fireweb.Util.Utils;
import com.valmeria.fireweb.listener.DrawerStateListener;
import com.valmeria.fireweb.listener.LoadUrlListener;
import com.valmeria.fireweb.webview.AdvancedWebView;
import com.valmeria.mycipher.AndroidCipher;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onLoadUrl, isDrawerOpen and onBackButtonPressed are the callbacks the two implemented listener
 * interfaces require.
 */
public class MainActivity extends AppCompatActivity implements LoadUrlListener, DrawerStateListener {
    private static final int COLLAPSING_TOOLBAR = 0;
    /**
     * Tag given to the argument-less fragment that onCreate adds before the real start page
     * replaces it.
     */
    private static final String COLLAPSING_TOOLBAR_FRAGMENT_TAG = "collapsing_toolbar";
    /**
     * Passed to startUpdateFlowForResult and matched in onActivityResult, so the update flow's
     * result can be told apart from results meant for the fragment.
     */
    public static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 124;
    private static final String SELECTED_TAG = "selected_index";
    private static final String TAG = "MainActivity";
    /**
     * Static, so every instance shares it; onCreate resets it to 0 and onSaveInstanceState stores
     * it under SELECTED_TAG.
     */
    private static int selectedIndex;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private AdapterNavigation adapterNavigation;
    private AdsManager adsManager;
    private AppPref appPref;
    private AppUpdateManager appUpdateManager;
    private DrawerLayout drawerLayout;
    private FragmentManager fragmentManager;
    private LinearLayout headerBackground;
    private CoordinatorLayout mainView;
    private RecyclerView recyclerView;
    /**
     * The same list instance goes to the adapter in onCreate and is filled afterwards by
     * getNavigationMenu, so entries show only once setListData runs.
     */
    private List<Navigation> navigationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Created first because the push id, drawer setup, toolbar styling and start URL all read
        // from it.
        this.appPref = new AppPref(this);
        this.adsManager = new AdsManager(this);
        OneSignal.setAppId(this.appPref.getOneSignalId());
        initAds();
        this.mainView = findViewById(R.id.mainView);
        this.drawerLayout = findViewById(R.id.drawer_layout);
        this.headerBackground = findViewById(R.id.headerBackground);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts over the still-empty list; getNavigationMenu must run after this line
        // because it pushes the parsed list into adapterNavigation.
        this.adapterNavigation = new AdapterNavigation(this, this.navigationList);
        this.recyclerView.setAdapter(this.adapterNavigation);
        getNavigationMenu();
        // Close the drawer after a menu entry is picked
        this.adapterNavigation.setOnItemClickListener((view, navigation, position) -> this.drawerLayout.closeDrawer(GravityCompat.START));
        // Cached before notificationOpenHandler runs, because the delayed task in loadWebPage
        // commits through this field.
        this.fragmentManager = getSupportFragmentManager();
        selectedIndex = 0;
        // This placeholder page has no arguments; about 250 ms later the loadWebPage call from
        // notificationOpenHandler replaces it with a page that has name, type and url.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new FragmentWebView(), COLLAPSING_TOOLBAR_FRAGMENT_TAG).commit();
        notificationOpenHandler();
        getUpdateAndReview();
    }

    private void getUpdateAndReview() {
        // Must exist before inAppUpdate, which uses it here and again from onActivityResult after
        // a failed update.
        this.appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        inAppUpdate();
        inAppReview();
    }

    /**
     * The link extra is honoured only when the intent also has unique_id; a null or empty link
     * falls back to the main URL titled with the app name. For example, unique_id plus a non-empty
     * link loads that link under the title extra, while a link without unique_id is ignored.
     */
    public void notificationOpenHandler() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("link");
        if (getIntent().hasExtra("unique_id")) {
            if (url == null || url.equals("")) {
                loadWebPage(getString(R.string.app_name), "url", this.appPref.getMainUrl());
                return;
            } else {
                loadWebPage(title, "url", url);
                return;
            }
        }
        loadWebPage(getString(R.string.app_name), "url", this.appPref.getMainUrl());
    }

    /**
     * Starts the ad SDK and refreshes consent, then requests a banner and an interstitial;
     * onLoadUrl later asks for that interstitial to be shown.
     */
    private void initAds() {
        this.adsManager.initializeAd();
        this.adsManager.updateConsentStatus();
        this.adsManager.loadBannerAd(true);
        this.adsManager.loadInterstitialAd(true, 2);
    }

    /**
     * The asset text goes through AndroidCipher.getCipher and must yield an object with a menu
     * array of objects holding the string keys name, icon, type and url. getString throws on any
     * missing key. The catch then only prints the trace, so items parsed before the failure stay
     * in navigationList but setListData is never called.
     */
    private void getNavigationMenu() {
        try {
            // Concatenating with an empty literal turns a null asset result into the text null
            // instead of passing null on.
            JSONObject obj = new JSONObject(AndroidCipher.getCipher("" + Utils.loadFromAsset(this)));
            JSONArray jsonArray = obj.getJSONArray("menu");
            for (int i = 0; i < jsonArray.length(); i++) {
                Navigation navItem = new Navigation();
                JSONObject menuObject = jsonArray.getJSONObject(i);
                String name = menuObject.getString("name");
                String icon = menuObject.getString("icon");
                String type = menuObject.getString("type");
                String url = menuObject.getString("url");
                navItem.setName(name);
                navItem.setIcon(icon);
                navItem.setUrl(url);
                navItem.setType(type);
                this.navigationList.add(navItem);
            }
            if (this.navigationList != null) {
                this.adapterNavigation.setListData(this.navigationList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the toolbar, title view and web view of the hosted page and applies the left button
     * mode, colours and title alignment from AppPref. The drawer toggle is created on every call,
     * so each call adds another listener to drawerLayout.
     */
    public void setupNavigationDrawer(Toolbar toolbar, TextView toolbarName, final AdvancedWebView mAdvancedWebView) {
        this.actionBarDrawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.addDrawerListener(this.actionBarDrawerToggle);
        this.actionBarDrawerToggle.syncState();
        // The value false locks the drawer closed whatever left button mode follows.
        if (this.appPref.getNavigationDrawer().equals("false")) {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // Only slider keeps the drawer usable. Home, share and reload lock it and replace the
        // navigation click with their own action, and any other value hides the indicator and
        // locks the drawer.
        if (this.appPref.getToolBarLeftButton().equals("slider")) {
            this.actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_menu_action);
        } else if (this.appPref.getToolBarLeftButton().equals("home")) {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            toolbar.setNavigationIcon(R.drawable.ic_menu_home);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.this.loadWebPage(getString(R.string.app_name), "url", MainActivity.this.appPref.getMainUrl());
                }
            });
        } else if (this.appPref.getToolBarLeftButton().equals("share")) {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            toolbar.setNavigationIcon(R.drawable.ic_menu_share);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.this.getShareBtn();
                }
            });
        } else if (this.appPref.getToolBarLeftButton().equals("reload")) {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            toolbar.setNavigationIcon(R.drawable.ic_menu_refresh);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reloads the web view passed into this method, which the listener captures as
                    // a final parameter.
                    mAdvancedWebView.reload();
                }
            });
        } else {
            this.actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // The value custom leaves colours to the theme. Any other value must be a string
        // Color.parseColor accepts, such as #RRGGBB, or it throws IllegalArgumentException.
        if (!this.appPref.getToolBarColor().equals("custom")) {
            int originalColor = Color.parseColor(this.appPref.getToolBarColor());
            // The status bar gets a 10% darker shade of the toolbar colour so the two stay
            // distinguishable.
            int darkerColor = darkenColor(originalColor);
            getWindow().setStatusBarColor(darkerColor);
            toolbar.setBackgroundColor(Color.parseColor(this.appPref.getToolBarColor()));
            this.headerBackground.setBackgroundColor(Color.parseColor(this.appPref.getToolBarColor()));
        }
        // The stored style is an int gravity flag OR-ed with CENTER_VERTICAL; for example
        // Gravity.START gives a title aligned to the start and centred vertically.
        toolbarName.setGravity(Gravity.CENTER_VERTICAL | this.appPref.getToolBarStyle());
    }

    /**
     * Each call builds a fresh FragmentWebView with name, type and url arguments. It then swaps it
     * in after 250 ms on a Handler bound to the calling thread's looper.
     */
    public void loadWebPage(final String name, final String type, final String url) {
        new Handler().postDelayed(() -> {
            FragmentWebView fragmentWebView = new FragmentWebView();
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("type", type);
            bundle.putString("url", url);
            fragmentWebView.setArguments(bundle);
            // Replaced without a back stack entry, so Back never returns to an earlier page
            // through the fragment manager and always reaches onBackButtonPressed.
            this.fragmentManager.beginTransaction().replace(R.id.fragment_container, fragmentWebView).commit();
        }, 250L);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_TAG, selectedIndex);
    }

    @Override
    public void onLoadUrl(String url) {
        // Every URL load reported by the page asks AdsManager to show the preloaded interstitial;
        // AdsManager decides whether it actually appears.
        this.adsManager.showInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem reload = menu.findItem(R.id.action_refresh);
        MenuItem share = menu.findItem(R.id.action_share);
        MenuItem home = menu.findItem(R.id.action_home);
        // Only the one item that matches the preference is made visible; the others keep whatever
        // visibility R.menu.main declares.
        if (this.appPref.getToolBarRightButton().equals("home")) {
            home.setVisible(true);
        } else if (this.appPref.getToolBarRightButton().equals("share")) {
            share.setVisible(true);
        } else if (this.appPref.getToolBarRightButton().equals("reload")) {
            reload.setVisible(true);
        } else {
            Log.d("Right side menu ", "hidden");
        }
        return true;
    }

    public void getShareBtn() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Shares the Play Store listing of this app, built from the package name.
        String sendUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, sendUrl);
        startActivity(Intent.createChooser(sendIntent, "share via"));
    }

    /**
     * Tries the market scheme first; if no store app handles it, falls back to the web listing,
     * which can still throw if no browser is installed.
     */
    public void getRateBtn() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void getContactBtn() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to mail apps; the address, subject and body
        // come from string resources.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.your_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.email_text));
        try {
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            getShareBtn();
        }
        if (item.getItemId() == R.id.action_home) {
            loadWebPage(getString(R.string.app_name), "url", this.appPref.getMainUrl());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isDrawerOpen() {
        // Lets the hosted page ask about the drawer, which only this activity holds.
        return this.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Override
    public void onBackButtonPressed() {
        // Back first closes an open drawer, then shows the exit dialog when that preference is the
        // string true, and otherwise finishes the activity.
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (this.appPref.getExitDialog().equals("true")) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes system back through the same rule the page uses, so both paths behave the same.
        onBackButtonPressed();
    }

    /**
     * Keeps hue and saturation and scales the HSV value by 0.9; pure red FF0000 has value 1.0,
     * which becomes 0.9, giving roughly E60000. HSVToColor returns an opaque colour, so any alpha
     * in the input is dropped.
     */
    int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] * 0.9f;
        return Color.HSVToColor(hsv);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes first to whatever fragment currently fills fragment_container, before
        // this method checks for the update code.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // RESULT_CANCELED and RESULT_OK only show a message. Any other code shows the failure text
        // and calls inAppUpdate again, which restarts the flow if an update is still available or
        // in progress.
        if (requestCode == IMMEDIATE_APP_UPDATE_REQ_CODE) {
            if (resultCode == RESULT_CANCELED) {
                showSnackBar(getString(R.string.msg_cancel_update));
            } else if (resultCode == RESULT_OK) {
                showSnackBar(getString(R.string.msg_success_update));
            } else {
                showSnackBar(getString(R.string.msg_failed_update));
                inAppUpdate();
            }
        }
    }

    /**
     * Shows the about text from AppPref in a custom dialog; the close button takes the toolbar
     * colour unless that preference is custom.
     */
    public void showAbout() {
        View view = getLayoutInflater().inflate(R.layout.dialog_about, null);
        final Dialog customDialog = new Dialog(this, R.style.DialogCustomTheme);
        customDialog.setContentView(view);
        AppCompatButton tvClose = customDialog.findViewById(R.id.tvClose);
        TextView textView = customDialog.findViewById(R.id.aboutDescription);
        textView.setText(this.appPref.getAboutDescription());
        if (!this.appPref.getToolBarColor().equals("custom")) {
            tvClose.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.appPref.getToolBarColor())));
        }
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    public void showSnackBar(String message) {
        // Anchored to mainView, so this needs onCreate to have run before it is called.
        Snackbar.make(this.mainView, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Yes finishes the activity and No only dismisses the dialog; both buttons take the toolbar
     * colour unless it is custom.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogCustomTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        LinearLayout btnYes = dialog.findViewById(R.id.mbtnYes);
        LinearLayout btnNo = dialog.findViewById(R.id.mbtnNo);
        if (!this.appPref.getToolBarColor().equals("custom")) {
            btnYes.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.appPref.getToolBarColor())));
            btnNo.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.appPref.getToolBarColor())));
        }
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.finish();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void inAppReview() {
        // Ask for a review only after the counter has passed its threshold
        if (this.appPref.getInAppReviewToken() <= 3) {
            // Starting from a stored 0, the first four creations raise the counter to 4. From the
            // fifth creation on, the review flow is requested every time, because the counter is
            // no longer changed once it exceeds 3.
            this.appPref.updateInAppReviewToken(this.appPref.getInAppReviewToken() + 1);
            return;
        }
        // Requests review info and launches the flow only if that request succeeds; a failed
        // request is only logged.
        final ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnFailureListener(exception -> {
                }).addOnCompleteListener(completedTask -> {
                });
                flow.addOnFailureListener(exception -> {
                });
            }
        });
        request.addOnFailureListener(exception -> Log.d("In-App Review", "In-App Request Failed " + exception));
    }

    private void inAppUpdate() {
        this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Starts an immediate update when one is available and allowed. It also resumes an
            // immediate update that is already in progress, so an interrupted update is picked up
            // on the next creation.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                startUpdateFlow(appUpdateInfo);
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startUpdateFlow(appUpdateInfo);
            }
        });
    }

    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            // The outcome arrives in onActivityResult under IMMEDIATE_APP_UPDATE_REQ_CODE; a
            // SendIntentException only prints its stack trace.
            this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, IMMEDIATE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
