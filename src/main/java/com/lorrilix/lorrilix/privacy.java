/*
 * Shows the privacy page in a WebView with JavaScript enabled; the WebChromeClient lets the page
 * use browser UI hooks such as alerts and progress updates.
 */
package com.lorrilix.lorrilix;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class privacy extends AppCompatActivity {

    String url = "https://mediaportal.example/privacy.php";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_privacy);

        WebView p = findViewById (R.id.pvwb);
        p.setWebChromeClient (new WebChromeClient ());
        p.getSettings().setJavaScriptEnabled(true);
        p.loadUrl(url);
    }
}
