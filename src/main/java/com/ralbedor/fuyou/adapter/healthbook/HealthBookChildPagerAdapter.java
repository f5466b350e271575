/*
 * Pages through a list of children. For each page it builds a plain text card, centred and white
 * on the primary colour, showing the child's name, and removes that card when the pager releases
 * the page.
 */
package com.ralbedor.fuyou.adapter.healthbook;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookData;

import java.util.List;

/**
 * One card per child, showing the child's name.
 */
public class HealthBookChildPagerAdapter extends PagerAdapter {
    private Context context;
    private List<HealthBookData> children;

    /**
     * @param fromRecord true from the baby record hub; the cards look the same either way.
     */
    public HealthBookChildPagerAdapter(Context context, List<HealthBookData> children, boolean fromRecord) {
        this.context = context;
        this.children = children;
    }

    @Override
    public int getCount() {
        return children.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the card itself as the page key, so a page's view and its key
        // are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView card = new TextView(context);
        card.setText(children.get(position).getName());
        card.setGravity(Gravity.CENTER);
        card.setTextColor(Color.WHITE);
        card.setTextSize(20);
        card.setBackgroundResource(R.color.colorPrimary);
        // The card has to be added to the container here, because the pager only gets the key
        // back.
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added.
        container.removeView((View) object);
    }
}
