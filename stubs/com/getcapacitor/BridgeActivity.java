// Stand-in for Capacitor's BridgeActivity (com.capacitorjs:core), which no registry here serves.
// It keeps only what MainActivity calls: onCreate shows the app's bundled web build in a WebView.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class BridgeActivity extends Activity {
    /** Where a Capacitor app keeps its web build among the bundled assets. */
    static final String START_URL = "file:///android_asset/public/index.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(START_URL);
    }
}
