package com.prirenia.basictools.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Child cards: the centred card at full size, its neighbours shrunk and faded.
 */
public class ChildPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(0.8f, 1 - Math.abs(position) * 0.2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.max(0.5f, 1 - Math.abs(position) * 0.5f));
    }
}
