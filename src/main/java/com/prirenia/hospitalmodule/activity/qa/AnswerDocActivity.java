/*
 * Shows the expert Q&A screen, with three stage tabs over a ViewPager. The pager uses the adapter
 * class from the adapter package, built with the titles. A tab listener and a page listener keep
 * that adapter's selected position equal to the current page, whether the user taps a tab or
 * swipes. The menu item opens MyQuestionActivity and the search button opens
 * SearchQuestionActivity.
 */
package com.prirenia.hospitalmodule.activity.qa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.hospitalmodule.R;
import com.example.hospitalmodule.R2;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.hospitalmodule.fragment.AnswerDocListFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AnswerDocActivity extends BaseToolBarActivity {

    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.viewpager)
    ViewPager mViewPager;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The fully qualified name is needed because the inner class below has the same simple name
     * and would otherwise be picked.
     */
    com.prirenia.hospitalmodule.adapter.AnswerDocPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_doc);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar,R.id.toolbar_title,"专家答疑");
        // Records an analytics event with Umeng each time the screen is created.
        MobclickAgent.onEvent(this,"ACTION_QA");
        titles.add("初孕阶段");
        titles.add("孕中晚期");
        titles.add("产后阶段");
        fragments.add(new AnswerDocListFragment());
        fragments.add(new AnswerDocListFragment());
        fragments.add(new AnswerDocListFragment());
        // Only the titles are passed in; the fragments list built above is read only by the inner
        // adapter class.
        pagerAdapter = new com.prirenia.hospitalmodule.adapter.AnswerDocPagerAdapter(getSupportFragmentManager(), titles);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 around any page keeps all three pages alive at once.
        mViewPager.setOffscreenPageLimit(2);
        // After 400 ms on the main thread, marks page 0 as selected and asks the adapter to
        // redraw.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pagerAdapter.setSelectedPosition(0);
                pagerAdapter.notifyDataSetChanged();
            }
        },400);
        // Builds the tabs from the pager adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 添加菜单项
        getMenuInflater().inflate(R.menu.submit, menu);
        menu.findItem(R.id.submit).setTitle("我的提问");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (R.id.submit == id) {
            Intent in = new Intent(this,MyQuestionActivity.class);
            startActivity(in);
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R2.id.btn_search)
    public void search(){
        Intent in = new Intent(this,SearchQuestionActivity.class);
        startActivity(in);
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Does nothing when the tab already matches the page, for example when the pager's own
            // page change selected the tab.
            if (tab.getPosition() != mViewPager.getCurrentItem()) {
                // The adapter's selection is updated before the pager moves.
                pagerAdapter.setSelectedPosition(tab.getPosition());
                mViewPager.setCurrentItem(tab.getPosition());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener =new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
           // Covers swipes, which change the page without going through the tab listener.
           pagerAdapter.setSelectedPosition(position);
           mViewPager.setCurrentItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Pages come from the fragments list and titles from the titles list, by the same position.
     */
    class AnswerDocPagerAdapter extends FragmentPagerAdapter {

        public AnswerDocPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 3, matching the three entries added to titles and fragments in onCreate.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
