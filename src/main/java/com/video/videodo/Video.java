/*
 * Holds a video's title, thumbnail and content; Gson sets the fields directly, and a missing key
 * leaves null.
 */
package com.video.videodo;

/** One bundled video, filled by Gson from res/raw/videos.json. */
public class Video {
    private String title;
    private String thumbnail;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getContent() {
        return content;
    }
}
