/*
 * Wraps a video list, which is null if the JSON omits it.
 */
package com.video.videodo;

import java.util.List;

/** A category of res/raw/videos.json with its videos in file order. */
public class Category {
    private List<Video> videos;

    public List<Video> getVideos() {
        return videos;
    }
}
