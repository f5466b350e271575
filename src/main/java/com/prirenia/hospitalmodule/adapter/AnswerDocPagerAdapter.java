package com.prirenia.hospitalmodule.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.prirenia.hospitalmodule.fragment.AnswerDocListFragment;

import java.util.ArrayList;
import java.util.List;

public class AnswerDocPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The constructor replaces this list with the caller's list, which sets the page count and
     * titles.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * -1 means no page loads until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public AnswerDocPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call returns a fresh fragment with no arguments. Its data is loaded from
        // setPrimaryItem.
        return new AnswerDocListFragment();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and recreate every page.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Loads the list of the page that was marked as selected
        AnswerDocListFragment fragment = (AnswerDocListFragment) super.instantiateItem(container, position);
        // Each page lists its question type, numbered from 1, so position 0 requests type "1".
        // This can run more than once for the same page, and each run requests a load.
        if (position == selectedPosition) {
            fragment.loadAnswerDocs("" + (position + 1), null);
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
