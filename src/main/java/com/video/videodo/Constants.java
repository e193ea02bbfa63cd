/*
 * Ad settings shared by the screens: game id, test-mode flag, and the interstitial and banner
 * placement ids.
 */
package com.video.videodo;

public final class Constants {
    public static final String GAME_ID = "YOUR_UNITY_GAME_ID";
    public static final Boolean TEST_MODE = false;
    public static final String INTERSTITIAL_ID = "video";
    public static final String BANNER_ID = "banner";
}
