/*
 * Shows the voting page in a WebView with JavaScript enabled, keeping link taps inside it and
 * showing a spinner while a tapped link loads. A bottom navigation bar opens donations, the video1
 * home page, or subscribb. No WebView state is saved, so the page loads from scratch each time the
 * activity is created.
 */
package com.lorrilix.lorrilix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class voting extends AppCompatActivity {

    WebView wv;

    String url = "https://mediaportal.example/app/voting.php";

    ProgressBar progressBar;


    /**
     * Returns true for the three handled ids so the bar marks them as selected; an unknown id
     * returns false and leaves the selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.music:
                    Intent m = new Intent(voting.this, donations.class);
                    startActivity(m);

                    return true;
                case R.id.navigation_home:
                    startActivity(new Intent(voting.this, video1.class));

                    return true;

                case R.id.navigation_dashboard:
                    Intent d = new Intent(voting.this,subscribb.class);
                    startActivity(d);

                    return true;


            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_voting);
        wv = findViewById(R.id.voting);
        progressBar = findViewById (R.id.progressvoting);
        wv.setWebViewClient(new myWebClient());
        wv.getSettings().setJavaScriptEnabled(true);
        // Loads at once in onCreate, with no check for a saved state or a network.
        wv.loadUrl(url);
        BottomNavigationView navView = findViewById(R.id.navigation);

        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted (view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility (View.VISIBLE);
            view.loadUrl (url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished (view, url);
            progressBar.setVisibility (View.GONE);
        }
    }
}
