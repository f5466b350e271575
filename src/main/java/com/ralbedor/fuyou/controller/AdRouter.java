package com.ralbedor.fuyou.controller;

import android.content.Context;
import android.text.TextUtils;

import com.prirenia.basictools.mvp.model.AdvertisementModule;

/**
 * 广告跳转: opens an ad's target, a web page or an app link.
 */
public class AdRouter {

    public static void openAdvertisement(Context context, AdvertisementModule.AdvertisementData ad) {
        if (!TextUtils.isEmpty(ad.getUrlScheme())) {
            DeepLinkRouter.routeWithParams(context, ad.getUrlScheme(), ad.getUrlParam());
        }
    }
}
