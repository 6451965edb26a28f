/*
 * Lists the names of saved offline videos from the local database and plays the chosen one in an
 * on-screen VideoView, reading the file from an app-specific Music folder. onCreate builds the
 * folder path, hides the error label, fills the list through viewData, and then attaches a click
 * handler that turns the tapped name into a ".mp4" path and starts playback. If playback fails,
 * mOnErrorListener reveals the label. A bottom navigation bar switches to video1 or moviepage.
 */
package com.lorrilix.lorrilix;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class offplay extends AppCompatActivity {
        ListView videonames;
        ArrayList<String> listitem;
        ArrayAdapter adapter;
        DBhelper db;



    /**
     * Returns true only for the two handled menu ids, so the bar marks them as selected; any other
     * id returns false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    startActivity(new Intent(offplay.this, video1.class));

                    return true;
                case R.id.navigation_dashboard:
                    startActivity(new Intent(offplay.this,moviepage.class));

                    return true;

            }
            return false;
        }

    };
    /**
     * Shows the tv label when playback fails. Returning true marks the error as handled, so
     * VideoView does not show its own error dialog.
     */
    private MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int arg1, int arg2) {
            TextView textView = findViewById(R.id.tv);

            textView.setVisibility(View.VISIBLE);
            return true;
        }
    };

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_offplay);

            BottomNavigationView navView = findViewById(R.id.nav_view);

            navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
            //setting file location in sdcard name Application Folder Music
            String SdcardPath = getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())+"/Music/";
            //ListView showing the saved video names
            videonames =  findViewById (R.id.lv);
           TextView textView = findViewById(R.id.tv);

            // The label stays hidden until a playback error; only mOnErrorListener makes it
            // visible again.
            textView.setVisibility(View.GONE);
            db = new DBhelper(this);
            listitem = new ArrayList<>();
            // viewData needs db and listitem created first, and it must run before any tap,
            // because the click handler reads items through the adapter it sets.
            viewData();
            //applying onclick listener on list of video file names to play the video on click events.
            videonames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    String selectedvideoname =  videonames.getItemAtPosition (i).toString();
                    // The list text is the stored name without an extension. For example, "trip"
                    // becomes SdcardPath + "trip.mp4", so the file on disk must match the stored
                    // name exactly.
                    String mypath = SdcardPath + selectedvideoname+ ".mp4";
                    // The same VideoView is reused on every tap, so a new path replaces whatever
                    // was playing; a fresh MediaController is attached each time.
                    VideoView videoView =  findViewById (R.id.vp);
                    videoView.setVideoPath(mypath);
                    videoView.setMediaController(new MediaController(offplay.this));
                    videoView.requestFocus();
                    videoView.setOnErrorListener(mOnErrorListener);
                    videoView.start();
                   Toast.makeText (offplay.this, "Now playing " + selectedvideoname, Toast.LENGTH_SHORT).show ();
                }
            });
        }
        /**
         * Copies column 1 of every row from db.viewvideos() into listitem, in cursor order and
         * keeping duplicates. On an empty cursor it only shows a toast and sets no adapter, so the
         * list stays blank and never receives taps. The cursor is closed on both paths.
         */
        private void viewData() {
            Cursor cursor = db.viewvideos();
            if(cursor.getCount() == 0) {
                Toast.makeText (this, "NO OFFLINE VIDEO", Toast.LENGTH_LONG).show ();
            } else {
                while (cursor.moveToNext()) {
                    listitem.add(cursor.getString(1));
                }
                adapter = new ArrayAdapter<String> (this, R.layout.mytext, listitem);
                videonames.setAdapter(adapter);
            }
            cursor.close();
        }
    }
