/*
 * Binds RealmChannel rows into a grid in which one ad cell follows each block of 4 × columns
 * channel cells. getItemCount adds one slot per complete block, and isPositionAdView marks the
 * slot that ends each block. onBindViewHolder turns an adapter position into a data index by
 * subtracting position / (4 × columns + 1). A channel cell shows a title in the language from
 * AdapterCallback, falling back to the default title, plus a grouped subscriber count, the
 * favorite state and a two-stage thumbnail, and sends clicks to OnCardClickListner. The callback
 * must be set before the first channel cell binds, and the listener before the first click.
 */
package com.solvatro.utopkids.adapter;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvatro.utopkids.MyApplication;
import com.solvatro.utopkids.R;
import com.solvatro.utopkids.extras.Utils;
import com.solvatro.utopkids.objects.ChannelTitleDesc;
import com.solvatro.utopkids.objects.RealmChannel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.internal.IOException;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

public class ChannelChildAdapter extends RealmRecyclerViewAdapter<RealmChannel, RecyclerView.ViewHolder> {
    OnCardClickListner onCardClickListner;
    AdapterCallback adapterCallback;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_ADS = 1;
    /**
     * Read once when the adapter is built; every position formula below uses this value.
     */
    int numberofColumnChild = Utils.calculateNoOfColumnsChannelChild(MyApplication.getContext());

    private static final int TYPE_FOOTER = 3;

