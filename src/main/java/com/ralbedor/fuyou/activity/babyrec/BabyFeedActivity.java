/*
 * Shows a feeding screen with two tabs, breast and bottle, each a fragment given the record id
 * from the launching intent. onCreate reads the id, builds the fragments in tab order into the
 * shared list behind the pager adapter, and then links a MagicIndicator tab strip to the pager.
 * Each tab pairs an icon with a label. Selection swaps the icon for its selected variant, and
 * swiping scales the leaving and entering icons. Titles and fragments must keep matching length
 * and order, since the indicator counts titles and the pager counts fragments.
 */
package com.ralbedor.fuyou.activity.babyrec;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.fragment.home.BabyBottleFeedFragment;
import com.ralbedor.fuyou.fragment.home.BabyBreastFeedFragment;
import com.prirenia.basictools.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class BabyFeedActivity extends BaseToolBarActivity {

    /**
     * Stays null when the intent has no extras or no "id" extra, and both fragments then receive a
     * null "id".
     */
    private String recordId;

    @BindView(R.id.magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;


    /**
     * Entry 0 labels the breast fragment and entry 1 the bottle fragment. The icon choice in the
     * title listener also assumes index 0 is breast.
     */
    String[] titles = {"母乳", "瓶喂"};

    /**
     * Filled once in onCreate. FeedFragmentAdapter reads it for both page count and page lookup.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_feed);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title, "喂奶");

        if(getIntent().getExtras()!=null){
            recordId=getIntent().getExtras().getString("id");
        }

        //创建两个fragment
        BabyBreastFeedFragment breastFeedFragment = new BabyBreastFeedFragment();
        BabyBottleFeedFragment bottleFeedFragment = new BabyBottleFeedFragment();

        // Both fragments get this one bundle, so both read the same id.
        Bundle bundle = new Bundle();
        bundle.putString("id", recordId);
        breastFeedFragment.setArguments(bundle);
        bottleFeedFragment.setArguments(bundle);

        fragments.add(breastFeedFragment);
        fragments.add(bottleFeedFragment);

        // No offscreen limit is set. With two pages, ViewPager's default limit of one already
        // keeps the other page alive.
        FeedFragmentAdapter adapter = new FeedFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        //指示器
        setupMagicIndicator();
    }

    private void setupMagicIndicator() {
        mIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.baby_feed_title_layout, null);
                // The image and text come from this tab's own inflated layout, so the listeners
                // below change only this tab.
                final ImageView titleImg = view.findViewById(R.id.title_img);
                final TextView titleText = view.findViewById(R.id.title_text);
                titleText.setText(titles[index]);

                commonPagerTitleView.setContentView(view);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                        // Index 0 gets the breast icons and any other index gets the bottle icons.
                        // A third tab would therefore show bottle icons too.
                        if (index == 0) titleImg.setImageResource(R.drawable.ic_baby_breast_selected);
                        else titleImg.setImageResource(R.drawable.ic_baby_bottle_selected);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(context.getResources().getColor(R.color.text_gray));
                        if (index == 0) titleImg.setImageResource(R.drawable.ic_baby_breast);
                        else titleImg.setImageResource(R.drawable.ic_baby_bottle);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        //正在离开图标大小变换
                        titleImg.setScaleX(1.1f-leavePercent*0.2f);
                        titleImg.setScaleY(1.1f-leavePercent*0.2f);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        //正在进入图标大小变换
                        titleImg.setScaleX(0.9f+enterPercent*0.2f);
                        titleImg.setScaleY(0.9f+enterPercent*0.2f);
                    }
                });


                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selects the page at the tab's index, relying on titles and fragments
                        // sharing their order.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is drawn at a fixed 100 dp converted to pixels, not at the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 100));
                // Accelerating start and decelerating end make the line stretch and then shrink
                // between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.colorPrimaryDark));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                //比例,调整宽度
                return !(index == 2) ? 1.0f : 1.0f;
            }
        });

        mIndicator.setNavigator(commonNavigator);
        // Binding feeds swipe progress to the indicator, which drives the onEnter and onLeave icon
        // scaling above.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /**
     * Inner class reading the activity's fragments list. getItem returns the prebuilt fragment for
     * the position.
     */
    class FeedFragmentAdapter extends FragmentPagerAdapter {

        public FeedFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
