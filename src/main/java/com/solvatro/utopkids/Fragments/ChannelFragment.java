/*
 * Builds the Channel page from Realm: a list of channel groups sorted by position and, under it, a
 * grid of the channels of the group whose expanded flag is set. Both lists use Realm-backed
 * adapters with auto-update on, so stored changes redraw them. The fragment listens to both
 * adapters. A group click rereads which group is expanded and rebuilds the grid. A channel click
 * hands the channel to the hosting MainActivity to play its uploads, and a favorite click flips
 * the stored flag in a transaction.
 */
package com.solvatro.utopkids.Fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvatro.utopkids.MainActivity;
import com.solvatro.utopkids.MyApplication;
import com.solvatro.utopkids.R;
import com.solvatro.utopkids.adapter.ChannelChildAdapter;
import com.solvatro.utopkids.adapter.ChannelParentAdapter;
import com.solvatro.utopkids.extras.Utils;
import com.solvatro.utopkids.objects.MultipleChannel;
import com.solvatro.utopkids.objects.RealmChannel;

import io.realm.Realm;
import io.realm.Sort;

import java.util.Locale;

/**
 * The Channel page: the main channel's groups and, below them, the channels of the expanded group.
 */
public class ChannelFragment extends FragmentEx implements ChannelParentAdapter.OnCardClickListener,
        ChannelParentAdapter.AdapterCallback, ChannelChildAdapter.OnCardClickListner, ChannelChildAdapter.AdapterCallback {

    Realm realm;
    RecyclerView channelGrid;

    /**
     * Stores the two strings under param1 and param2 in the arguments, so they survive the
     * fragment being recreated.
     */
    public static ChannelFragment newInstance(String param1, String param2) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        // Opened once per created view; both adapters and the favorite toggle query through this
        // instance.
        realm = Realm.getDefaultInstance();

        RecyclerView groupList = view.findViewById(R.id.group_list);
        groupList.setLayoutManager(new LinearLayoutManager(getContext()));
        ChannelParentAdapter parentAdapter = new ChannelParentAdapter(
                realm.where(MultipleChannel.class).findAllSorted("multiChannelPosition", Sort.ASCENDING), true);
        parentAdapter.setOnCardClickListner(this);
        parentAdapter.setAdpterCallBack(this);
        groupList.setAdapter(parentAdapter);

        channelGrid = view.findViewById(R.id.channel_grid);
        showExpandedGroup();
        return view;
    }

    /**
     * Shows the channels of the group that is expanded, in cells with an ad row after every
     * 4 × columns channels, or hides the grid when no group is expanded.
     */
    private void showExpandedGroup() {
        // Only the first group with expanded set is shown; with none, the grid is hidden and the
        // method returns before building an adapter.
        MultipleChannel group = realm.where(MultipleChannel.class).equalTo("expanded", true).findFirst();
        if (group == null) {
            channelGrid.setVisibility(View.GONE);
            return;
        }
        final int columns = Utils.calculateNoOfColumnsChannelChild(MyApplication.getContext());
        final ChannelChildAdapter childAdapter = new ChannelChildAdapter(group.getRealmChannels(), true);
        childAdapter.setOnCardClickListner(this);
        childAdapter.setAdpterCallBack(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad rows take the full row; with 3 columns an ad spans 3 and each channel spans
                // 1, so three channels fill a row.
                return childAdapter.getItemViewType(position) == ChannelChildAdapter.TYPE_ADS ? columns : 1;
            }
        });
        channelGrid.setLayoutManager(layoutManager);
        channelGrid.setAdapter(childAdapter);
        channelGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public void OnCardParentClicked(String multipleChannelID, int adapterPosition, boolean isGone) {
        // The arguments are not read: the expanded flag stored in Realm decides which group's
        // channels appear.
        showExpandedGroup();
    }

    /**
     * Needs the fragment to be attached to a MainActivity, since the cast fails otherwise.
     */
    @Override
    public void OnCardChildClicked(String channelID) {
        ((MainActivity) getActivity()).playChannelUploads(channelID);
    }

    @Override
    public void OnFavoriteButtonClick(String channelID, int position) {
        final RealmChannel channel = realm.where(RealmChannel.class).equalTo("channelID", channelID).findFirst();
        // The flip runs inside a write transaction, and the commit lets auto-updating adapters
        // over this channel redraw its favorite state.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                channel.setFavorite(!channel.isFavorite());
            }
        });
    }

    /**
     * Type 3 selects the channel address prefix in MainActivity.
     */
    @Override
    public void OnShareButtonClick(String channelID) {
        ((MainActivity) getActivity()).Share(3, channelID);
    }

    /**
     * No work is needed when the pager shows, hides or refreshes this page, because the lists
     * update themselves from Realm.
     */
    @Override
    public void willBeDisplayed() {
    }

    @Override
    public void willBeHidden() {
    }

    @Override
    public void refresh() {
    }
}