    public ChannelChildAdapter(@Nullable OrderedRealmCollection<RealmChannel> data, boolean autoUpdate) {
        super(data, autoUpdate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_cell, parent, false);
            holder = new ChannelChildVH(view);
        }
        else if (viewType == TYPE_ADS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_normal_ads, parent, false);
            holder = new VHAds(v);
        }
        else {
            // getItemViewType returns only TYPE_ITEM or TYPE_ADS, so this branch is reached only
            // for a type value from elsewhere.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }


        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Only io.realm.internal.IOException is caught; any other exception leaves the method.
        try {
            Realm.getDefaultInstance().close();
            if (viewHolder instanceof ChannelChildVH) {
                final ChannelChildVH holder = (ChannelChildVH) viewHolder;

                // Item positions are shifted back by the number of ad slots placed before them
                if (getData().get(position - (position/((numberofColumnChild * 4) + 1))).getChannelTitleDesc().size() > 0) {
                    // The first entry whose language matches wins; no match, or an empty entry
                    // list, falls back to the default title.
                    boolean hasValue = false;
                    for(ChannelTitleDesc titleDesc: getData().get(position -(position /((numberofColumnChild * 4) + 1))).getChannelTitleDesc() ){
                        if(titleDesc.getLanguage().equals(adapterCallback.getLanguage())) {
                            holder.title.setText(titleDesc.getTitle());
                            hasValue = true;
                            break;
                        }
                    }
                    if(!hasValue) {
                        holder.title.setText(getData().get(position -(position /((numberofColumnChild * 4) + 1))).getDefaultTitle());
                    }
                }
                else {
                    holder.title.setText(getData().get(position -(position /((numberofColumnChild * 4) + 1))).getDefaultTitle());
                }

                // The default-locale format with pattern "###,###" groups by thousands, so 1234567
                // becomes "1,234,567" with the locale's own separator.
                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance();
                decimalFormat.applyPattern("###,###");
                holder.sub_number.setText(decimalFormat.format(getData().get(position -(position /((numberofColumnChild * 4) + 1))).getChannelSubsCount()));
                holder.favoriteButton.setChecked(getData().get(position -(position /((numberofColumnChild * 4) + 1))).isFavorite());

        // Fresco shows the default thumbnail first and swaps in the medium one once it has loaded;
        // passing the old controller lets a recycled view reuse it.
        final Uri urilow = Uri.parse(getData().get(position - (position/((numberofColumnChild * 4) + 1))).getChannelDefaultThumnail());
        final Uri urihigh = Uri.parse(getData().get(position - (position/((numberofColumnChild * 4) + 1))).getChannelMediumThumnail());

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(ImageRequest.fromUri(urilow))
                .setImageRequest(ImageRequest.fromUri(urihigh))
                .setOldController(holder.image.getController())
                .build();

            holder.image.setController(controller);


                // The listeners capture the position of this bind and recompute the data index
                // only when clicked.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCardClickListner.OnCardChildClicked(getData().get(position -(position /((numberofColumnChild * 4 ) + 1))).getChannelID());
                    }
                });

                holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The second argument is the data index, not the adapter position.
                        onCardClickListner.OnFavoriteButtonClick(getData().get(position -(position /((numberofColumnChild * 4 ) + 1))).getChannelID(),position -(position /((numberofColumnChild * 4 ) + 1)));
                    }
                });

                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCardClickListner.OnShareButtonClick(getData().get(position -(position /((numberofColumnChild * 4 ) + 1))).getChannelID());
                    }
                });

                Log.d("Position", String.valueOf(position) + " " + String.valueOf(getItemCount()) + " " + String.valueOf(position - (position /((numberofColumnChild * 4 ) + 1))));
            }
            else if (viewHolder instanceof VHAds){
                Log.d("Position", String.valueOf(position) + " " + String.valueOf(getItemCount()));
                VHAds vhAds = (VHAds)viewHolder;

                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();
                vhAds.adView.setVideoOptions(videoOptions);

                AdRequest request = new AdRequest.Builder()
                        .build();
                vhAds.adView.setVisibility(View.VISIBLE);

                // firstInstallTime is in milliseconds, the same unit as Date.getTime.
                Long valid_until = null;
                try {
                    valid_until = MyApplication.getContext().getPackageManager().getPackageInfo(MyApplication.getContext().getPackageName(), 0).firstInstallTime;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Hide ads during the first day after installation
                long diff = new Date().getTime() - valid_until;
                // Integer division counts whole days: 20 hours since install gives 0 and hides the
                // ad, while 30 hours gives 1 and shows it.
                long diffdate = diff/( 1000 * 60 * 60 * 24);
                if(diffdate < 1)
                    vhAds.adView.setVisibility(View.GONE);

                // The request is sent whether or not the view was hidden.
                vhAds.adView.loadAd(request);
            }
        }catch (IOException e){
            e.printStackTrace();
        }




    }

    @Override
    public int getItemViewType(final int position) {

        return isPositionAdView(position) ? TYPE_ADS : TYPE_ITEM;
    }


    // An ad slot follows every (4 * columns) items
    private boolean isPositionAdView(final int position) {
        // Every (4 × columns + 1)th position is an ad, the slots that getItemCount and the index
        // formula of onBindViewHolder leave for them: with one column 4, 9, 14, 19, 24 and every
        // 5th slot after. Positions below one block are never ads.
        return getItemCount() > 0 && (position + 1) % ((4 * numberofColumnChild) + 1) == 0;
    }
    @Override
    public int getItemCount() {

        // No data gives 0; otherwise one slot is added per full block, so 10 channels in one
        // column give 10 + 10/4 = 12 positions, and in two columns 10 + 10/8 = 11 positions with
        // the ad at 8.
        return (getData() == null) ? 0 : getData().size() + getData().size()/(4 * numberofColumnChild);
    }

    public void setOnCardClickListner(ChannelChildAdapter.OnCardClickListner onCardClickListner){
        this.onCardClickListner = onCardClickListner;
    }
    public void setAdpterCallBack(ChannelChildAdapter.AdapterCallback adapterCallback) {this.adapterCallback = adapterCallback;}

    /**
     * Supplies the language that is compared with each ChannelTitleDesc's language when the title
     * is chosen.
     */
    public interface AdapterCallback{
        String getLanguage();
    }

    /**
     * OnFavoriteButtonClick receives the data index; the other two receive only the channel ID.
     */
    public interface OnCardClickListner{
        void OnCardChildClicked(String channelID);
        void OnFavoriteButtonClick(String channelID, int position);
        void OnShareButtonClick(String channelID);

    }

    /**
     * Holds the native ad view of the native_normal_ads layout.
     */
    private class VHAds extends RecyclerView.ViewHolder{
        NativeExpressAdView adView;
        public VHAds(View itemView) {
            super(itemView);
            adView= itemView.findViewById(R.id.adView);
        }

    }
}
