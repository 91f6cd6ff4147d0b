/*
 * Hosts the app's screens and starts every network fetch. On first run, creation seeds Realm with
 * the bundled playlist IDs. It then queues fetches for the main channel's sections, the stored
 * playlists, the stored channels and the unfinished videos. Opening a playlist puts a Realm-backed
 * video list under a docked player and queues that playlist's fetches; the adapters auto-update,
 * so rows appear as the fetches write them. Clicks from adapters and fragments arrive through the
 * listener methods, which play, share, cast, sort or page through the open playlist.
 */
package com.solvatro.utopkids;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import com.solvatro.utopkids.adapter.SearchAdapter;
import com.solvatro.utopkids.adapter.VideoAdapter;
import com.solvatro.utopkids.adapter.ViewPagerAdapter;
import com.solvatro.utopkids.objects.RealmChannel;
import com.solvatro.utopkids.objects.RealmPlaylist;
import com.solvatro.utopkids.objects.RealmVideo;
import com.solvatro.utopkids.objects.RealmVideoList;
import com.solvatro.utopkids.services.GetChannel;
import com.solvatro.utopkids.services.GetChannelSection;
import com.solvatro.utopkids.services.GetPlaylist;
import com.solvatro.utopkids.services.GetVideo;
import com.solvatro.utopkids.services.GetVideoDetails;
import com.solvatro.utopkids.services.GetYouTubeItems;
import com.solvatro.utopkids.services.GetYouTubeItemsTask;
import com.solvatro.utopkids.services.SearchYouTube;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import io.realm.Realm;
import io.realm.Sort;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * The three pages (Home, Playlist, Channel), the playlist screen with the player over them, the
 * search results, and the fetches that fill Realm. Fetches run one after another in the order
 * they are started.
 */
public class MainActivity extends AppCompatActivity implements VideoAdapter.OnVideoClickListener, SearchAdapter.OnVideoClickListener {

    /**
     * The player from the latest successful initialization; each play or cue overwrites it.
     */
    public static YouTubePlayer YPlayer;
    /**
     * The channel whose sections the first fetch in onCreate asks for.
     */
    static final String MAIN_CHANNEL_ID = "UClYiXQ2e1DUEPcWbcQtq1NA";
    /**
     * Indexed by the type argument of Share and Cast: 1 prefixes a video ID, 2 a playlist ID and 3
     * a channel ID.
     */
    private static final String[] ADDRESSES = {"", "https://www.youtube.com/watch?v=",
            "https://www.youtube.com/playlist?list=", "https://www.youtube.com/channel/"};

    Realm realm;
    ViewPagerAdapter viewPagerAdapter;
    YouTubePlayerSupportFragment playerFragment;
    FrameLayout player;
    RecyclerView videoList;
    RecyclerView searchList;
    VideoAdapter videoAdapter;
    /**
     * The item fetch of the open playlist, kept so Load More runs the same object again.
     */
    GetVideo getVideo;
    String playlistID;
    /**
     * Order of the open playlist's videos by position; reset to ascending on each opening and
     * flipped by the sort button.
     */
    Sort videoSort = Sort.ASCENDING;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        realm = Realm.getDefaultInstance();

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 2 keeps both other pages alive from any of the three, so no page is recreated
        // when swiping.
        viewPager.setOffscreenPageLimit(2);

