/*
 * Binds a Realm-backed list of playlist videos to a RecyclerView as one header row, the video
 * rows, a native ad row after every ten videos, and one footer row. getItemCount and
 * getItemViewType lay out the positions, onCreateViewHolder inflates a layout for each row type,
 * and onBindViewHolder fills it. Each bind looks up the playlist record for the header and footer
 * in Realm. Favorite toggles are written straight to Realm in a transaction, and every other click
 * goes to the single OnVideoClickListener, so setOnVideoClickListener must be called before the
 * user can tap.
 */
package com.solvatro.utopkids.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvatro.utopkids.MainActivity;
import com.solvatro.utopkids.MyApplication;
import com.solvatro.utopkids.R;
import com.solvatro.utopkids.extras.VideoDuration;
import com.solvatro.utopkids.objects.RealmPlaylist;
import com.solvatro.utopkids.objects.RealmVideoList;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

public class VideoAdapter extends RealmRecyclerViewAdapter<RealmVideoList, RecyclerView.ViewHolder> {
    /**
     * Row types returned by getItemViewType and switched on in onCreateViewHolder; any value
     * outside 1 to 4 makes onCreateViewHolder throw.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;
    private static final int TYPE_ADS = 4;
    /**
     * Playlist record for the rows shown, looked up on every bind by the playlist ID of the first
     * data entry. The footer and several header and item listeners read it, and it keeps its
     * earlier value (null at first) while the data is empty.
     */
    RealmPlaylist header;
    OnVideoClickListener onVideoClickListener;
    /**
     * Most recently bound header holder; a video row click changes its action bar margins and
     * hides its floating button, so the header must have been bound before then.
     */
    private VHHeader vhHeader;

