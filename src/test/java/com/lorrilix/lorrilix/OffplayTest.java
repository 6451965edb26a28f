/*
 * Tests the offplay screen under Robolectric. That screen lists the names saved in videoTable and
 * plays the chosen one from the app's Music folder. The first test fills the table through
 * DBhelper before building the activity. The second leaves the table empty, then drives the bottom
 * navigation with ScreensTest.select and checks the screen that openedFrom reports.
 */
package com.lorrilix.lorrilix;

import static com.lorrilix.lorrilix.ScreensTest.openedFrom;
import static com.lorrilix.lorrilix.ScreensTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OffplayTest {

    @Test
    public void savedVideosAreListedAndTheTappedOnePlays() {
        // The rows go in before setup(), because the list is expected to show them as soon as the
        // screen is built.
        SQLiteDatabase db = new DBhelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String name : new String[] {"intro", "finale"}) {
            ContentValues row = new ContentValues();
            row.put("name", name);
            db.insert("videoTable", null, row);
        }
        offplay screen = Robolectric.buildActivity(offplay.class).setup().get();
        ListView list = screen.findViewById(R.id.lv);
        assertEquals(2, list.getCount());
        assertEquals("intro", list.getItemAtPosition(0));
        View tv = screen.findViewById(R.id.tv);
        assertEquals(View.GONE, tv.getVisibility());

        // performItemClick takes a view, a position and an id. Position 1 picks "finale", the
        // second row inserted.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        VideoView video = screen.findViewById(R.id.vp);
        // The expected path is the external files dir named after the data directory's path, then
        // /Music/, then the name plus ".mp4". For "finale" it ends in /Music/finale.mp4.
        String music = screen.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/Music/";
        assertEquals(music + "finale.mp4", shadowOf(video).getVideoPath());
        assertEquals("Now playing finale", ShadowToast.getTextOfLatestToast());

        // Calling the error listener directly acts as a failed playback. The tv view, GONE until
        // now, must then become visible.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals(View.VISIBLE, tv.getVisibility());
    }

    @Test
    public void withNoSavedVideoItSaysSoAndTheNavItemsOpenTheirScreens() throws Exception {
        offplay screen = Robolectric.buildActivity(offplay.class).setup().get();
        assertEquals("NO OFFLINE VIDEO", ShadowToast.getTextOfLatestToast());
        // With no rows no adapter is set at all, so getAdapter returns null rather than an empty
        // list.
        assertNull(((ListView) screen.findViewById(R.id.lv)).getAdapter());
        select(screen, R.id.nav_view, R.id.navigation_home);
        assertEquals(video1.class, openedFrom(screen));
        select(screen, R.id.nav_view, R.id.navigation_dashboard);
        assertEquals(moviepage.class, openedFrom(screen));
    }
}
