/*
 * Shows a grid of stored RealmPlaylist records. onCreate filters them by the favorite flag when
 * the first argument is "Favorite" and by the fromJson flag otherwise, and onCreateView reads them
 * sorted by playlistPosition. Timers in onResume and in pull-to-refresh switch between the grid, a
 * progress bar and an empty-state layout, and a Realm change listener reveals the grid once
 * results exist. Pull-to-refresh asks the hosting MainActivity to reload sections, playlists,
 * channels and videos, and card actions are forwarded to it too. onCreate must run before
 * onCreateView, which needs query, and onCreateView before onResume, which needs playlists, the
 * adapter and the views.
 */
package com.solvatro.utopkids.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.solvatro.utopkids.MainActivity;
import com.solvatro.utopkids.MyApplication;
import com.solvatro.utopkids.R;
import com.solvatro.utopkids.adapter.PlaylistChildAdapter;
import com.solvatro.utopkids.extras.Utils;
import com.solvatro.utopkids.objects.RealmChannel;
import com.solvatro.utopkids.objects.RealmPlaylist;
import com.solvatro.utopkids.services.GetPlaylist;
import com.solvatro.utopkids.services.GetYouTubeItemsTask;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Set;

public class ViralFragment extends FragmentEx implements PlaylistChildAdapter.OnCardClickListener, PlaylistChildAdapter.AdapterCallback {

    /**
     * Bundle keys used by newInstance; the first holds the section name that onCreate compares
     * with "Favorite".
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Realm realm;
    Set<String> playListSet;
    private int layoutResource = 0;
    protected RecyclerView recyclerView;
    PlaylistChildAdapter playlistGridAdapter;
    /**
     * Kept in a field so the next onResume can detach it before attaching a new one.
     */
    RealmChangeListener<RealmResults<RealmPlaylist>> realmChangeListener;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Must be non-null once onCreate reads the arguments, because equals is called on it there.
     */
    private String fragmentwhere;
    private String mParam2;
    private ProgressBar progressBar = null;
    /**
     * Built and narrowed in onCreate, and run only in onCreateView.
     */
    RealmQuery<RealmPlaylist> query;
    private LinearLayout emptyTextView;

    /**
     * Live results that Realm updates in place, which the timers and the favorite toggle rely on
     * when they re-read isEmpty or hand them to the adapter.
     */
    RealmResults<RealmPlaylist> playlists;
    GetYouTubeItemsTask apitask;
    int apiTaskStatus = 0;
    String channelID = "UClYiXQ2e1DUEPcWbcQtq1NA";
    RealmChannel channel;
    int numberofColumnChild = 1;
    GetPlaylist getPlaylist;
    private FrameLayout fragmentContainer;




    public ViralFragment() {
        // Required empty public constructor
    }


    /**
     * Both strings go into the arguments bundle so they survive fragment re-creation; param1 picks
     * the favorite or the fromJson filter.
     */
    public static ViralFragment newInstance(String param1, String param2) {
        ViralFragment fragment = new ViralFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentwhere = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // query is bound to this instance, so it has to stay open while playlists are read.
        realm = Realm.getDefaultInstance();
        query = realm.where(RealmPlaylist.class);
        if (fragmentwhere.equals("Favorite")) {
            query = query.equalTo("favorite", true);
        } else {
            query = query.equalTo("fromJson",true);
        }

    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    /**
     * Casts the host, so the fragment must be attached to a MainActivity.
     */
    public String getRegions() {
        return ((MainActivity) getActivity()).getRegions();
    }

    /**
     * Supplies no language; callers get null.
     */
    @Override
    public String getLanguage() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_viral, container, false);

        // Ascending playlistPosition puts the lowest position first in the grid.
        playlists = query.findAllSorted("playlistPosition",Sort.ASCENDING);

