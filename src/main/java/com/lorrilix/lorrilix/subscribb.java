/*
 * Opens the subscription page in a WebView with JavaScript enabled; premium sends users here when
 * the server reply is neither "Success" nor "Allreadyused".
 */
package com.lorrilix.lorrilix;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class subscribb extends AppCompatActivity {

    WebView wv;
    String url = "https://mediaportal.example/app/premium/subscribe.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_subscribb);

        wv = findViewById(R.id.webbb);

        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(url);


    }

}
