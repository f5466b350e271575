/*
 * Shows collected items in two tabs, an article fragment and a video fragment, paged by a
 * ViewPager linked to a TabLayout. titles and fragments are parallel lists filled in onCreate
 * before the adapter is set. The inner adapter reads both by position, so they must keep the same
 * length and order.
 */
package com.ralbedor.fuyou.activity.person;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.fragment.CollectArticleFragment;
import com.ralbedor.fuyou.fragment.CollectVideoFragment;
import com.prirenia.basictools.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseToolBarActivity{

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getString(R.string.person_main_item_topic));

        //初始化标题栏
        titles.add("");
        titles.add("");

        //初始化fragment
        fragments.add(new CollectArticleFragment());
        fragments.add(new CollectVideoFragment());

        // FragmentPagerAdapter reuses fragments the manager already holds for a page and calls
        // getItem only for pages it lacks.
        CollectionPagerAdapter pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * An inner class, so it can read the activity's two lists directly.
     */
    class CollectionPagerAdapter extends FragmentPagerAdapter {

        public CollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1, matching the fragments list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            //This is used to set the text of each tab’s title.
            return titles.get(position);
        }
    }
}
