/*
 * Opens each screen under Robolectric and follows where it leads, and holds helpers the other test
 * classes share. open checks that the manifest declares an intent's target, then builds that
 * target through setup. openedFrom takes the last intent an activity started and opens its target.
 * page idles the main looper and reads a WebView's last loaded URL, and select picks a
 * bottom-navigation item. openedFrom consumes the intent it reads, so each navigation step must be
 * followed by exactly one openedFrom call.
 */
package com.lorrilix.lorrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /** Opens the screen an intent names, failing when the manifest lacks it or its layout does not inflate. */
    static Activity open(Intent intent) throws Exception {
        // getActivityInfo throws NameNotFoundException for a component the manifest does not
        // declare. An undeclared screen therefore fails here, before it is built.
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume. A layout that fails to
        // inflate, or a crash in onCreate, fails the caller here.
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    /** Opens the screen that an activity started last, and returns its class. */
    static Class<?> openedFrom(Activity activity) throws Exception {
        // getNextStartedActivity removes the intent it returns. If nothing was started it returns
        // null, and open then fails on getComponent.
        return open(shadowOf(activity).getNextStartedActivity()).getClass();
    }

    static String page(Activity activity, int webView) {
        // Idling first runs any work queued on the main looper before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
    }

    /**
     * setSelectedItemId fires the listener the screen registered, as a tap would. The activity
     * that listener starts can then be read back with openedFrom.
     */
    static void select(Activity activity, int navigation, int item) {
        ((BottomNavigationView) activity.findViewById(navigation)).setSelectedItemId(item);
    }

    @Test
    public void video1LoadsThePortalFollowsLinksAndGoesFullscreenInLandscape() {
        ActivityController<video1> controller = Robolectric.buildActivity(video1.class).setup();
        video1 home = controller.get();
        assertEquals("https://mediaportal.example/app/index.php", page(home, R.id.danaatoom1));

        WebView web = home.findViewById(R.id.danaatoom1);
        View progress = home.findViewById(R.id.progressdanaatom);
        String link = "https://mediaportal.example/app/movie.php";
        // Calling the WebViewClient directly acts as a tap on a link. The screen must show its
        // progress bar and load the link itself, and onPageFinished must hide the bar again.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, link);
        assertEquals(View.GONE, progress.getVisibility());

        // +land switches the orientation qualifier, and configurationChange delivers the change to
        // the running activity. The activity must set FLAG_FULLSCREEN in landscape and clear it
        // again in portrait.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertFalse((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void video1WithoutNetworkOpensNoInternet() throws Exception {
        // The network is cleared before the activity is built, so the screen's startup check
        // already sees no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(noInternet.class, openedFrom(Robolectric.buildActivity(video1.class).setup().get()));
    }

    @Test
    public void votingLoadsItsPageAndEachNavItemOpensItsScreen() throws Exception {
        voting screen = Robolectric.buildActivity(voting.class).setup().get();
        assertEquals("https://mediaportal.example/app/voting.php", page(screen, R.id.voting));
        select(screen, R.id.navigation, R.id.music);
        assertEquals(donations.class, openedFrom(screen));
        select(screen, R.id.navigation, R.id.navigation_home);
        assertEquals(video1.class, openedFrom(screen));
        select(screen, R.id.navigation, R.id.navigation_dashboard);
        assertEquals(subscribb.class, openedFrom(screen));
    }

    @Test
    public void everyScreenInTheManifestOpensAndWebScreensLoadTheirPages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES lists every activity the manifest declares. Each one goes through open,
        // so a bad layout or a crash in any screen's onCreate fails this test.
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            open(new Intent().setClassName(app, info.name));
        }
        assertEquals("https://mediaportal.example/app/premium/subscribe.php",
                page(Robolectric.buildActivity(subscribb.class).setup().get(), R.id.webbb));
        assertEquals("https://mediaportal.example/privacy.php",
                page(Robolectric.buildActivity(privacy.class).setup().get(), R.id.pvwb));
    }
}
