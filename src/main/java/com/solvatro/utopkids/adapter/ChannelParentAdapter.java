/*
 * Lists MultipleChannel groups, each row showing the number of channels it holds and a title in
 * the language from AdapterCallback, or the default title otherwise. A row click writes the
 * expansion state through Realm: it collapses every other group, toggles the clicked one and then
 * reports the group ID and position to OnCardClickListener. Errors during binding are caught and
 * printed, so a row that fails keeps whatever its views showed before.
 */
package com.solvatro.utopkids.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvatro.utopkids.R;
import com.solvatro.utopkids.objects.MultipleChannel;
import com.solvatro.utopkids.objects.MultipleChannelTitle;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;

public class ChannelParentAdapter extends RealmRecyclerViewAdapter<MultipleChannel, ChannelParentVH> {
    OnCardClickListener onCardClickListener;
    AdapterCallback adapterCallback;

    private int[] currentPosition = new int[]{-1, 0};

    public ChannelParentAdapter(@Nullable OrderedRealmCollection<MultipleChannel> data, boolean autoUpdate) {
        super(data, autoUpdate);
    }

    @Override
    public ChannelParentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_parent_view, parent, false);

        return new ChannelParentVH(view);

    }

    @Override
    public void onBindViewHolder(ChannelParentVH holder, final int position) {
        try{
            // Each title entry is checked in its own try, so one failing entry does not stop the
            // search; the first match wins.
            if (getData().get(position).getMultipleChannelTitles().size() > 0) {
                boolean hasValue = false;
                for(MultipleChannelTitle titleDesc: getData().get(position).getMultipleChannelTitles() ){
                    try {
                        if (titleDesc.getLanguage().equals(adapterCallback.getLanguage())) {
                            holder.title.setText(titleDesc.getTitle());
                            hasValue = true;
                            break;
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                }
                if(!hasValue) {
                    holder.title.setText(getData().get(position).getDefaultTitle());
                }
            }
            else {
                holder.title.setText(getData().get(position).getDefaultTitle());
            }

            // Shows the size of the group's channel list, for example "3" for three channels.
            holder.number.setText(String.valueOf(getData().get(position).getRealmChannels().size()));

            // The click opens a realm, writes in a transaction on it and then closes it. It reports
            // to the listener afterwards, always with isGone set to true.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Collapse every other group and toggle the clicked one
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            // The loop and the toggle commit in one transaction, so after a click
                            // at most one group is expanded.
                            for (int i = 0; i < getData().size(); i++) {
                                if (i != position) {
                                    getData().get(i).setExpanded(false);
                                }
                            }

                            getData().get(position).setExpanded(!getData().get(position).isExpanded());

                        }
                    });
                    realm.close();
                    // position is the value captured when this row was bound.
                    onCardClickListener.OnCardParentClicked(getData().get(position).getId(), position, true);
                }
            });

        }catch (Throwable t){
            t.printStackTrace();
        }

    }


    public void setOnCardClickListner(OnCardClickListener onCardClickListner) {
        this.onCardClickListener = onCardClickListner;
    }

    /**
     * Without a callback, each title check throws and is caught, so rows show the default title.
     */
    public void setAdpterCallBack(AdapterCallback adapterCallback) {
        this.adapterCallback = adapterCallback;
    }

    public interface AdapterCallback {
        String getLanguage();
    }

    /**
     * Its one method reports the clicked group's ID and its row position.
     */
    public interface OnCardClickListener {
        void OnCardParentClicked(String multipleChannelID, int adapterPosition, boolean isGone);


    }
}
