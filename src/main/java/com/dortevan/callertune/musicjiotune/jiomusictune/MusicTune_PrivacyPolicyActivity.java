/*
 * Shows a fixed privacy policy document in a WebView when the screen is created.
 */
package com.dortevan.callertune.musicjiotune.jiomusictune;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class MusicTune_PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * A fixed document address; changing the policy shown means changing this string.
     */
    String Link="https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit";
    WebView mywebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        mywebview = (WebView) findViewById(R.id.webView);
        // Loaded right after setContentView, because the WebView is found in that layout.
        mywebview.loadUrl(Link);
    }
}
