/*
 * Shows one web page in a WebView with JavaScript on. A plain WebViewClient keeps link navigation
 * inside this view instead of opening an external browser.
 */
package com.torvibex.secim_musahit;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class OpenWebViewActivity extends AppCompatActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_web);

        //Creating Our Webview Component
        webview = findViewById(R.id.webview);

        //Enabling the JavaScript
        webview.getSettings().setJavaScriptEnabled(true);

        //Settings a Custom WebviewClient
        webview.setWebViewClient(new WebViewClient());

        // The page address comes only from the caller's REDIRECT_URL extra.
        String redirect_url = getIntent().getStringExtra(Constants.REDIRECT_URL);

        //Loading the redirect URL
        webview.loadUrl(redirect_url);
    }
}
