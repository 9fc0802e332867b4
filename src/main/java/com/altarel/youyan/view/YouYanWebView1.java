package com.altarel.youyan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that shows the chart page from the app's assets. The page's script function
 * initData(data) receives the chart JSON; the listener fires once the page has loaded.
 */
public class YouYanWebView1 extends WebView {
    private WebViewLoadfinishListener webViewLoadfinishListener;

    public YouYanWebView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (webViewLoadfinishListener != null) {
                    webViewLoadfinishListener.onWebViewLoadfinishListener();
                }
            }
        });
        loadUrl("file:///android_asset/chart.html");
    }

    public void setWebViewLoadfinishListener(WebViewLoadfinishListener listener) {
        this.webViewLoadfinishListener = listener;
    }

    /**
     * Hands the chart data, a JSON object, to the page.
     */
    public void initData(String json) {
        evaluateJavascript("initData(" + json + ")", null);
    }

    public interface WebViewLoadfinishListener {
        void onWebViewLoadfinishListener();
    }
}
