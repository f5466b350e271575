/*
 * Shows the baby record screen: a card pager of the user's children on top and two tabs below,
 * records and statistics. The two tab fragments are told which child is selected. The child list
 * first comes from the intent, then is reloaded through HealthBookChildPresenter on every
 * onResume. onChildListLoaded stores the new list and calls populateChildViews, which rebuilds the
 * card pager and pushes the selected child's id, name and age to the views and both fragments.
 * selectedIndex is the state shared by the card pager, the edit button and the fragments, and an
 * empty or null list hides the card area instead.
 */
package com.ralbedor.fuyou.activity.babyrec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.healthbook.child.HealthBookChildAddActivity;
import com.ralbedor.fuyou.activity.healthbook.child.HealthBookChildEditActivity;
import com.ralbedor.fuyou.adapter.healthbook.HealthBookChildPagerAdapter;
import com.ralbedor.fuyou.fragment.home.BabyCountFragment;
import com.ralbedor.fuyou.fragment.home.BabyRecFragment;
import com.ralbedor.fuyou.presenter.healthbook.child.HealthBookChildPresenter;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.view.healthbook.child.HealthBookChildView;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookChildFlag;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookData;
import com.prirenia.basictools.utils.ChildPageTransformer;
import com.prirenia.basictools.utils.DateUtils;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BabyRecActivity extends BaseToolBarActivity implements HealthBookChildView {

    /**
     * onCreate forwards this container's touches to the card pager, so swipes outside the pager's
     * own bounds still move the cards.
     */
    @BindView(R.id.health_book_child_layout_container)
    View mContainerLayout;
    @BindView(R.id.health_book_child_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.rl_vp)
    RelativeLayout babyRl;
    @BindView(R.id.health_book_child_headedit)
    ImageView mImageHeadEdit;
    @BindView(R.id.health_book_child_babyname)
    TextView mTextBabyname;
    @BindView(R.id.health_book_child_babyage)
    TextView mAge;

    /**
     * Created in onCreate. It reports back through the HealthBookChildView callbacks implemented
     * below.
     */
    HealthBookChildPresenter healthBookPresenter;
    /**
     * Starts as the intent's "object" list, which is null when that extra is absent. It is
     * replaced by each non-empty list the presenter loads.
     */
    List<HealthBookData> healthBooks = null;
    /**
     * Position in healthBooks of the child shown. Set on each page selection and clamped when a
     * reload returns a shorter list.
     */
    int selectedIndex = 0;
    /**
     * True only until the first populateChildViews, the one call that picks the initial child by
     * flag.
     */
    boolean firstLoad = true;

    @BindView(R.id.magic_indicator)
    MagicIndicator mIndicator;
    /**
     * Pager for the two tab fragments, separate from mViewPager, which shows the child cards.
     */
    @BindView(R.id.vp_view)
    ViewPager mTabViewPager;

    String[] titles = {"记录", "统计"};

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Kept as fields so that child changes can call setBabyId on them directly.
     */
    BabyRecFragment recFragment;
    BabyCountFragment countFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_rec);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title, "宝宝记录");

        //处理事件冲突
        mContainerLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns whatever the card pager reports, so the container counts the event as
                // handled exactly when the pager does.
                return mViewPager.dispatchTouchEvent(motionEvent);
            }
        });
        healthBookPresenter = new HealthBookChildPresenter(this);
        healthBooks = getIntent().getParcelableArrayListExtra("object");
        // Both fragments are created before any child is known. They first receive a baby id when
        // populateChildViews runs.
        recFragment = new BabyRecFragment();
        countFragment = new BabyCountFragment();

        fragments.add(recFragment);
        fragments.add(countFragment);

        RecFragmentAdapter adapter = new RecFragmentAdapter(getSupportFragmentManager());
        // No offscreen limit is set. With two tabs, the default limit of one keeps the other tab
        // alive.
        mTabViewPager.setAdapter(adapter);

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
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                // setNormalColor and setSelectedColor let the title recolor itself on selection,
                // so no change listener is needed here.
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_gray));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.colorPrimaryDark));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTabViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A fixed 100 dp line with accelerating start and decelerating end, the same as
                // the indicator styling on the diaper and feed screens.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 100));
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
        // Bound to the tab pager, not to the card pager.
        ViewPagerHelper.bind(mIndicator, mTabViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // This runs on every resume, including returns from the add and edit screens, so their
            // changes appear. The dialog is dismissed in onChildListLoaded or onChildListFailed,
            // and an exception here is only printed.
            loadingDialog.show(this.getString(R.string.loading));
            healthBookPresenter.getChildList(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.health_book_child_layout_add)
    public void childAddAction() {
        // No result is awaited; the reload in onResume picks up the new child.
        startActivity(new Intent(this, HealthBookChildAddActivity.class));
    }

    @OnClick(R.id.health_book_child_headedit)
    public void childEditAction() {
        // Passes the child currently shown in the card pager. Until a list has loaded there is no
        // child to edit, and the tap does nothing.
        if (healthBooks == null) {
            return;
        }
        Intent intent = new Intent(this, HealthBookChildEditActivity.class);
        intent.putExtra("object", healthBooks.get(selectedIndex));
        startActivity(intent);
    }

    private void populateChildViews() {
        // On the first load only, select the first child whose flag is 0. If none has flag 0,
        // index 0 stays selected. Later reloads keep the child the user last swiped to, or the last
        // child when the list has become shorter.
        if (firstLoad) {
            for (int i = 0; i < healthBooks.size(); i++) {
                if (healthBooks.get(i).getFlag() == 0) {
                    selectedIndex = i;
                    break;
                }
            }
            firstLoad = false;

        }
        // Example: if selectedIndex was 4 and a reload returns 3 children, it becomes 2.
        if (selectedIndex >= healthBooks.size()) {
            selectedIndex = healthBooks.size() - 1;
        }


        // ViewPager takes the page margin in pixels.
        mViewPager.setPageMargin(80);

        // Retains up to three cards on each side. Five children give a limit of 3, and two
        // children give 2.
        mViewPager.setOffscreenPageLimit(healthBooks.size() > 3 ? 3 : healthBooks.size());

        mViewPager.setPageTransformer(false, new ChildPageTransformer());

        // A fresh adapter is built for each reload so the cards reflect the newly loaded list.
        HealthBookChildPagerAdapter pagerAdapter = new HealthBookChildPagerAdapter(this, healthBooks, true);
        mViewPager.setAdapter(pagerAdapter);

        // On the first load no page listener is registered yet, so the fragments and labels are
        // updated directly below rather than through onPageSelected.
        mViewPager.setCurrentItem(selectedIndex);
        recFragment.setBabyId(""+healthBooks.get(selectedIndex).getId());
        countFragment.setBabyId(""+healthBooks.get(selectedIndex).getId());
        if (healthBooks.size() > 0) {
            mTextBabyname.setText(healthBooks.get(selectedIndex).getName());
            mAge.setText(DateUtils.getAgeText(healthBooks.get(selectedIndex).getBirthDay()));
        }


        // setOnPageChangeListener keeps a single listener, so this replaces the one set by an
        // earlier reload.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Each swipe updates selectedIndex, the name and age labels, and both fragments'
                // baby id. It also reports the chosen child to the presenter through selectChild.
                selectedIndex = pos;
                mTextBabyname.setText(healthBooks.get(pos).getName());
                healthBookPresenter.selectChild(BabyRecActivity.this, healthBooks.get(selectedIndex));
                mAge.setText(DateUtils.getAgeText(healthBooks.get(selectedIndex).getBirthDay()));

                recFragment.setBabyId(""+healthBooks.get(selectedIndex).getId());
                countFragment.setBabyId(""+healthBooks.get(selectedIndex).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Left empty: this screen takes no action on action results or on the flag callbacks further
     * down.
     */
    @Override
    public void onActionSuccess() {

    }

    @Override
    public void onActionFailed(String message) {

    }

    @Override
    public void onChildListLoaded(List<HealthBookData> healthBookList) {
        // Pairs with the dialog shown in onResume.
        loadingDialog.dismiss();
        // A null or empty list hides the card area and returns early, leaving the previous
        // healthBooks and selectedIndex untouched.
        if (healthBookList == null || healthBookList.size() == 0) {
            babyRl.setVisibility(View.GONE);
            return;
        } else {
            if (babyRl.getVisibility() != View.VISIBLE) {
                babyRl.setVisibility(View.VISIBLE);
            }

        }
        healthBooks = healthBookList;
        populateChildViews();
    }

    @Override
    public void onChildListFailed(String message) {
        loadingDialog.dismiss();
        // On failure only the message is shown, and the existing list and views are kept.
        showToast(message);
    }

    @Override
    public void onChildFlagLoaded(HealthBookChildFlag flag) {

    }

    @Override
    public void onChildFlagFailed(String message) {

    }

    /**
     * Inner class reading the activity's fragments list. Position 0 is the record fragment and
     * position 1 the count fragment, matching the titles order.
     */
    class RecFragmentAdapter extends FragmentPagerAdapter {
        public RecFragmentAdapter(FragmentManager fm) {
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
