/*
 * Shows one web page under a title bar. start packs a title and address into the launching intent,
 * and onCreate reads them back, sets the title and loads the page in a WebView with JavaScript
 * enabled.
 */
package com.daldanex.app.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.biggerlens.wordedit.R;

import listener.ActionClickListener;

public class WebLoadAct extends BaseAct {

    public WebView webView;

    /**
     * Both values travel as the "title" and "url" extras that onCreate reads.
     */
    public static void start(Context context, String title,String url) {
        context.startActivity(new Intent(context, WebLoadAct.class).putExtra("title", title).putExtra("url",url));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webload_layout);
        webView = findViewById(R.id.web_main);
        AppCompatTextView title = findViewById(R.id.tv_title);
        findViewById(R.id.ib_left).setOnClickListener(new ActionClickListener(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        String titleText = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        title.setText(titleText);
        webView.loadUrl(url);
    }
}
