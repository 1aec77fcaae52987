/*
 * Builds a WebView in code as the whole content of the screen and loads the "url" extra into it;
 * no layout file is used.
 */
package com.altetia.ordinarylevel;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the file at the "url" extra, which both PDF list adapters put, in a WebView.
 */
public class PdfViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