        player = findViewById(R.id.player);
        playerFragment = YouTubePlayerSupportFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.player, playerFragment).commit();
        videoList = findViewById(R.id.video_list);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        searchList = findViewById(R.id.search_list);
        searchList.setLayoutManager(new LinearLayoutManager(this));

        // Seeds only when no bundled row exists, so later launches keep the rows already stored.
        if (realm.where(RealmPlaylist.class).equalTo("fromJson", true).findFirst() == null) {
            storeBundledPlaylists();
        }
        // These four fetches are queued in this order, so any of them that reads Realm when it
        // runs sees what the earlier ones stored.
        getchannelSection();
        getPlaylistDetail();
        getChannelDetail();
        getVideoDetails();
    }

    /**
     * Stores the bundled list of playlist IDs as fromJson rows, in the list's order.
     */
    private void storeBundledPlaylists() {
        final JSONArray ids;
        try (InputStream in = getAssets().open("playlists.json")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // file as one token.
            ids = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            // An unreadable or malformed asset stops onCreate with this exception.
            throw new IllegalStateException("The bundled playlist list cannot be read", e);
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i = 0; i < ids.length(); i++) {
                    RealmPlaylist playlist = new RealmPlaylist();
                    playlist.setPlaylistID(ids.optString(i));
                    playlist.setFromJson(true);
                    // The index keeps the file's order; the fourth ID gets position 3.
                    playlist.setPlaylistPosition(i);
                    realm.insertOrUpdate(playlist);
                }
            }
        });
    }

    /**
     * A fetch that fails to start is logged and reported as false, and each caller then skips
     * queuing it.
     */
    private boolean init(GetYouTubeItems items) {
        try {
            items.init();
            return true;
        } catch (IOException e) {
            Log.d("YC", "Could not start: " + e);
            return false;
        }
    }

    /** Runs the fetch in the background, after the fetches started before it. */
    private void fetch(GetYouTubeItems items) {
        new GetYouTubeItemsTask(items).execute();
    }

    /** Fetches the details of the videos whose comma-separated IDs videoIDs gives when the fetch runs. */
    private void fetchVideoDetails(final int realmType, final Callable<String> videoIDs) {
        // The ID source is called inside getNextItems, when the queued fetch runs, so it sees rows
        // written by fetches queued before it. Null or empty IDs skip the request, and an
        // exception from the source becomes an IllegalStateException.
        GetVideoDetails getVideoDetails = new GetVideoDetails() {
            @Override
            public void getNextItems() {
                String ids;
                try {
                    ids = videoIDs.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                if (ids != null && !ids.isEmpty()) {
                    // The realm type is passed through unchanged: callers use 0 for stored videos
                    // and 1 for search results.
                    setRealm(realmType);
                    setVideoID(ids);
                    super.getNextItems();
                }
            }
        };
        if (init(getVideoDetails)) {
            fetch(getVideoDetails);
        }
    }

    public void getchannelSection() {
        GetChannelSection getChannelSection = new GetChannelSection();
        if (init(getChannelSection)) {
            getChannelSection.setChannelID(MAIN_CHANNEL_ID);
            fetch(getChannelSection);
        }
    }

    /** Up to 50 of the IDs, comma-separated, as one request takes them. */
    private static String firstFifty(List<String> ids) {
        // With 120 IDs this joins indexes 0 to 49; with 3 it joins all three; with none it gives
        // an empty string.
        return TextUtils.join(",", ids.subList(0, Math.min(50, ids.size())));
    }

    public void getPlaylistDetail() {
        List<String> ids = new ArrayList<>();
        // Unlike the channel fetch, the playlist IDs are read here, when the fetch is queued, not
        // when it runs.
        for (RealmPlaylist playlist : realm.where(RealmPlaylist.class).findAll()) {
            ids.add(playlist.getPlaylistID());
        }
        GetPlaylist getPlaylist = new GetPlaylist();
        if (init(getPlaylist)) {
            getPlaylist.setPlaylistID(new StringBuilder(firstFifty(ids)));
            fetch(getPlaylist);
        }
    }

    /** Fetches the channels that are stored when the fetch runs, after the section fetch before it. */
    public void getChannelDetail() {
        GetChannel getChannel = new GetChannel() {
            @Override
            public void getNextItems() {
                List<String> ids = new ArrayList<>();
                // Uses its own default instance because the query runs on the fetch's background
                // thread, and Realm instances are tied to the thread that opened them.
                for (RealmChannel channel : Realm.getDefaultInstance().where(RealmChannel.class).findAll()) {
                    ids.add(channel.getChannelID());
                }
                if (!ids.isEmpty()) {
                    setChannelID(firstFifty(ids));
                    super.getNextItems();
                }
            }
        };
        if (init(getChannel)) {
            fetch(getChannel);
        }
    }

    public void getVideoDetails() {
        fetchVideoDetails(0, new Callable<String>() {
            @Override
            public String call() {
                List<String> ids = new ArrayList<>();
                // Only videos whose completed flag is false are asked for.
                for (RealmVideo video : Realm.getDefaultInstance().where(RealmVideo.class).equalTo("completed", false).findAll()) {
                    ids.add(video.getVideoID());
                }
                return firstFifty(ids);
            }
        });
    }

    public String getRegions() {
        // The country code of the configuration's primary locale.
        return getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Opens the playlist screen: the player above the playlist's videos. Fetches the playlist's
     * details, its first page of items and their details, and plays it from the start.
     */
    public void playYouTubePlaylist(final String playlistID) {
        this.playlistID = playlistID;
        // A playlist opened from outside the stored list gets a row holding only its ID, without
        // the bundled flag or a position.
        if (realm.where(RealmPlaylist.class).equalTo("playlistID", playlistID).findFirst() == null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmPlaylist playlist = new RealmPlaylist();
                    playlist.setPlaylistID(playlistID);
                    realm.insertOrUpdate(playlist);
                }
            });
        }
        // Reset so that the first sort click always switches to descending.
        videoSort = Sort.ASCENDING;
        // Created before the fetches are queued; with auto-update on, the list fills as the item
        // fetch writes rows for this playlist.
        videoAdapter = new VideoAdapter(realm.where(RealmVideoList.class).equalTo("playlistID", playlistID)
                .findAllSorted("position", videoSort), true);
        videoAdapter.setOnVideoClickListener(this);
        videoList.setAdapter(videoAdapter);

        GetPlaylist getPlaylist = new GetPlaylist();
        if (init(getPlaylist)) {
            getPlaylist.setPlaylistID(new StringBuilder(playlistID));
            fetch(getPlaylist);
        }
        getVideo = new GetVideo();
        if (init(getVideo)) {
            getVideo.setPlaylistID(playlistID);
            fetch(getVideo);
            // Queued right after the item fetch, so its IDs come from the page that fetch has just
            // loaded; it is skipped along with that fetch when the item fetch fails to start.
            fetchPageDetails();
        }

        // Docks the player full width at the top and shows the video list, then starts the
        // playlist at its first item.
        showPlayer(false);
        play(playlistID, "", 0);
    }

    private void fetchPageDetails() {
        // Captures the current fetch, so a playlist opened later, which replaces the field, does
        // not change the page this detail fetch reads.
        final GetVideo page = getVideo;
        fetchVideoDetails(0, new Callable<String>() {
            @Override
            public String call() {
                return page.getVideoList();
            }
        });
    }

    /** Plays the channel's uploads, fetching the channel first where its uploads playlist isn't stored. */
    public void playChannelUploads(final String channelID) {
        RealmChannel channel = realm.where(RealmChannel.class).equalTo("channelID", channelID).findFirst();
        // A missing channel and an empty upload playlist both lead to the fetch below.
        if (channel != null && !channel.getUploadPlaylist().isEmpty()) {
            playYouTubePlaylist(channel.getUploadPlaylist());
            return;
        }
        GetChannel getChannel = new GetChannel();
        if (!init(getChannel)) {
            return;
        }
        getChannel.setChannelID(channelID);
        // The subclass adds an onPostExecute that rereads the channel once the fetch finishes; if
        // it still has no upload playlist, nothing plays.
        new GetYouTubeItemsTask(getChannel) {
            @Override
            protected void onPostExecute(GetYouTubeItems items) {
                RealmChannel channel = realm.where(RealmChannel.class).equalTo("channelID", channelID).findFirst();
                if (channel != null && !channel.getUploadPlaylist().isEmpty()) {
                    playYouTubePlaylist(channel.getUploadPlaylist());
                }
            }
        }.execute();
    }

    public void initializeYouTubePlaylist(final String playlistID) {
        // Only a hidden player is switched to the floating box; a docked player stays docked.
        if (player.getVisibility() != View.VISIBLE) {
            showPlayer(true);
        }
        // cuePlaylist loads the playlist into the player without starting playback.
        playerFragment.initialize(getString(R.string.YOUTUBEKEY), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer youTubePlayer, boolean wasRestored) {
                YPlayer = youTubePlayer;
                YPlayer.cuePlaylist(playlistID);
            }
        });
    }

    /** Plays the playlist from position, or the video alone where playlistID is empty. */
    private void play(final String playlistID, final String videoID, final int position) {
        playerFragment.initialize(getString(R.string.YOUTUBEKEY), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer youTubePlayer, boolean wasRestored) {
                YPlayer = youTubePlayer;
                if (playlistID.isEmpty()) {
                    YPlayer.loadVideo(videoID);
                } else {
                    // Starts at the item at index position, from time 0 milliseconds.
                    YPlayer.loadPlaylist(playlistID, position, 0);
                }
            }
        });
    }

    /** The player on top of the playlist screen, or as a small floating box over the pages. */
    private void showPlayer(boolean floating) {
        // Sizes are in dp scaled by density; at density 2.0 the floating box is 400 by 240 pixels
        // and the docked player is 400 pixels tall.
        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = floating
                ? new FrameLayout.LayoutParams((int) (200 * density), (int) (120 * density), Gravity.BOTTOM | Gravity.END)
                : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (200 * density), Gravity.TOP);
        player.setLayoutParams(params);
        player.setVisibility(View.VISIBLE);
        // A floating player hides the video list, so the pages underneath show through.
        videoList.setVisibility(floating ? View.GONE : View.VISIBLE);
    }

    public void Float(int type, String playlistID, String videoID, int position) {
        showPlayer(true);
        play(playlistID, videoID, position);
    }

    /**
     * The chooser lets the user pick which app sends the address text.
     */
    public void Share(int type, String id) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, ADDRESSES[type] + id);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    public void Cast(int type, String id) {
        // Opens the address in whichever app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ADDRESSES[type] + id)));
    }

    @Override
    public void OnFloatingActionButtonClick(String playlistId, String videoId, int position) {
        // Cues the playlist in the player and floats the player if it was hidden.
        initializeYouTubePlaylist(playlistId);
    }

    @Override
    public void OnVideoClicked(String playlistId, String videoId, int position) {
        play(playlistId, videoId, position);
    }

    @Override
    public void OnChannelTitleClick(String channelId, String channelTitle) {
        playChannelUploads(channelId);
    }

    @Override
    public void OnLoadMoreButtonClick(String playlistID) {
        // Runs the open playlist's item fetch again, then a detail fetch for the page it loads;
        // needs a playlist to have been opened first.
        fetch(getVideo);
        fetchPageDetails();
    }

    @Override
    public void OnShareButtonClick(String playlistID, String videoID, int position) {
        // An empty video ID means the playlist card itself, so the playlist address is shared;
        // otherwise the single video's address is shared.
        if (videoID.isEmpty()) {
            Share(2, playlistID);
        } else {
            Share(1, videoID);
        }
    }

    @Override
    public void OnCastButtonClick(String playlistID, String videoID, int position) {
        // Same choice as sharing: an empty video ID opens the playlist address.
        if (videoID.isEmpty()) {
            Cast(2, playlistID);
        } else {
            Cast(1, videoID);
        }
    }

    @Override
    public void OnFloatButtonClick(String playlistID, String videoID, int position) {
        Float(1, playlistID, videoID, position);
    }

    @Override
    public void OnSortButtonClick() {
        // Needs an open playlist, because videoAdapter and playlistID are set in
        // playYouTubePlaylist. updateData moves the change listener to the newly sorted results.
        videoSort = videoSort == Sort.ASCENDING ? Sort.DESCENDING : Sort.ASCENDING;
        videoAdapter.updateData(realm.where(RealmVideoList.class).equalTo("playlistID", playlistID)
                .findAllSorted("position", videoSort));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled; the change handler's false leaves
                // typing to the SearchView's default behavior.
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    /**
     * Searches in the background, then fetches the results' details into the search database, and
     * lists the results over the pages. An empty query starts nothing.
     */
    public void search(String query) {
        // A query made only of spaces also returns here.
        if (query.trim().isEmpty()) {
            return;
        }
        final SearchYouTube searchYouTube = new SearchYouTube();
        if (!init(searchYouTube)) {
            return;
        }
        searchYouTube.setQuery(query);
        fetch(searchYouTube);
        // Queued after the search, so the source reads the search's video list after the search
        // has run.
        fetchVideoDetails(1, new Callable<String>() {
            @Override
            public String call() {
                return searchYouTube.getVideoList();
            }
        });
        // Reads the search database filtered by this exact query and ordered by searchPosition;
        // with auto-update on, results appear as the fetches store them.
        SearchAdapter searchAdapter = new SearchAdapter(Realm.getInstance(MyApplication.searchConfig).where(RealmVideo.class)
                .equalTo("query", query).findAllSorted("searchPosition", Sort.ASCENDING), true);
        searchAdapter.setOnVideoClickListener(this);
        searchList.setAdapter(searchAdapter);
        searchList.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnSearchResultClicked(String videoID) {
        // A search result plays alone in the floating player, because the playlist ID is empty.
        Float(1, "", videoID, 0);
    }

    @Override
    public void onBackPressed() {
        // Back closes the search list first, then the playlist screen with its player. A floating
        // player has its list hidden, so back then falls through to the default handling.
        if (searchList.getVisibility() == View.VISIBLE) {
            searchList.setVisibility(View.GONE);
        } else if (videoList.getVisibility() == View.VISIBLE) {
            videoList.setVisibility(View.GONE);
            player.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
