/*
 * Binds stored playlists to cards and forwards each card's clicks, tagged with the playlist ID, to
 * one listener. The title shown is the default title unless a stored title matches the language
 * the callback reports. Both the listener and the callback must be set before the first bind or
 * click, because they are used without null checks.
 */
package com.solvatro.utopkids.adapter;

import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solvatro.utopkids.R;
import com.solvatro.utopkids.objects.PlaylistTitleDesc;
import com.solvatro.utopkids.objects.RealmPlaylist;
import com.facebook.drawee.view.SimpleDraweeView;

import io.realm.OrderedRealmCollection;

/**
 * A card per playlist: its title in the callback's language, else the default title, its high
 * thumbnail, its video count, a favorite check box and share, cast and float buttons.
 */
public class PlaylistChildAdapter extends RealmRecyclerViewAdapter<RealmPlaylist, PlaylistChildAdapter.PlaylistChildVH> {
    /**
     * Receives every click; each card passes only its playlist ID, plus the bound position for
     * favorites.
     */
    OnCardClickListener onCardClickListener;
    /**
     * Supplies the language code matched against the stored titles.
     */
    AdapterCallback adapterCallback;

    public PlaylistChildAdapter(@Nullable OrderedRealmCollection<RealmPlaylist> data, boolean autoUpdate) {
        super(data, autoUpdate);
    }

    @Override
    public PlaylistChildVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_cell, parent, false);
        return new PlaylistChildVH(view);
    }

    @Override
    public void onBindViewHolder(PlaylistChildVH holder, final int position) {
        // getData may return null, but a bind only happens for a position below getItemCount,
        // which is 0 in that case.
        final RealmPlaylist playlist = getData().get(position);
        final String playlistID = playlist.getPlaylistID();

        holder.title.setText(playlist.getDefaultTitle());
        // The first title whose language equals the callback's wins. For example, with language de
        // and titles for en and de, the de title replaces the default; with no match, the default
        // stays.
        for (PlaylistTitleDesc titleDesc : playlist.getPlaylistTitleDesc()) {
            if (titleDesc.getLanguage().equals(adapterCallback.getLanguage())) {
                holder.title.setText(titleDesc.getTitle());
                break;
            }
        }
        holder.thumbnail.setImageURI(playlist.getPlaylistThumbnailHigh());
        holder.videoNumber.setText(String.valueOf(playlist.getPlaylistItemCount()));
        // The checked state is set from Realm on every bind, so a recycled card never keeps the
        // previous playlist's state.
        holder.favoriteButton.setChecked(playlist.isFavorite());

        // Listeners are replaced on every bind, so a recycled holder reports the playlist it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCardClickListener.OnChildCardClicked(playlistID);
            }
        });
        holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at this bind.
                onCardClickListener.OnFavoriteButtonClick(playlistID, position);
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCardClickListener.OnShareButtonClick(playlistID);
            }
        });
        holder.castButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCardClickListener.OnCastButtonClick(playlistID);
            }
        });
        // The float button and the floating action button report through separate listener
        // methods.
        holder.floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCardClickListener.OnFloatButtonClick(playlistID);
            }
        });
        holder.floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCardClickListener.OnFloatingActionButtonClick(playlistID);
            }
        });
    }

    public void setOnCardClickListener(OnCardClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    public void setAdpterCallBack(AdapterCallback adapterCallback) {
        this.adapterCallback = adapterCallback;
    }

    /**
     * Asked once per stored title during each bind.
     */
    public interface AdapterCallback {
        String getLanguage();
    }

    /**
     * Every method gets the playlist ID of the clicked card.
     */
    public interface OnCardClickListener {
        void OnChildCardClicked(String playlistID);

        void OnFavoriteButtonClick(String playlistID, int position);

        void OnFloatButtonClick(String playlistID);

        void OnShareButtonClick(String playlistID);

        void OnCastButtonClick(String playlistID);

        void OnFloatingActionButtonClick(String playlistID);
    }

    /**
     * Holds the card's views, looked up once when the holder is created, so binds don't search the
     * layout.
     */
    public class PlaylistChildVH extends RecyclerView.ViewHolder {
        TextView title, videoNumber;
        SimpleDraweeView thumbnail;
        AppCompatCheckBox favoriteButton;
        ImageButton shareButton, castButton, floatButton;
        FloatingActionButton floatingActionButton;

        public PlaylistChildVH(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.playlist_title);
            this.videoNumber = itemView.findViewById(R.id.video_number);
            this.thumbnail = itemView.findViewById(R.id.playlist_thumnail);
            this.favoriteButton = itemView.findViewById(R.id.favorite_button);
            this.shareButton = itemView.findViewById(R.id.share_button);
            this.castButton = itemView.findViewById(R.id.cast_button);
            this.floatButton = itemView.findViewById(R.id.float_button);
            this.floatingActionButton = itemView.findViewById(R.id.floating_button);
        }
    }
}
