/*
 * Shows a web page inside this activity: onCreate reads the "url" extra, turns on JavaScript and
 * loads the page, and onDestroy frees the WebView. An exception during setup is only logged, and
 * the activity stays open.
 */
package com.cyravan.laddu.YouTube;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.cyravan.laddu.R;

/** Loads the video page of the "url" extra in a WebView with JavaScript on; the Vimeo and Dailymotion players are this one. */
public class YoutubePlayer extends AppCompatActivity {

    WebView webview;
    String url;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webplayer);
        try {
            url = getIntent().getStringExtra("url");
            webview = findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient makes links the page follows load inside this WebView instead
            // of being handed to another app.
            webview.setWebViewClient(new WebViewClient());
            // Joining with an empty string turns a missing extra into the text "null" rather than
            // a null argument.
            webview.loadUrl("" + url);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Exception => " + e);
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
