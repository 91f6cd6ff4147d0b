/*
 * Checks the channel page end to end. It covers group titles in order and localized, one group
 * expanded at a time with its channel grid, and a channel's favorite, share and open actions. It
 * also covers the refetch of a channel whose uploads playlist is blank, and where
 * ChannelChildAdapter places ad cells for one and two columns.
 */
package com.solvatro.utopkids;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvatro.utopkids.Fragments.ChannelFragment;
import com.solvatro.utopkids.adapter.ChannelChildAdapter;
import com.solvatro.utopkids.objects.MultipleChannel;
import com.solvatro.utopkids.objects.RealmChannel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChannelTest extends AppTest {

    /**
     * French qualifiers set the locale, so the first group is expected under its French title and
     * the subscriber count with French digit grouping.
     */
    @Test
    @Config(qualifiers = "fr")
    public void groupsListInOrderAndAClickExpandsOneGroupWithItsChannels() throws Exception {
        MainActivity activity = start();
        View page = page(activity, ChannelFragment.class);
        RecyclerView groups = page.findViewById(R.id.group_list);
        RecyclerView channels = page.findViewById(R.id.channel_grid);

        assertEquals("Amis des dessins animes", text(row(groups, 0), R.id.multiple_channel_title));
        assertEquals("Learn and Play", text(row(groups, 1), R.id.multiple_channel_title));
        assertEquals(View.GONE, channels.getVisibility());

        // Opening group 1 and then group 0 checks that opening one group closes the other, leaving
        // exactly one expanded row in Realm.
        row(groups, 1).performClick();
        settle();
        row(groups, 0).performClick();
        settle();
        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(MultipleChannel.class).equalTo("expanded", true).findAll().size());
        assertEquals(View.VISIBLE, channels.getVisibility());
        assertEquals(6, channels.getAdapter().getItemCount());
        assertEquals("Dessins Soleil", text(row(channels, 0), R.id.textView));
        // French grouping uses U+202F or U+00A0 depending on the platform's locale data; both
        // become plain spaces, so either passes.
        assertEquals("1 234 567", text(row(channels, 0), R.id.sub_text).replace('\u202f', ' ').replace('\u00a0', ' '));
        assertEquals("Tiny Builders", text(row(channels, 2), R.id.textView));

        // A second click on the open group closes it and hides the grid.
        row(groups, 0).performClick();
        settle();
        assertEquals(View.GONE, channels.getVisibility());
        assertEquals(0, realm.where(MultipleChannel.class).equalTo("expanded", true).findAll().size());
    }

    @Test
    public void aChannelsFavoriteShareAndClickWork() throws Exception {
        MainActivity activity = start();
        View page = page(activity, ChannelFragment.class);
        row((RecyclerView) page.findViewById(R.id.group_list), 0).performClick();
        settle();
        RecyclerView channels = page.findViewById(R.id.channel_grid);

        // row binds a fresh holder each time, so each action goes through the adapter's handlers,
        // and its state is read back from Realm.
        row(channels, 1).findViewById(R.id.favorite_button).performClick();
        assertTrue(Realm.getDefaultInstance().where(RealmChannel.class).equalTo("channelID", "UCRhymeGarden").findFirst().isFavorite());

        row(channels, 1).findViewById(R.id.share_button).performClick();
        // The click starts a chooser; its EXTRA_INTENT is the share intent carrying the channel
        // URL.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.com/channel/UCRhymeGarden", share.getStringExtra(Intent.EXTRA_TEXT));

        row(channels, 1).performClick();
        settle();
        RecyclerView videos = activity.findViewById(R.id.video_list);
        assertEquals(View.VISIBLE, videos.getVisibility());
        assertEquals("Uploads from Rhyme Garden", text(row(videos, 0), R.id.video_title));
        assertEquals("Playing playlist UURhymeGarden from index 0", player(activity));
    }

    @Test
    public void aChannelTitleOnThePlaylistScreenFetchesTheChannelWhereItsUploadsArentStored() throws Exception {
        MainActivity activity = start();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A blank uploads ID makes the title click fetch the channel again; the reply
                // restores UUPaintPals, which the player then uses.
                realm.where(RealmChannel.class).equalTo("channelID", "UCPaintPals").findFirst().setUploadPlaylist("");
            }
        });

        activity.OnChannelTitleClick("UCPaintPals", "Paint Pals");
        settle();

        assertEquals("Playing playlist UUPaintPals from index 0", player(activity));
        assertEquals("Uploads from Paint Pals", text(row((RecyclerView) activity.findViewById(R.id.video_list), 0), R.id.video_title));
    }

    @Test
    public void adCellsTakeEvery4TimesColumnsPlusOnethSlotPastTheFifthAd() throws Exception {
        start();
        // Dividing 130 dp and 250 dp by Utils' 120 dp channel cell gives the 1 and 2 columns
        // passed below.
        RuntimeEnvironment.setQualifiers("w130dp");
        // One column: 30 channels plus 30/4 = 7 ads gives 37 slots, with ads at 4, 9, ..., 34.
        // Slot 30 has six ads before it, so it shows channel 24.
        assertSlots(1, 30, 34, 30, 24);
        RuntimeEnvironment.setQualifiers("w250dp");
        // Two columns: 60 channels plus 60/8 = 7 ads gives 67 slots, with ads at 8, 17, ..., 62.
        // Slot 54 follows six ads, so it shows channel 48.
        assertSlots(2, 60, 53, 54, 48);
    }

    /** With count channels, adPosition is an ad and position shows the channel at index. */
    private static void assertSlots(int columns, final int count, int adPosition, int position, int index) {
        final RealmList<RealmChannel> stored = new RealmList<>();
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i = 0; i < count; i++) {
                    // IDs carry the count, so the two calls in one test make distinct keys;
                    // createObject throws on a key that is already stored.
                    RealmChannel channel = realm.createObject(RealmChannel.class, "c" + count + "-" + i);
                    channel.setDefaultTitle("channel " + i);
                    stored.add(channel);
                }
            }
        });
        ChannelChildAdapter adapter = new ChannelChildAdapter(stored, false);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));

        // One ad follows every 4 × columns channels; a remainder smaller than that adds no ad.
        assertEquals(count + count / (4 * columns), adapter.getItemCount());
        // Ads start at slot 4 × columns and repeat every 4 × columns + 1 slots: the channels in
        // between plus the ad itself.
        for (int ad = 4 * columns; ad < adapter.getItemCount(); ad += 4 * columns + 1) {
            assertEquals(ChannelChildAdapter.TYPE_ADS, adapter.getItemViewType(ad));
        }
        assertEquals(ChannelChildAdapter.TYPE_ADS, adapter.getItemViewType(adPosition));
        assertEquals(ChannelChildAdapter.TYPE_ITEM, adapter.getItemViewType(adPosition - 1));
        assertEquals("channel " + index, text(row(list, position), R.id.textView));
        assertFalse(row(list, adPosition).findViewById(R.id.adView) == null);
    }
}
