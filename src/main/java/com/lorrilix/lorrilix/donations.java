/*
 * Shows the donations page in a WebView. onCreate finds the view in the layout, turns JavaScript
 * on before loading so the page's scripts run, and then loads the fixed url.
 */
package com.lorrilix.lorrilix;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class donations extends AppCompatActivity {

    WebView wv;
    String url = "https://mediaportal.example/app/donations.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_donations);

        wv = findViewById(R.id.donationsweb);

        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(url);
    }
}
