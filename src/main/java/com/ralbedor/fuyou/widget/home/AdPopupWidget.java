/*
 * Builds an image view for the first ad, loads its picture with Picasso and shows it in an alert
 * dialog whose only button closes it; a tap on the image closes the dialog before AdRouter opens
 * that ad.
 */
package com.ralbedor.fuyou.widget.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.prirenia.basictools.mvp.model.AdvertisementModule;
import com.ralbedor.fuyou.controller.AdRouter;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The popup ad: the first ad's image; tapping it opens the ad.
 */
public class AdPopupWidget {
    private final Activity activity;

    public AdPopupWidget(Activity activity) {
        this.activity = activity;
    }

    public void show(List<AdvertisementModule.AdvertisementData> ads) {
        // Only the first ad is used; an empty list throws IndexOutOfBoundsException here.
        final AdvertisementModule.AdvertisementData ad = ads.get(0);
        ImageView image = new ImageView(activity);
        // Multiplying before dividing keeps the integer result: a 1080-pixel-wide screen gives
        // 720, where 2 / 3 taken first would give 0.
        image.setMinimumHeight(activity.getResources().getDisplayMetrics().widthPixels * 2 / 3);
        Picasso.with(activity).load(ad.getAdvImage()).into(image);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(image)
                .setNegativeButton("关闭", null).show();
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AdRouter.openAdvertisement(activity, ad);
            }
        });
    }
}
