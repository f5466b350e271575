package com.ralbedor.fuyou.activity.shop;

import com.ralbedor.fuyou.WebUrlActivity;

/**
 * 商城: a mall page, loaded with the mall's cookies.
 */
public class ShopWebActivity extends WebUrlActivity {
}
