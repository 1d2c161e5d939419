/*
 * Hosts one page inside MainActivity and ties its web view to the stored AppPref flags and to the
 * activity. onCreateView does all the wiring before it loads the "url" argument. Flags compared
 * with "true" or "false" decide toolbar visibility, swipe refresh and where links open. Finished
 * pages and back presses go to the activity through LoadUrlListener and DrawerStateListener. File
 * picking spans two calls: onShowFileChooser keeps the page's callback, and onActivityResult
 * answers it once and clears it. The host must be a MainActivity that implements both listeners,
 * or the casts throw ClassCastException.
 */
package com.valmeria.fireweb.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmeria.fireweb.Activity.MainActivity;
import com.valmeria.fireweb.R;
import com.valmeria.fireweb.Util.AppPref;
import com.valmeria.fireweb.listener.DrawerStateListener;
import com.valmeria.fireweb.listener.LoadUrlListener;
import com.valmeria.fireweb.webview.AdvancedWebView;

/**
 * Shows the page named by the "url" argument under a toolbar titled with the "name" argument.
 * Without arguments it shows an empty page.
 */
public class FragmentWebView extends Fragment {

    /**
     * The chooser is started on the activity, so its result comes back under this code;
     * onActivityResult ignores every other code.
     */
    public static final int FILE_CHOOSER_REQ_CODE = 125;
    private static final int LOCATION_REQ_CODE = 126;
    private AppPref appPref;
    private AdvancedWebView webView;
    /**
     * Holds the page's pending file request from onShowFileChooser until onActivityResult answers
     * it, then goes back to null.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the toolbar's refresh item would never reach onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        MainActivity activity = (MainActivity) requireActivity();
        appPref = new AppPref(activity);
        // An empty bundle makes both getString calls return null, so the title stays blank and no
        // page loads.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        TextView toolbarName = view.findViewById(R.id.toolbarTextView);
        webView = view.findViewById(R.id.webView);
        // Making the toolbar the action bar puts the menu items on it; its own title is hidden
        // because toolbarName shows the "name" argument.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarName.setText(arguments.getString("name"));
        // Only the exact string "false" hides the toolbar; any other value leaves it shown.
        if (appPref.getToolBar().equals("false")) {
            toolbar.setVisibility(View.GONE);
        }
        activity.setupNavigationDrawer(toolbar, toolbarName, webView);

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setEnabled(appPref.getSwipeToRefresh().equals("true"));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            webView.reload();
            // The spinner stops at once rather than when the reloaded page finishes.
            swipeRefreshLayout.setRefreshing(false);
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With externalBrowser "true", a link away from the main page's host opens in the
                // device's browser; every other link loads here.
                Uri uri = Uri.parse(url);
                // Hosts are compared exactly: a link to another path on the main host loads here,
                // while the bare domain of a "www" main host counts as another host.
                String mainHost = Uri.parse(appPref.getMainUrl()).getHost();
                if (appPref.getExternalBrowser().equals("true") && !mainHost.equals(uri.getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                }
                return false;
            }

            // Every finished load, reloads and history steps included, is reported to the activity
            // through LoadUrlListener.
            @Override
            public void onPageFinished(WebView view, String url) {
                ((LoadUrlListener) activity).onLoadUrl(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Only asked when AdvancedWebView turned geolocation on (geoLocation "true").
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQ_CODE);
                }
                // The origin is allowed without being remembered (retain false), and this call is
                // made whether or not the system permission is already granted.
                callback.invoke(origin, true, false);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // MainActivity.onActivityResult hands the result back to this fragment.
                filePathCallback = callback;
                activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQ_CODE);
                // Returning true tells the web view that this callback will be answered later.
                return true;
            }
        });
        // Back closes an open drawer, else goes back in the page's history, else is the activity's.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            // Only the key release acts, and the return below consumes the press too, so one back
            // press triggers one action.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                DrawerStateListener listener = (DrawerStateListener) activity;
                // An open drawer takes precedence over page history, so the activity handles back
                // whenever the drawer is open.
                if (!listener.isDrawerOpen() && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    listener.onBackButtonPressed();
                }
            }
            return true;
        });
        String url = arguments.getString("url");
        if (url != null) {
            webView.loadUrl(url);
            // Focus puts key events on this view, so its key listener receives back.
            webView.requestFocus();
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            webView.reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result under another code, or one that arrives with no request pending, is left alone,
        // so the callback is never answered twice.
        if (requestCode != FILE_CHOOSER_REQ_CODE || filePathCallback == null) {
            return;
        }
        // A cancelled chooser hands the page null, so that it can ask again.
        Uri[] files = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A multi-file pick comes back as ClipData and a single pick as the data URI; choosing
            // three files gives a three-element array in ClipData order.
            if (data.getClipData() != null) {
                files = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < files.length; i++) {
                    files[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                files = new Uri[]{data.getData()};
            }
        }
        // The callback is cleared after its one answer, so a stray later result finds null.
        filePathCallback.onReceiveValue(files);
        filePathCallback = null;
    }
}
