/*
 * Opens the election document passed as a Serializable SecimEvrak under the "object" extra: its
 * name becomes the screen title and its URL is loaded in the bound WebView.
 */
package com.torvibex.secim_musahit;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.secim_musahit.rest.model.SecimEvrak;

/**
 * Shows the election document passed in the "object" extra in the bound web view.
 */
public class MusahitKitiDetailActivity extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musahit_kiti_detail);
        ButterKnife.bind(this);

        // The key matches the one FragmentMusahitKiti puts the tapped document under, so both
        // sides must change together.
        SecimEvrak evrak = (SecimEvrak) getIntent().getSerializableExtra("object");
        setTitle(evrak.getAdi());
        // JavaScript is switched on for the loaded page, and a plain WebViewClient keeps link
        // navigation inside this view instead of handing it to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(evrak.getUrl());
    }
}
