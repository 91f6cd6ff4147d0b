/*
 * Shows search results as a list: each RealmVideo in the collection given to the constructor is
 * bound into a search_cell row with its title, channel name, duration and high-size thumbnail.
 * VHItem looks up the four views once, when the row is inflated, so binding only assigns values. A
 * tap on a row passes that video's ID to the listener set through setOnVideoClickListener.
 */
package com.solvatro.utopkids.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvatro.utopkids.R;
import com.solvatro.utopkids.extras.VideoDuration;
import com.solvatro.utopkids.objects.RealmVideo;
import com.facebook.drawee.view.SimpleDraweeView;

import io.realm.OrderedRealmCollection;

/**
 * Search results: a row per video with its title, channel, duration and thumbnail.
 */
public class SearchAdapter extends RealmRecyclerViewAdapter<RealmVideo, SearchAdapter.VHItem> {
    /**
     * Null until setOnVideoClickListener runs, and a row's click calls it directly, so it must be
     * set before rows can be tapped.
     */
    OnVideoClickListener onVideoClickListener;

    public SearchAdapter(@Nullable OrderedRealmCollection<RealmVideo> data, boolean autoUpdate) {
        super(data, autoUpdate);
    }

    @Override
    public VHItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_cell, parent, false);
        return new VHItem(view);
    }

    @Override
    public void onBindViewHolder(VHItem holder, int position) {
        // Captured as final so the click handler built below reports this row's video ID; each
        // bind replaces the handler along with the texts.
        final RealmVideo video = getData().get(position);
        holder.videoTitle.setText(video.getDefaultTitle());
        holder.channelTitle.setText(video.getChannelTitle());
        // The stored duration is ISO 8601, so PT4M5S becomes 4:05; a null or empty duration gives
        // an empty label.
        holder.videoDuration.setText(VideoDuration.toHumanReadableString(video.getDuration()));
        holder.thumbnail.setImageURI(video.getVideoThumbnailHigh());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVideoClickListener.OnSearchResultClicked(video.getVideoID());
            }
        });
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    public interface OnVideoClickListener {
        void OnSearchResultClicked(String videoID);
    }

    public class VHItem extends RecyclerView.ViewHolder {
        TextView videoTitle, channelTitle, videoDuration;
        SimpleDraweeView thumbnail;

        public VHItem(View itemView) {
            super(itemView);
            this.videoTitle = itemView.findViewById(R.id.video_title);
            this.channelTitle = itemView.findViewById(R.id.video_channel);
            this.videoDuration = itemView.findViewById(R.id.video_duration);
            this.thumbnail = itemView.findViewById(R.id.video_thumbnail);
        }
    }
}
