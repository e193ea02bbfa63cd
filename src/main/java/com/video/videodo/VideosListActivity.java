/*
 * Main screen. It reads the bundled videos JSON, merges every category's videos into one list and
 * shows them in a two-column grid. Tapping an item may first show the interstitial, then opens
 * VideoPreviewActivity with the item's content as its URL. The screen initializes Unity Ads and
 * registers an InterstitialListener that loads a banner whenever a placement reports ready. A
 * banner listener places that banner in ad_container. interstitialLoaded starts true; one show, or
 * any start, finish or error event, sets it false, and nothing sets it back, so each activity
 * instance shows at most one interstitial.
 */
package com.video.videodo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class VideosListActivity extends AppCompatActivity {
    /**
     * Filled by getAllVideos; the adapter holds this same list.
     */
    List<Video> videos = new ArrayList<>();
    private LinearLayout ad_container;
    private boolean interstitialLoaded = true;
    private InterstitialListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_video);

        RecyclerView videosGrid = findViewById(R.id.videos_grid);
        ad_container = findViewById(R.id.ad_container);
        videosGrid.setLayoutManager(new GridLayoutManager(this, 2));
        // Runs before setAdapter so the adapter's first item count already sees every video.
        getAllVideos();
        videosGrid.setAdapter(new VideosAdapter(videos, new VideosAdapter.VideoClick() {
            @Override
            public void onVideoClick(String videoUrl) {
                // Both checks must pass to show the ad; the preview is started right after show is
                // called, whether or not an ad was shown.
                if (interstitialLoaded) {
                    if (UnityAds.isReady(Constants.INTERSTITIAL_ID)) {
                        UnityAds.show(VideosListActivity.this);
                        interstitialLoaded = false;
                    }
                }

                Intent intent = new Intent(VideosListActivity.this, VideoPreviewActivity.class);
                intent.putExtra(VideoPreviewActivity.URL_EXTRA, videoUrl);
                startActivity(intent);
            }
        }));
        // Set up Ad
        listener = new InterstitialListener();
        // Listeners are registered after initialize; a ready event then triggers the banner load.
        UnityAds.initialize(this, Constants.GAME_ID, Constants.TEST_MODE);
        UnityAds.addListener(listener);
        UnityBanners.setBannerListener(new UnityBannerListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes the banner back from the preview screen.
        UnityBanners.setBannerListener(new UnityBannerListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the ads listener so the SDK stops calling into this destroyed activity.
        UnityAds.removeListener(listener);
    }

    /**
     * Expects a JSON object with a categories list and appends each category's videos in category
     * order. Duplicates across categories are kept, and each call adds to what is already there.
     */
    public void getAllVideos() {
        String jsonResponse = readJsonFromRaw();
        VideosResponse videosResponse = new Gson().fromJson(jsonResponse, VideosResponse.class);
        for (int i = 0; i < videosResponse.getCategories().size(); i++) {
            videos.addAll(videosResponse.getCategories().get(i).getVideos());
        }
    }

    /**
     * Reads res/raw/videos as UTF-8, 1024 chars at a time. The inner finally closes the stream
     * even if reading fails. The outer catch prints the error and returns the text read so far,
     * which may be empty.
     */
    private String readJsonFromRaw() {
        InputStream is = getResources().openRawResource(R.raw.videos);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    // Only n chars are copied because the last read can fill part of the buffer;
                    // for example, a 2500-char file is read as 1024, 1024 and 452.
                    writer.write(buffer, 0, n);
                }
            } finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return writer.toString();
    }

    /**
     * placementId is never checked, so events from every placement reach these methods.
     */
    private class InterstitialListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            // Load banner after you verify that it's ready to be used.
            UnityBanners.destroy();
            // Destroying first clears the current banner, so each ready event loads a new one.
            UnityBanners.loadBanner(VideosListActivity.this, Constants.BANNER_ID);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            // Start, finish and error each set the flag to false, so no later tap shows an
            // interstitial.
            interstitialLoaded = false;
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            interstitialLoaded = false;
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            interstitialLoaded = false;
        }
    }

    /**
     * Puts the loaded banner view in this screen's ad_container, replacing any earlier one, and
     * empties it on unload; the other events are ignored.
     */
    private class UnityBannerListener implements IUnityBannerListener {
        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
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
