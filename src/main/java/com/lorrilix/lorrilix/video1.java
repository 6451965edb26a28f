/*
 * Shows the home web page in a WebView that keeps link taps inside the app and shows a spinner
 * while they load. onCreate checks connectivity, wires the clients, and loads the URL only on a
 * fresh start. After recreation, the WebView history saved in onSaveInstanceState is restored
 * instead. Orientation changes switch the window between full screen and not.
 */
package com.lorrilix.lorrilix;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class video1 extends AppCompatActivity {

    WebView wv;

    String url = "https://mediaportal.example/app/index.php";

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_video1);

        wv = findViewById(R.id.danaatoom1);
        progressBar = findViewById (R.id.progressdanaatom);
        // Opens noInternet when offline, but the setup below runs either way.
        checkConnection(video1.this);

        wv.setWebViewClient(new myWebClient1());
        wv.setWebChromeClient(new WebChromeClient());
        wv.getSettings().setJavaScriptEnabled(true);

        // Skips the load on recreation, so the state restored in onRestoreInstanceState is not
        // overwritten. post defers the load until after the current layout pass.
        if (savedInstanceState == null) {
            wv.post(new Runnable() {
                @Override
                public void run() {
                    wv.loadUrl(url);
                }
            });
        }
    }


    /**
     * Landscape sets full screen and clears force-not-fullscreen, and portrait does the reverse;
     * each pair is changed together so the two flags are never both set.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged (newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow ().addFlags (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow ().clearFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow ().addFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow ().clearFlags (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    /**
     * Saves the WebView's back/forward list into the bundle, which onRestoreInstanceState reads
     * back on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState (outState);

        ((WebView) findViewById (R.id.danaatoom1))
                .saveState (outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState (savedInstanceState);
        ((WebView) findViewById (R.id.danaatoom1))
                .restoreState (savedInstanceState);
    }

    public boolean checkConnection(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // ARE WE CONNECTED TO THE NET
        if (conMgr.getActiveNetworkInfo() != null) {
            return true;
        } else {
            Intent intent = new Intent (video1.this, noInternet.class);
            startActivity (intent);
        }return false;
    }

    public class myWebClient1 extends WebViewClient {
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
