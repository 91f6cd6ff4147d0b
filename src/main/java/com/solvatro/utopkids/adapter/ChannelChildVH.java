/*
 * Holds the views of one channel_cell, found once in the constructor so ChannelChildAdapter can
 * set the title, thumbnail, subscriber count, favorite checkbox and share button on each bind
 * without searching the layout again. The fields are public and are assigned only here.
 */
package com.solvatro.utopkids.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solvatro.utopkids.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChannelChildVH extends RecyclerView.ViewHolder {
    public TextView title;
    public SimpleDraweeView image;
    public TextView sub_number;
    public AppCompatCheckBox favoriteButton;
    public ImageButton shareButton;

    public ChannelChildVH(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.textView);
        image = itemView.findViewById(R.id.imageView);
        sub_number = itemView.findViewById(R.id.sub_text);
        favoriteButton = itemView.findViewById(R.id.favorite_button);
        shareButton = itemView.findViewById(R.id.share_button);


    }


}
