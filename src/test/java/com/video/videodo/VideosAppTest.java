/*
 * Checks the video grid, a click into the preview screen and the preview's web view. Also checks
 * how the app drives the Unity Ads stubs for interstitials and banners. Helpers build the list
 * activity, force a layout so the grid has child views, click a cell and read the intent it
 * started. The stubs keep static state and post ad fills to the main looper, so an ad becomes
 * ready only when a test idles the looper.
 */
package com.video.videodo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.UnityBanners;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideosAppTest {
    /**
     * Content of the second cell, Ocean Waves; it must match the bundled video data.
     */
    private static final String OCEAN = "https://videos.example.com/watch/ocean";
    /**
     * Counts started interstitials; JUnit makes a new instance per test, so each test starts at
     * zero.
     */
    private int shown;

    @Before
    public void countInterstitials() {
        UnityAds.addListener(new IUnityAdsListener() {
            public void onUnityAdsReady(String placementId) { }
            public void onUnityAdsStart(String placementId) { shown++; }
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) { }
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) { }
        });
    }

    private static ActivityController<VideosListActivity> list() {
        return Robolectric.buildActivity(VideosListActivity.class).setup();
    }

    /**
     * A fixed 640 by 2000 layout gives two 320-pixel columns and room for every cell, so all three
     * items get child views and child i is item i.
     */
    private static RecyclerView grid(VideosListActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.videos_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 640, 2000);
        return grid;
    }

    /**
     * Returns the intent the click started, or null if none; reading it removes it, so each click
     * is checked on its own.
     */
    private static Intent click(VideosListActivity activity, int i) {
        grid(activity).getChildAt(i).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String title(View cell) {
        return ((TextView) cell.findViewById(R.id.title)).getText().toString();
    }

    private static ViewGroup adContainer(Activity activity) {
        return activity.findViewById(R.id.ad_container);
    }

    @Test
    public void gridShowsEveryCategorysVideosInFileOrderInTwoColumns() {
        RecyclerView grid = grid(list().get());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] titles = {"City Lights", "Ocean Waves", "Mountain Bike"};
        assertEquals(titles.length, grid.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], title(grid.getChildAt(i)));
        }
    }

    @Test
    public void clickOpensPreviewWithContentUrl() {
        Intent intent = click(list().get(), 1);
        assertEquals(VideoPreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(OCEAN, intent.getStringExtra(VideoPreviewActivity.URL_EXTRA));
    }

    @Test
    public void previewLoadsUrlWithScriptAndKeepsLinksInside() {
        Intent intent = new Intent().putExtra(VideoPreviewActivity.URL_EXTRA, OCEAN);
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        WebView webView = preview.findViewById(R.id.webView);
        assertEquals(OCEAN, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // False means the WebView loads the link itself instead of handing it to another app.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://videos.example.com/next"));
    }

    @Test
    public void interstitialWaitsUntilReadyThenIsShownOnce() {
        // Only create() runs and the looper is not idled, so no fill has arrived and the first
        // click just navigates with nothing shown. Idling delivers the fill, so the second click
        // shows one interstitial. That show posts a new fill, which the next idle delivers, yet
        // the third click still navigates and the count stays at 1.
        VideosListActivity activity = Robolectric.buildActivity(VideosListActivity.class).create().get();
        assertNotNull(click(activity, 0));
        assertEquals(0, shown);
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, 0);
        assertEquals(1, shown);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(click(activity, 1));
        assertEquals(1, shown);
    }

    @Test
    public void nullVideoIsSkippedOnBind() {
        VideosListActivity activity = list().get();
        RecyclerView grid = grid(activity);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
        // Rebinding position 0 after setting it to null must leave the cell showing its earlier
        // title rather than fail.
        activity.videos.set(0, null);
        grid.getAdapter().bindViewHolder(holder, 0);
        assertEquals("City Lights", title(holder.itemView));
    }

    @Test
    public void listBannerIsLoadedEachTimeAdsAreReadyAndNeverTwice() {
        ActivityController<VideosListActivity> list = list();
        VideosListActivity activity = list.get();
        ViewGroup container = adContainer(activity);
        View first = container.getChildAt(0);
        // Clicking and idling lets a fill arrive; the app answers with a fresh banner that
        // replaces the first instead of joining it.
        click(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
        UnityBanners.loadBanner(activity, Constants.BANNER_ID);
        UnityBanners.loadBanner(activity, Constants.BANNER_ID);
        assertEquals(1, container.getChildCount());
        UnityBanners.destroy();
        assertEquals(0, container.getChildCount());
        // A second list activity is built and destroyed; after the first pauses and resumes, the
        // next fill must again put a banner into the first activity.
        list().destroy();
        list.pause().resume();
        UnityAds.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity, container.getChildAt(0).getContext());
    }

    @Test
    public void previewTakesOverBannerUntilListResumes() {
        ActivityController<VideosListActivity> list = list();
        VideosListActivity activity = list.get();
        Intent intent = click(activity, 1);
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        // The preview, created last, now receives the banner, and the list's container is left
        // empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adContainer(preview).getChildCount());
        assertEquals(0, adContainer(activity).getChildCount());
        // Resuming the list takes the banner back, so a direct load lands in its container again.
        list.pause().resume();
        UnityBanners.loadBanner(activity, Constants.BANNER_ID);
        assertEquals(1, adContainer(activity).getChildCount());
    }
}
