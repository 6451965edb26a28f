/*
 * Starts the app's launcher activity under Robolectric as a device launch would. It asks the
 * package manager for the launch intent, builds that activity through setup and idles the main
 * looper. It then prints the activity's class and the URL its danaatoom1 WebView last loaded. It
 * asserts nothing; it only reports.
 */
package com.lorrilix.lorrilix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the launcher activity of its manifest, then prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorrilix.lorrilix");
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the launcher screen has a danaatoom1 WebView. Without one, findViewById returns
        // null and the print step fails.
        WebView page = activity.findViewById(R.id.danaatoom1);
        System.out.println("Started " + activity.getClass().getName() + ", showing " + shadowOf(page).getLastLoadedUrl());
    }
}
