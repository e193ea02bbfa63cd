/*
 * Shows one video page in a WebView with a banner ad below it. onCreate reads the page URL from
 * the launching intent, turns on JavaScript and DOM storage, and loads the page. Links followed
 * inside the page stay in the WebView. It then registers its own banner listener with the Unity
 * banner service, so a banner that loads while this screen is up goes into this screen's
 * ad_container.
 */
package com.video.videodo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

public class VideoPreviewActivity extends AppCompatActivity {

    /**
     * Extra key under which the list screen passes the URL to load.
     */
    public static final String URL_EXTRA = "urlExtra";
    private LinearLayout ad_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        ad_container = findViewById(R.id.ad_container);
        // With no intent the URL is an empty string; if the intent lacks the extra, getStringExtra
        // gives null.
        String url = getIntent() != null ? getIntent().getStringExtra(URL_EXTRA) : "";
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Logs each followed URL and runs a script that sets the current page background
                // to black; returning false lets the WebView load the new URL itself.
                Log.e("url", url);
                view.loadUrl("javascript:document.body.style.background = '#000';");
                return false;
            }
        });
        webView.loadUrl(url);
        // Replaces the list screen's banner listener, which that screen registers again in
        // onResume.
        UnityBanners.setBannerListener(new UnityBannerListener());
    }

    /**
     * Handles only load and unload events; the others are ignored.
     */
    private class UnityBannerListener implements IUnityBannerListener {
        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            // Clearing first keeps at most one banner view in the container.
            ad_container.removeAllViews();
            ad_container.addView(view);
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
            ad_container.removeAllViews();
        }

        @Override
        public void onUnityBannerShow(String placementId) {

        }

        @Override
        public void onUnityBannerClick(String placementId) {

        }

        @Override
        public void onUnityBannerHide(String placementId) {

        }

        @Override
        public void onUnityBannerError(String message) {

        }
    }
}
