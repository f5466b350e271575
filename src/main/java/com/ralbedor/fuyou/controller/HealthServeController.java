package com.ralbedor.fuyou.controller;

import android.app.Activity;
import android.content.Intent;

import com.ralbedor.fuyou.activity.shop.ShopWebActivity;

/**
 * 健康服务: a service's detail is its page in the mall.
 */
public class HealthServeController {

    public static void openDetail(Activity activity, String code) {
        Intent intent = new Intent(activity, ShopWebActivity.class);
        intent.putExtra("weburl", "http://mall.example/detail?code=" + code);
        activity.startActivity(intent);
    }
}
