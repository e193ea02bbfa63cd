/*
 * Feeds a list of Video items to a RecyclerView, one video_item view per entry. onCreateViewHolder
 * inflates the item layout, and onBindViewHolder passes the item at that position to
 * ViewHolder.bindView. bindView loads the thumbnail with Glide and sets the title. It also sets a
 * click handler that passes the video's content string to the VideoClick callback given to the
 * constructor. The adapter keeps the list reference it was given, and getItemCount reads its
 * current size.
 */
package com.video.videodo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ViewHolder> {
    private List<Video> videos;
    private VideosAdapter.VideoClick listener;

    public VideosAdapter(List<Video> videos, VideosAdapter.VideoClick listener) {
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public VideosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new VideosAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideosAdapter.ViewHolder holder, int position) {
        final Video video = videos.get(position);
        // A null entry is not bound, so a recycled holder keeps what it last showed.
        if (video != null) {
            holder.bindView(video);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView video_thumbnail;
        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            video_thumbnail = itemView.findViewById(R.id.video_thumbnail);
            title = itemView.findViewById(R.id.title);
        }

        public void bindView(final Video video) {
            // Glide's request is tied to the view, so a recycled holder shows the new thumbnail,
            // not the one from an earlier load.
            Glide.with(video_thumbnail.getContext()).load(video.getThumbnail()).into(video_thumbnail);
            title.setText(video.getTitle());
            // The handler is set again on each bind, so it holds the video now in this holder, not
            // one from an earlier use.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onVideoClick(video.getContent());
                }
            });
        }
    }

    /**
     * Receives the clicked item's content string, which the list screen uses as the page URL.
     */
    public interface VideoClick {
        void onVideoClick(String videoUrl);
    }
}