        recyclerView = view.findViewById(R.id.grid_view);
        // The column count is computed from the application context each time the view is created.
        numberofColumnChild = Utils.calculateNoOfColumnsChild(MyApplication.getContext());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(numberofColumnChild,
                StaggeredGridLayoutManager.VERTICAL));
        fragmentContainer = view.findViewById(R.id.fragment_container);
        // autoUpdate true lets the adapter follow changes to the live results.
        playlistGridAdapter = new PlaylistChildAdapter(playlists, true);
        recyclerView.setAdapter(playlistGridAdapter);
        progressBar = view.findViewById(R.id.loading_progress_bar);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        emptyTextView = view.findViewById(R.id.empty_textview);
        adViewSetup(view);



        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MainActivity) getActivity()).getchannelSection();
                ((MainActivity) getActivity()).getPlaylistDetail();
                ((MainActivity) getActivity()).getChannelDetail();
                ((MainActivity) getActivity()).getVideoDetails();
                // The grid and the empty layout are hidden during the reload, so only the swipe
                // spinner shows.
                recyclerView.setVisibility(View.GONE);
                emptyTextView.setVisibility(View.GONE);
                // Waits a fixed 3000 ms, not for the four requests to finish, then shows the empty
                // layout or the grid depending on whether playlists has rows at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (playlists.isEmpty()) {
                            progressBar.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                            recyclerView.setVisibility(View.GONE);
                            emptyTextView.setVisibility(View.VISIBLE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyTextView.setVisibility(View.GONE);
                        }
                    }
                }, 3000);

            }
        });

        return view;
    }

    /**
     * Loads the layout's native ad with video muted at start and the AdMob family extra set.
     */
    private void adViewSetup(View view) {
        final NativeExpressAdView adView = view.findViewById(R.id.adView);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        adView.setVideoOptions(videoOptions);

        Bundle extras = new Bundle();
        // This extra reaches only the AdMob adapter, through its network extras bundle.
        extras.putBoolean("is_designed_for_families", true);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(request);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume stores a newly obtained default instance; onStop closes the one held at that
        // point, and OnFavoriteButtonClick writes through it.
        realm = Realm.getDefaultInstance();
        // Both callbacks are set again on every resume, so the adapter points at this fragment.
        playlistGridAdapter.setAdpterCallBack(this);
        playlistGridAdapter.setOnCardClickListener(this);
        // With no rows yet, only the progress bar is visible.
        if (playlists.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If there are still no rows after 2000 ms, the progress bar gives way to the
                // empty layout; rows that arrive later are shown by the change listener.
                if (playlists.isEmpty()) {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    emptyTextView.setVisibility(View.VISIBLE);
                }

            }
        }, 2000);

        // Reveals the grid as soon as the results become non-empty. A change that leaves them
        // empty keeps the current views as they are. The listener of an earlier resume is removed
        // first, so the results hold one.
        if (realmChangeListener != null) {
            playlists.removeChangeListener(realmChangeListener);
        }
        realmChangeListener = new RealmChangeListener<RealmResults<RealmPlaylist>>() {
            @Override
            public void onChange(RealmResults<RealmPlaylist> element) {
                Log.d("Collection", String.valueOf(element.size()));
                if (element.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyTextView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        playlists.addChangeListener(realmChangeListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes whichever instance onResume last stored.
        realm.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the instance opened in onCreate, which query and playlists read.
        realm.close();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void willBeDisplayed() {

    }

    @Override
    public void willBeHidden() {

    }

    @Override
    public void refresh() {
        // Scrolls to the top only when an "index" argument above 0 is present; a missing key reads
        // as 0.
        if (getArguments().getInt("index", 0) > 0 && recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }


    /**
     * A card tap starts playback of that playlist in the host activity.
     */
    @Override
    public void OnChildCardClicked(String playlistID) {
        ((MainActivity) getActivity()).playYouTubePlaylist(playlistID);
    }

    @Override
    public void OnFavoriteButtonClick(String playlistID, final int position) {
        // The transaction dereferences this result, so playlistID must match a stored row.
        final RealmPlaylist realmPlaylist = realm.where(RealmPlaylist.class).equalTo("playlistID", playlistID).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Flips the flag: true becomes false and false becomes true.
                realmPlaylist.setFavorite(!(realmPlaylist.isFavorite()));
            }
        });

        // In the Favorite section an unfavorited row leaves the live results, so the removal at
        // the reported position is announced before the adapter gets the results again.
        if(fragmentwhere.equals("Favorite")){
            playlistGridAdapter.notifyItemRemoved(position);
            playlistGridAdapter.updateData(playlists);
        }
    }

    /**
     * This and the following card actions only pass the playlist ID on to MainActivity.
     */
    @Override
    public void OnFloatButtonClick(String playlistID) {
        ((MainActivity) getActivity()).Float(1, playlistID,"",0);
    }

    @Override
    public void OnShareButtonClick(String playlistID) {
        ((MainActivity) getActivity()).Share(2, playlistID);
    }

    @Override
    public void OnCastButtonClick(String playlistID) {
        ((MainActivity) getActivity()).Cast(2, playlistID);
    }

    @Override
    public void OnFloatingActionButtonClick(String playlistID) {
        ((MainActivity) getActivity()).initializeYouTubePlaylist(playlistID);
    }

}
