/*
 * Shows a diaper screen with three swipeable tabs. Each tab is a fragment that receives the record
 * id passed in the launching intent. onCreate reads the id, builds the fragments in tab order into
 * the shared fragments list behind the pager adapter, and then links a MagicIndicator tab strip to
 * the pager. The titles array and the fragments list must keep the same length and order. The
 * indicator counts titles while the pager counts fragments, and a tab click selects the page at
 * the tab's own index.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.fragment.home.BabyPeeFragment;
import com.ralbedor.fuyou.fragment.home.BabyShitFragment;
import com.ralbedor.fuyou.fragment.home.BabyShitPeeFragment;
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

public class BabyDiaperActivity extends BaseToolBarActivity {
    /**
     * Stays null when the intent has no extras or no "id" extra. The fragments then receive a
     * bundle whose "id" entry is null.
     */
    private String recordId;

    @BindView(R.id.magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;

    /**
     * The indicator reads these by index, and entry i labels fragment i. Reordering one without
     * the other would put labels over the wrong pages.
     */
    String[] titles = {"臭臭", "嘘嘘", "臭臭嘘嘘"};

    /**
     * Filled once in onCreate. DiaperFragmentAdapter reads it directly for both page count and
     * page lookup.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_diaper);
        // Must follow setContentView, because binding looks up mIndicator and mViewPager in the
        // inflated layout. Both are used later in this method.
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title, "换尿布");

        if(getIntent().getExtras()!=null){
            recordId=getIntent().getExtras().getString("id");
        }

        //创建三个fragment
        BabyShitFragment shitFragment = new BabyShitFragment();
        BabyPeeFragment peeFragment = new BabyPeeFragment();
        BabyShitPeeFragment allFragment = new BabyShitPeeFragment();

        // One bundle is given to all three fragments, so they all see the same "id" value.
        Bundle bundle = new Bundle();
        bundle.putString("id", recordId);
        shitFragment.setArguments(bundle);
        peeFragment.setArguments(bundle);
        allFragment.setArguments(bundle);

        // The add order fixes the page order: page 0 is the first fragment added and page 2 the
        // last.
        fragments.add(shitFragment);
        fragments.add(peeFragment);
        fragments.add(allFragment);

        DiaperFragmentAdapter adapter = new DiaperFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every other page alive from any selected page. From
        // page 0, pages 1 and 2 are both retained, so no fragment view is torn down while swiping.
        mViewPager.setOffscreenPageLimit(2);


        //指示器
        setupMagicIndicator();

    }


    private void setupMagicIndicator() {
        mIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null array. With the field initializer it returns 3.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own copy of the title layout, so titleText captured here
                // belongs only to this tab.
                View view = LayoutInflater.from(context).inflate(R.layout.baby_diaper_title_layout, null);
                final TextView titleText = view.findViewById(R.id.title_text);
                titleText.setText(titles[index]);

                commonPagerTitleView.setContentView(view);
                // The selected tab's text turns colorPrimaryDark and the others turn text_gray.
                // onLeave and onEnter are empty, so titles keep their size while swiping.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(context.getResources().getColor(R.color.text_gray));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                       //不改变大小
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        //不改变大小
                    }
                });


                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tab's index doubles as the page position, which holds only while
                        // titles and fragments share their order.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set next, 100 dp converted to
                // pixels, rather than matching each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 100));
                // The leading edge accelerates and the trailing edge decelerates, so the line
                // stretches and then shrinks as it moves between tabs.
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
        // Forwards the pager's scroll and selection events to the indicator, so the line and the
        // title colors follow swipes as well as clicks.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /**
     * Inner class so it can read the activity's fragments list. getItem hands back the prebuilt
     * fragment for a position instead of creating a new one.
     */
    class DiaperFragmentAdapter extends FragmentPagerAdapter {

        public DiaperFragmentAdapter(FragmentManager fm) {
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
