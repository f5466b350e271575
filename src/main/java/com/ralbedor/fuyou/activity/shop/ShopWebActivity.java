package com.ralbedor.fuyou.activity.shop;

import com.prirenia.basictools.PlainActivity;

/**
 * 商城, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class ShopWebActivity extends PlainActivity {
}
