// Stand-in for net.lucode.hackware.magicindicator's CommonNavigator (not served): a row of the
// adapter's title views (sharing the width by their weights in adjust mode) with the adapter's
// indicator drawn over it; tells the titles which is selected and which are leaving or entering
// while the pages scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {

    private final LinearLayout titles;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private float lastScroll;

    public CommonNavigator(Context context) {
        super(context);
        titles = new LinearLayout(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        titles.removeAllViews();
        Context context = getContext();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The titles sit in a plain LinearLayout, so in non-adjust mode they never scroll; the
            // library places them in a horizontal scroll view in that mode.
            titles.addView((View) adapter.getTitleView(context, i), adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, adapter.getTitleWeight(context, i))
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(context);
        addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            if (i == position) {
                title(i).onSelected(i, titles.getChildCount());
            } else {
                title(i).onDeselected(i, titles.getChildCount());
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset) {
        int count = titles.getChildCount();
        boolean leftToRight = position + positionOffset > lastScroll;
        lastScroll = position + positionOffset;
        if (position < count) {
            title(position).onLeave(position, count, positionOffset, leftToRight);
        }
        if (position + 1 < count) {
            title(position + 1).onEnter(position + 1, count, positionOffset, leftToRight);
        }
        indicator.onPageScrolled(titles, position, positionOffset);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titles.getChildAt(index);
    }
}
