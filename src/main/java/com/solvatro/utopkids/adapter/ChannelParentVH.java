/*
 * Holds the title and channel-count text views of one channel_parent_view row, looked up once so
 * ChannelParentAdapter can bind them directly.
 */
package com.solvatro.utopkids.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvatro.utopkids.R;

public class ChannelParentVH extends RecyclerView.ViewHolder {
    TextView title;
    TextView number;

    public ChannelParentVH(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.multiple_channel_title);
        number = itemView.findViewById(R.id.number_playlist);
    }
}
