/*
 * Robolectric tests that launch the app through AppLaunch, sometimes after changing stored
 * settings. They check MainActivity's drawer entries, toolbar buttons, colours, back handling and
 * notification extras. The helpers drive what Robolectric does not run by itself: settle advances
 * the looper and the drawer's scroll, pressBack calls the web view's key listener directly, and
 * answerOnly makes unanswered intents throw. Drawer positions follow the bundled menu: 0 is the
 * main page, 1 Blog, 2 share, 3 rate, 4 about and 5 contact.
 */
package com.valmeria.fireweb.Activity;

import static com.valmeria.fireweb.AppLaunch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeria.fireweb.AppLaunch;
import com.valmeria.fireweb.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The config's toolbar colour; the highlighted drawer entry's text is drawn in it too.
     */
    private static final int TOOLBAR_COLOR = Color.parseColor("#00796B");
    /**
     * The bundled config's main page, loaded at start and by both home buttons.
     */
    private static final String MAIN_URL = "https://www.example.com/";
    /**
     * The store page that share sends, and that rate opens when the market intent can't be
     * started.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.valmeria.fireweb";

    private static WebView webView(MainActivity main) {
        return main.findViewById(R.id.webView);
    }

    private static String loadedUrl(MainActivity main) {
        return shadowOf(webView(main)).getLastLoadedUrl();
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.toolbarTextView)).getText().toString();
    }

    private static DrawerLayout drawer(MainActivity main) {
        return main.findViewById(R.id.drawer_layout);
    }

    private static View drawerItem(MainActivity main, int position) {
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a position that isn't laid out, so
        // callers open and settle the drawer first.
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the drawer's slide to its end: Robolectric draws nothing, so nothing scrolls it. */
    private static void settle(MainActivity main) {
        // Twenty 50 ms steps cover one second of looper time, and computeScroll after each step
        // moves the drawer toward its end position.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer(main).computeScroll();
        }
    }

    private static void openDrawer(MainActivity main) {
        drawer(main).openDrawer(GravityCompat.START);
        settle(main);
        // Fails early when the drawer did not finish opening, so later asserts test the tap rather
        // than the opening.
        assertTrue(drawer(main).isDrawerOpen(GravityCompat.START));
    }

    private static void tapDrawerItem(MainActivity main, int position) {
        openDrawer(main);
        drawerItem(main, position).performClick();
        settle(main);
    }

    private static int itemTextColor(MainActivity main, int position) {
        return ((TextView) drawerItem(main, position).findViewById(R.id.menu_name)).getCurrentTextColor();
    }

    /**
     * Share and contact both wrap their intent in a chooser; this asserts the wrapper and returns
     * the intent inside it.
     */
    private static Intent chosen(MainActivity main) {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void tapToolbarNavigation(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Clicks every ImageButton child, which is how the toolbar holds its navigation button;
        // with no navigation icon, nothing is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(main);
    }

    /**
     * Back as the page, which holds the focus, receives it: on a device WebView's provider hands
     * the key to the view's key listener, which Robolectric's provider does not.
     */
    private static void pressBack(MainActivity main) {
        // Reads View's private listener fields by reflection to reach the listener that
        // FragmentWebView set.
        View.OnKeyListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(webView(main), "mListenerInfo"), "mOnKeyListener");
        // Sends down and then up, as a device does; the fragment's listener acts only on the up.
        listener.onKey(webView(main), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        listener.onKey(webView(main), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(main);
    }

    /** Makes the next startActivity of an intent that nothing answers throw, as on a device. */
    private static void answerOnly(Intent intent) {
        // From here on, any started intent without registered resolve info throws
        // ActivityNotFoundException, and this stays on for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Null registers nothing, so every later start throws.
        if (intent != null) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "browser";
            info.activityInfo.name = "Browser";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
        }
    }

    /**
     * Entry 1 is the Blog page. Tapping it loads that URL, sets the title, closes the drawer and
     * moves the highlight colour to entry 1, and entry 0 goes back to black.
     */
    @Test
    public void urlEntryLoadsItsPageTitledMovesTheHighlightAndClosesTheDrawer() throws Exception {
        MainActivity main = AppLaunch.start();
        tapDrawerItem(main, 1);
        assertEquals("https://www.example.com/blog/", loadedUrl(main));
        assertEquals("Blog", title(main));
        assertFalse(drawer(main).isDrawerOpen(GravityCompat.START));
        assertEquals(TOOLBAR_COLOR, itemTextColor(main, 1));
        assertEquals(Color.BLACK, itemTextColor(main, 0));
    }

    /**
     * Entry 0 is already highlighted, so the same web view must remain and no new page replaces
     * it.
     */
    @Test
    public void tappingTheHighlightedEntryOnlyClosesTheDrawer() throws Exception {
        MainActivity main = AppLaunch.start();
        WebView page = webView(main);
        tapDrawerItem(main, 0);
        assertSame(page, webView(main));
        assertFalse(drawer(main).isDrawerOpen(GravityCompat.START));
        assertEquals(TOOLBAR_COLOR, itemTextColor(main, 0));
    }

    /**
     * Share leaves entry 0 highlighted because the page doesn't change.
     */
    @Test
    public void shareEntryOpensAChooserWithTheStoreLinkAndKeepsTheHighlight() throws Exception {
        MainActivity main = AppLaunch.start();
        tapDrawerItem(main, 2);
        Intent share = chosen(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_URL, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(TOOLBAR_COLOR, itemTextColor(main, 0));
    }

    /**
     * The first tap starts the market URI with no checking. Once answerOnly registers only the web
     * intent, the market start throws, and the web store link is started instead.
     */
    @Test
    public void rateEntryOpensTheMarketElseTheWebLink() throws Exception {
        MainActivity main = AppLaunch.start();
        tapDrawerItem(main, 3);
        assertEquals(Uri.parse("market://details?id=com.valmeria.fireweb"), shadowOf(main).getNextStartedActivity().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL));
        answerOnly(web);
        tapDrawerItem(main, 3);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    /**
     * Closing goes through the dialog's tvClose view.
     */
    @Test
    public void aboutEntryShowsTheDescriptionUntilClosed() throws Exception {
        MainActivity main = AppLaunch.start();
        tapDrawerItem(main, 4);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("FireWeb shows the pages of our website in an app.",
                ((TextView) about.findViewById(R.id.aboutDescription)).getText().toString());
        about.findViewById(R.id.tvClose).performClick();
        assertFalse(about.isShowing());
    }

    /**
     * With nothing registered, starting the chooser itself throws, and that shows the toast.
     */
    @Test
    public void contactEntryOpensAnEmailChooserElseAToast() throws Exception {
        MainActivity main = AppLaunch.start();
        tapDrawerItem(main, 5);
        Intent mail = chosen(main);
        assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("FireWeb feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hello,", mail.getStringExtra(Intent.EXTRA_TEXT));

        answerOnly(null);
        tapDrawerItem(main, 5);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With default settings the drawer is unlocked, and the toolbar's navigation button opens it.
     */
    @Test
    public void sliderButtonOpensTheDrawer() throws Exception {
        MainActivity main = AppLaunch.start();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer(main).getDrawerLockMode(GravityCompat.START));
        tapToolbarNavigation(main);
        assertTrue(drawer(main).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void navigationDrawerFalseLocksTheDrawer() throws Exception {
        MainActivity main = AppLaunch.start(settings -> settings.putString("navigationDrawer", "false"));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer(main).getDrawerLockMode(GravityCompat.START));
    }

    /**
     * "home" as the left button locks the drawer and replaces the page. assertNotSame shows that a
     * new web view was created, loading the main URL under the app's name.
     */
    @Test
    public void homeButtonLoadsTheMainPageAndLocksTheDrawer() throws Exception {
        MainActivity main = AppLaunch.start(settings -> settings.putString("toolBarLeftButton", "home"));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer(main).getDrawerLockMode(GravityCompat.START));
        WebView first = webView(main);
        tapToolbarNavigation(main);
        assertNotSame(first, webView(main));
        assertEquals(MAIN_URL, loadedUrl(main));
        assertEquals("FireWeb", title(main));
    }

    @Test
    public void shareButtonShares() throws Exception {
        MainActivity main = AppLaunch.start(settings -> settings.putString("toolBarLeftButton", "share"));
        tapToolbarNavigation(main);
        assertEquals(STORE_URL, chosen(main).getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * getReloadInvocations counts reloads on the current web view, so 1 means the button reloaded
     * in place rather than replacing the page.
     */
    @Test
    public void reloadButtonReloadsThePage() throws Exception {
        MainActivity main = AppLaunch.start(settings -> settings.putString("toolBarLeftButton", "reload"));
        tapToolbarNavigation(main);
        assertEquals(1, shadowOf(webView(main)).getReloadInvocations());
    }

    /**
     * A left-button value with no action, here "none", shows no navigation icon and locks the
     * drawer.
     */
    @Test
    public void anyOtherLeftButtonShowsNoneAndLocksTheDrawer() throws Exception {
        MainActivity main = AppLaunch.start(settings -> settings.putString("toolBarLeftButton", "none"));
        assertNull(((Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer(main).getDrawerLockMode(GravityCompat.START));
    }

    /**
     * The default config shows only the refresh action on the right. Performing it reaches
     * FragmentWebView.onOptionsItemSelected, which reloads once.
     */
    @Test
    public void rightButtonShowsOnlyTheConfiguredActionAndReloadIsTheFragments() throws Exception {
        MainActivity main = AppLaunch.start();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_refresh).isVisible());
        assertFalse(menu.findItem(R.id.action_home).isVisible());
        assertFalse(menu.findItem(R.id.action_share).isVisible());
        menu.performIdentifierAction(R.id.action_refresh, 0);
        assertEquals(1, shadowOf(webView(main)).getReloadInvocations());
    }

    @Test
    public void rightHomeButtonLoadsTheMainPage() throws Exception {
        MainActivity main = AppLaunch.start(settings -> settings.putString("toolBarRightButton", "home"));
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_home).isVisible());
        WebView first = webView(main);
        menu.performIdentifierAction(R.id.action_home, 0);
        // idle lets the replacing page and its load run before the checks.
        idle();
        assertNotSame(first, webView(main));
        assertEquals(MAIN_URL, loadedUrl(main));
    }

    @Test
    public void configColourColoursTheBarsAndStyleSetsTheTitleGravity() throws Exception {
        MainActivity main = AppLaunch.start();
        assertEquals(TOOLBAR_COLOR, ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(TOOLBAR_COLOR, ((ColorDrawable) main.findViewById(R.id.headerBackground).getBackground()).getColor());
        // The status bar colour is compared with darkenColor from the activity itself, so the test
        // does not fix the darkening formula.
        assertEquals(main.darkenColor(TOOLBAR_COLOR), main.getWindow().getStatusBarColor());
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, ((TextView) main.findViewById(R.id.toolbarTextView)).getGravity());
    }

    @Test
    public void customColourKeepsTheThemesPrimary() throws Exception {
        // "custom" keeps the theme's colorPrimary for both the toolbar and the highlighted entry.
        MainActivity main = AppLaunch.start(settings -> settings.putString("toolBarColor", "custom"));
        int primary = main.getColor(R.color.colorPrimary);
        assertEquals(primary, ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(primary, itemTextColor(main, 0));
    }

    /**
     * Back while the drawer is open only closes it: no exit dialog appears and the activity keeps
     * running.
     */
    @Test
    public void backClosesAnOpenDrawer() throws Exception {
        MainActivity main = AppLaunch.start();
        openDrawer(main);
        pressBack(main);
        assertFalse(drawer(main).isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backGoesBackInThePagesHistory() throws Exception {
        MainActivity main = AppLaunch.start();
        // The drawer is closed and history is available, so the fragment calls goBack instead of
        // passing back to the activity.
        shadowOf(webView(main)).setCanGoBack(true);
        pressBack(main);
        assertEquals(1, shadowOf(webView(main)).getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * With neither an open drawer nor history, back reaches the activity, which asks first. mbtnNo
     * keeps the app running, and a second back answered with mbtnYes finishes it.
     */
    @Test
    public void backWithoutHistoryAsksBeforeExiting() throws Exception {
        MainActivity main = AppLaunch.start();
        pressBack(main);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.mbtnNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        pressBack(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.mbtnYes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithoutExitDialogFinishes() throws Exception {
        // "exitDialog" set to "false" skips the question and finishes at once.
        MainActivity main = AppLaunch.start(settings -> settings.putString("exitDialog", "false"));
        pressBack(main);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }

    /**
     * A notification's extras reach MainActivity on the splash's next intent; the link and title
     * replace the main page and the app name.
     */
    @Test
    public void notificationOpensItsLinkWithItsTitle() throws Exception {
        Intent next = AppLaunch.nextAfterSplash(AppLaunch.splash());
        next.putExtra("unique_id", "1").putExtra("title", "News").putExtra("link", "https://www.example.com/news");
        MainActivity main = AppLaunch.main(next);
        assertEquals("https://www.example.com/news", loadedUrl(main));
        assertEquals("News", title(main));
    }

    @Test
    public void notificationWithAnEmptyLinkOpensTheMainPage() throws Exception {
        Intent next = AppLaunch.nextAfterSplash(AppLaunch.splash());
        // An empty link falls back to the main page and the app's own title, even though a title
        // extra is present.
        next.putExtra("unique_id", "1").putExtra("title", "News").putExtra("link", "");
        MainActivity main = AppLaunch.main(next);
        assertEquals(MAIN_URL, loadedUrl(main));
        assertEquals("FireWeb", title(main));
    }
}
