/*
 * Serves a fixed set of three pages to a ViewPager, built once in the constructor in the order
 * home, playlist, channel, and tracks which page is current. getItem and setPrimaryItem both
 * update currentFragment, and getCurrentFragment returns it to callers. Because getItemPosition
 * returns POSITION_NONE, either notify method makes the pager drop and re-add every page.
 */
package com.solvatro.utopkids.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.solvatro.utopkids.Fragments.ChannelFragment;
import com.solvatro.utopkids.Fragments.FragmentEx;
import com.solvatro.utopkids.Fragments.HomeFragment;
import com.solvatro.utopkids.Fragments.PlaylistFragment;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private FragmentEx currentFragment;
    private ArrayList<FragmentEx> fragments = new ArrayList<> ();
    private int position;

    public  ViewPagerAdapter(FragmentManager fm) {
        super(fm);

        // Pages are created once here, so getItem hands back these same instances rather than new
        // ones.
        HomeFragment homeFragment = HomeFragment.newInstance("","");
        PlaylistFragment playlistFragment = PlaylistFragment.newInstance("","");
        ChannelFragment channelFragment = ChannelFragment.newInstance("","");


        fragments.clear();
        fragments.add(homeFragment);
        fragments.add(playlistFragment);
        fragments.add(channelFragment);
    }

    @Override
    public FragmentEx getItem(int position) {
        // position must be 0 to 2; any other value throws from the list.
        currentFragment = fragments.get(position);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (getCurrentFragment() != object) {
            currentFragment = ((FragmentEx) object);
            position = this.position;
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every page get recreated on notifyDataSetChanged()
        return POSITION_NONE;
    }

    public FragmentEx getCurrentFragment() {
        return currentFragment;
    }

    public void notifyDataSetChangedChannel() {
        notifyDataSetChanged();
    }

    public void notifyDataSetChangedOrientation() {
        notifyDataSetChanged();
    }
}