    /**
     * The data collection may be null, and getItemCount then reports zero rows; autoUpdate is
     * passed through unchanged to RealmRecyclerViewAdapter.
     */
    public VideoAdapter(@Nullable OrderedRealmCollection<RealmVideoList> data, boolean autoUpdate) {
        super(data, autoUpdate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_header, parent, false);
            holder = new VHHeader(v);
        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_cell, parent, false);
            holder = new VHItem(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_footer, parent, false);
            holder = new VHFooter(v);
        } else if (viewType == TYPE_ADS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_normal_ads, parent, false);
            holder = new VHAds(v);
        } else {
            // Reached only if getItemViewType returns a value other than the four TYPE_ constants.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // One Realm instance per bind; the favorite listeners below capture it to run their write
        // transactions later.
        final Realm realm = Realm.getDefaultInstance();
        try {
            // With no data there is no playlist ID to look up, so header is left unchanged.
            if (getData().isEmpty() == false) {
                header = realm.where(RealmPlaylist.class).equalTo("playlistID", getData().get(0).getPlaylistID()).findFirst();
            }
            if (holder instanceof VHHeader) {
                vhHeader = (VHHeader) holder;
                vhHeader.playlistTitle.setText(header.getDefaultTitle());
                PrettyTime p = new PrettyTime();

                // Zero or less means no update time is stored, and the text is left as it was;
                // otherwise PrettyTime renders the time relative to now, such as "3 days ago".
                if (header.getUpdatedDate() > 0) {
                    vhHeader.updatedDate.setText("Updated " + (p.format(new Date(header.getUpdatedDate()))));
                }
                vhHeader.channelTitle.setText(header.getChannelTitle());
                vhHeader.videoNumber.setText(header.getPlaylistItemCount().toString());

                vhHeader.favoriteButton.setChecked(header.isFavorite());
                if (MainActivity.YPlayer != null) {
                    vhHeader.floatingActionButton.setVisibility(View.GONE);
                } else {
                    vhHeader.floatingActionButton.setVisibility(View.GONE);
                }
                vhHeader.playlistThumbnail.setImageURI(header.getPlaylistThumbnailHigh());
                vhHeader.sortButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onVideoClickListener.OnSortButtonClick();
                    }
                });

                vhHeader.channelTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onVideoClickListener.OnChannelTitleClick(header.getAssociatedChannelID(), header.getChannelTitle());
                    }
                });
                vhHeader.floatingActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vhHeader.floatingActionButton.setVisibility(View.GONE);
                        onVideoClickListener.OnFloatingActionButtonClick(header.getPlaylistID(), "", 0);
                    }
                });
                vhHeader.favoriteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checkbox has already toggled when onClick runs, so its new checked
                        // state is what gets stored on the playlist.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                header.setFavorite(vhHeader.favoriteButton.isChecked());
                            }
                        });
                    }
                });
                vhHeader.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onVideoClickListener.OnShareButtonClick(header.getPlaylistID(), "", 0);
                    }
                });
                vhHeader.castButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onVideoClickListener.OnCastButtonClick(header.getPlaylistID(), "", 0);
                    }
                });
                vhHeader.floatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onVideoClickListener.OnFloatButtonClick(header.getPlaylistID(), "", 0);
                    }
                });
            } else if (holder instanceof VHItem) {
                final VHItem vhItem = (VHItem) holder;
                // Data index = adapter position minus the header and the ad rows placed before it
                vhItem.videoTitle.setText(getData().get(position - ((position - 1) / 11 + 1)).getVideo().getDefaultTitle());
                vhItem.thumbnail.setImageURI(getData().get(position - ((position - 1) / 11 + 1)).getVideo().getVideoThumbnailHigh());
                // A video whose title and thumbnail URL are both empty is shown as deleted with
                // the default thumbnail, replacing what the two lines above set.
                if (getData().get(position - ((position - 1) / 11 + 1)).getVideo().getDefaultTitle().isEmpty() && getData().get(position - ((position - 1) / 11 + 1)).getVideo().getVideoThumbnailHigh().isEmpty()) {
                    vhItem.videoTitle.setText(MyApplication.getContext().getResources().getString(R.string.DeletedVideo));
                    vhItem.thumbnail.setImageResource(R.drawable.thumbnail_default);
                }
                vhItem.channelTitle.setText(getData().get(position - ((position - 1) / 11 + 1)).getVideo().getChannelTitle());
                // Grouping pattern for the view count, so 1234567 prints as 1,234,567, using the
                // default locale's grouping separator.
                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance();
                decimalFormat.applyPattern("###,###");
                PrettyTime p = new PrettyTime();
                Date d = new Date(getData().get(position - ((position - 1) / 11 + 1)).getVideo().getVideoPublishDate());
                // The publish date is shown as a fixed month/day/year string, for example
                // 03/07/2016.
                SimpleDateFormat ft = new SimpleDateFormat("MM/dd/yyyy");
                vhItem.videoDuration.setText(VideoDuration.toHumanReadableString(getData().get(position - ((position - 1) / 11 + 1)).getVideo().getDuration()));
                // Date and view count are shown only when positive; otherwise those texts are
                // cleared, so a recycled row shows nothing of the video it held before.
                if (getData().get(position - ((position - 1) / 11 + 1)).getVideo().getVideoPublishDate() > 0) {
                    vhItem.publishedDate.setText("Published " + (ft.format(d)));
                } else {
                    vhItem.publishedDate.setText("");
                }
                if (getData().get(position - ((position - 1) / 11 + 1)).getVideo().getVideoViewCount() > 0) {
                    vhItem.viewCount.setText(decimalFormat.format(getData().get(position - ((position - 1) / 11 + 1)).getVideo().getVideoViewCount()) + " views");
                } else {
                    vhItem.viewCount.setText("");
                }
                vhItem.favoriteButton.setChecked(getData().get(position - ((position - 1) / 11 + 1)).getVideo().isFavorite());
                // Tapping a row sets the header's action bar margins to 60px left and 10px top and
                // bottom, hides the header's floating button, then passes the playlist ID, the
                // video ID and the entry's own stored position to the listener.
                vhItem.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((RelativeLayout.LayoutParams) vhHeader.relativeLayout.getLayoutParams()).setMargins(60, 10, 0, 10);
                        vhHeader.floatingActionButton.setVisibility(View.GONE);
                        onVideoClickListener.OnVideoClicked(header.getPlaylistID(), getData().get(position - ((position - 1) / 11 + 1)).getVideo().getVideoID(), getData().get(position - ((position - 1) / 11 + 1)).getPosition());
                    }
                });
                vhItem.channelTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onVideoClickListener.OnChannelTitleClick(getData().get(position - ((position - 1) / 11 + 1)).getVideo().getChannelID(), getData().get(position - ((position - 1) / 11 + 1)).getVideo().getChannelTitle());
                    }
                });
                vhItem.favoriteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // As in the header, the checkbox's state after the click is written to the
                        // video record inside a transaction on the Realm captured at bind time;
                        // the entry is found again from the captured adapter position.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                getData().get(position - ((position - 1) / 11 + 1)).getVideo().setFavorite(vhItem.favoriteButton.isChecked());
                            }
                        });
                    }
                });
                vhItem.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Video-level share and cast send an empty playlist ID, the mirror of the
                        // header's calls, which send an empty video ID and position 0.
                        onVideoClickListener.OnShareButtonClick("", getData().get(position - ((position - 1) / 11 + 1)).getVideo().getVideoID(), getData().get(position - ((position - 1) / 11 + 1)).getPosition());
                    }
                });
                vhItem.castButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onVideoClickListener.OnCastButtonClick("", getData().get(position - ((position - 1) / 11 + 1)).getVideo().getVideoID(), getData().get(position - ((position - 1) / 11 + 1)).getPosition());
                    }
                });
                vhItem.floatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike share and cast, the video-level float call sends both the
                        // playlist ID and the video ID.
                        onVideoClickListener.OnFloatButtonClick(header.getPlaylistID(), getData().get(position - ((position - 1) / 11 + 1)).getVideo().getVideoID(), getData().get(position - ((position - 1) / 11 + 1)).getPosition());
                    }
                });
            } else if (holder instanceof VHFooter) {
                VHFooter vhFooter = (VHFooter) holder;

                // The playlist counts as fully loaded when the data size equals its item count,
                // and the footer then shows the done text. Otherwise it shows the load-more
                // button, whose click asks the listener for more of this playlist; 25 loaded
                // videos against a count of 40 keep the button.
                if (getData().size() == header.getPlaylistItemCount()) {
                    if (vhFooter.loadMoreButton.getVisibility() == View.VISIBLE) {
                        vhFooter.loadMoreButton.setVisibility(View.GONE);
                    }
                    if (vhFooter.doneText.getVisibility() == View.GONE) {
                        vhFooter.doneText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (vhFooter.loadMoreButton.getVisibility() == View.GONE) {
                        vhFooter.loadMoreButton.setVisibility(View.VISIBLE);
                    }
                    if (vhFooter.doneText.getVisibility() == View.VISIBLE) {
                        vhFooter.doneText.setVisibility(View.GONE);
                    }
                    vhFooter.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onVideoClickListener.OnLoadMoreButtonClick(header.getPlaylistID());
                        }
                    });
                }
            } else if (holder instanceof VHAds) {
                VHAds vhAds = (VHAds) holder;
                // Each bind of an ad row builds a new request and loads an ad. Video ads start
                // muted, and the extras bundle passed for AdMobAdapter sets
                // is_designed_for_families to true.
                vhAds.adView.setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build());
                Bundle extras = new Bundle();
                extras.putBoolean("is_designed_for_families", true);
                AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                vhAds.adView.loadAd(request);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Header and footer are checked before ads, so position 0 and the last position never
        // become ad rows.
        if (isPositionHeader(position))
            return TYPE_HEADER;
        else if (isPositionFooter(position))
            return TYPE_FOOTER;
        else if (isPositionAdView(position))
            return TYPE_ADS;
        return TYPE_ITEM;
    }

    private boolean isPositionFooter(int position) {
        return getItemCount() > 0 && position == getItemCount() - 1;
    }

    private boolean isPositionHeader(int position) {
        return getItemCount() > 0 && position == 0;
    }

    private boolean isPositionAdView(int position) {
        // Every multiple of 11 that is neither header nor footer is an ad. For 15 videos the count
        // is 18: header 0, videos 1 to 10, ad 11, videos 12 to 16, footer 17.
        return (getItemCount() > 0 && position > 1 && position < getItemCount() - 1) && (position % 11) == 0;
    }

    @Override
    public int getItemCount() {
        // Rows are the videos plus header and footer plus one ad per full ten videos: 20 videos
        // give 20 + 2 + 2 = 24 rows, with ads at 11 and 22 and the footer at 23. A null collection
        // gives 0 rows, so neither header nor footer is shown.
        return getData() == null ? 0 : getData().size() + 2 + getData().size() / 10;
    }


    /**
     * Must be set before any row is tapped; every click except the two favorite checkboxes calls
     * it.
     */
    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    /**
     * Callbacks for clicks in the list; the header's playlist-level calls pass an empty video ID
     * and position 0, while video rows pass the entry's stored position rather than the adapter
     * position.
     */
    public interface OnVideoClickListener {
        void OnFloatingActionButtonClick(String playlistId, String videoId, int position);

        void OnVideoClicked(String playlistId, String videoId, int position);

        void OnChannelTitleClick(String channelId, String channelTitle);

        void OnLoadMoreButtonClick(String playlistID);

        void OnShareButtonClick(String playlistID, String videoID, int position);

        void OnCastButtonClick(String playlistID, String videoID, int position);

        void OnFloatButtonClick(String playlistID, String videoID, int position);

        void OnSortButtonClick();
    }

    /**
     * Holds the native express ad view from native_normal_ads; onBindViewHolder loads a fresh ad
     * into it on each bind.
     */
    private class VHAds extends RecyclerView.ViewHolder {
        NativeExpressAdView adView;

        public VHAds(View itemView) {
            super(itemView);
            this.adView = itemView.findViewById(R.id.adView);
        }
    }

    /**
     * Views of one video_cell row, looked up once so that each bind only sets their content.
     */
    public class VHItem extends RecyclerView.ViewHolder {
        TextView videoTitle, channelTitle, viewCount, publishedDate, videoDuration, likeCount;
        AppCompatCheckBox favoriteButton;
        ImageButton shareButton, castButton, floatButton;
        SimpleDraweeView thumbnail;

        public VHItem(View itemView) {
            super(itemView);
            this.videoTitle = itemView.findViewById(R.id.video_title);
            this.channelTitle = itemView.findViewById(R.id.video_channel);
            this.viewCount = itemView.findViewById(R.id.viewCount);
            this.publishedDate = itemView.findViewById(R.id.video_publishedDate);
            this.videoDuration = itemView.findViewById(R.id.video_duration);
            this.favoriteButton = itemView.findViewById(R.id.favorite_button);
            this.shareButton = itemView.findViewById(R.id.share_button);
            this.castButton = itemView.findViewById(R.id.cast_button);
            this.floatButton = itemView.findViewById(R.id.float_button);
            this.thumbnail = itemView.findViewById(R.id.video_thumbnail);
        }
    }

    /**
     * loadMoreButton and doneText are both buttons from playlist_footer; a bind with a loaded
     * header shows exactly one of them.
     */
    private class VHFooter extends RecyclerView.ViewHolder {
        AppCompatButton loadMoreButton, doneText;

        public VHFooter(View itemView) {
            super(itemView);
            this.loadMoreButton = itemView.findViewById(R.id.loadmore_button);
            this.doneText = itemView.findViewById(R.id.done);
        }
    }

    /**
     * Header views from playlist_header; relativeLayout is the action bar whose margins a video
     * row click changes.
     */
    private class VHHeader extends RecyclerView.ViewHolder {
        TextView playlistTitle, updatedDate, channelTitle, videoNumber;
        SimpleDraweeView playlistThumbnail;
        FloatingActionButton floatingActionButton;
        AppCompatCheckBox favoriteButton;
        ImageButton shareButton, castButton, floatButton, sortButton;
        RelativeLayout relativeLayout;

        public VHHeader(View itemView) {
            super(itemView);
            this.relativeLayout = itemView.findViewById(R.id.action_view);
            this.playlistTitle = itemView.findViewById(R.id.video_title);
            this.updatedDate = itemView.findViewById(R.id.video_publishedDate);
            this.channelTitle = itemView.findViewById(R.id.video_channel);
            this.playlistThumbnail = itemView.findViewById(R.id.playlist_thumnail);
            this.videoNumber = itemView.findViewById(R.id.video_number);
            this.floatingActionButton = itemView.findViewById(R.id.floating_button);
            this.favoriteButton = itemView.findViewById(R.id.favorite_button);
            this.shareButton = itemView.findViewById(R.id.share_button);
            this.castButton = itemView.findViewById(R.id.cast_button);
            this.floatButton = itemView.findViewById(R.id.float_button);
            this.sortButton = itemView.findViewById(R.id.sort_button);
        }
    }
}
