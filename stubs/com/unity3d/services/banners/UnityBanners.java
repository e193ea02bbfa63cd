// Stand-in of the Unity Ads SDK, an ad service: only the members that the app calls.
// A banner is one solid bar with a word on it.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class UnityBanners {
    private static IUnityBannerListener listener;
    private static View banner;
    private static String placement;

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    /**
     * The real SDK fetches an ad and reports it later; this stub builds a text view and reports it
     * at once.
     */
    public static void loadBanner(Activity activity, String placementId) {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 15, 0, 15);
        banner = view;
        placement = placementId;
        if (listener != null) {
            listener.onUnityBannerLoaded(placementId, view);
        }
    }

    public static void destroy() {
        if (banner == null) {
            return;
        }
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
        if (listener != null) {
            listener.onUnityBannerUnloaded(placement);
        }
    }
}
