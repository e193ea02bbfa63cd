/*
 * Root object; its category list is null if the JSON has no categories key.
 */
package com.video.videodo;

import java.util.List;

/** The whole of res/raw/videos.json, as Gson reads it. */
public class VideosResponse {
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
