// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner 2.0.x, not served): a ViewPager whose
// pages the caller's holders make and fill, a row of indicator dots under it, a page click listener
// and turning to the next page at a fixed interval.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    private final ViewPager pager;
    private final LinearLayout indicator;
    private List<T> data = new ArrayList<>();
    private int[] indicatorIds;
    private OnItemClickListener onItemClickListener;
    private long turningTime;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
            }
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /** One page per item, each made by a new holder from the creator. */
    public ConvenientBanner<T> setPages(final CBViewHolderCreator holderCreator, final List<T> datas) {
        data = datas;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, data.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    /** ids: the dot of the other pages, then the dot of the page shown. */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        indicatorIds = ids;
        indicator.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            indicator.addView(new ImageView(getContext()));
        }
        showIndicator(pager.getCurrentItem());
        return this;
    }

    private void showIndicator(int position) {
        for (int i = 0; indicatorIds != null && i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /** Shows the next page every autoTurningTime ms, the first again after the last. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        turningTime = autoTurningTime;
        // Turning goes on while the user touches the pager, and there is no stopTurning.
        // ConvenientBanner, by contrast, stops turning on touch down and starts it again on
        // release.
        removeCallbacks(turn);
        postDelayed(turn, autoTurningTime);
        return this;
    }
}
