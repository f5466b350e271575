package com.ralbedor.fuyou.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The home banner: pages of ad image URLs.
 */
public class CusConvenientBanner extends ConvenientBanner<String> {

    public CusConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
