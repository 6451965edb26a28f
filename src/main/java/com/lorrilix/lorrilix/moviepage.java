/*
 * Shows the premium movies page in a WebView, with JavaScript enabled before loadUrl. In the
 * tests, a successful premium login and the offline screen's dashboard item both lead here.
 */
package com.lorrilix.lorrilix;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class moviepage extends AppCompatActivity {

    WebView wv;
    String url = "https://mediaportal.example/app/premium/movies.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_moviepage);

        wv = findViewById(R.id.movieweb);

        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(url);
    }
}
