/*
 * Shows a header built from intent extras above a list whose contents depend on whether a code
 * extra is present. Without a code, the id extra selects a category, and its videos are fetched
 * into DetailSpecialAdapter. With a code, the specials of that code are fetched into
 * SpecialAdapter. The loading dialog opens before the request and closes on the reply or, through
 * showError, on failure.
 */
package com.example.perunimodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.perunimodule.R;
import com.example.perunimodule.adapter.DetailSpecialAdapter;
import com.example.perunimodule.adapter.SpecialAdapter;
import com.prirenia.basictools.BaseApp;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoModule;
import com.prirenia.basictools.mvp.model.preuniversity.VideoSpecialModule;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.squareup.picasso.Picasso;

/**
 * 专题详情. With extra code (past lives: "livehis", "familyhis") it lists the specials of that code
 * under the toolbar title actTitle; with extra id it lists that special's videos. Both show title,
 * subtitle and pic above the list.
 */
public class DoctorSpecialDetailActivity extends BaseToolBarActivity {
    private RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_special_detail);
        Intent intent = getIntent();
        String code = intent.getStringExtra("code");
        // The toolbar title comes from title when code is null or empty, and from actTitle
        // otherwise; for example, code "livehis" uses actTitle.
        initToolbar(R.id.toolbar, R.id.toolbar_title, TextUtils.isEmpty(code) ? intent.getStringExtra("title") : intent.getStringExtra("actTitle"));
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_sub_title)).setText(intent.getStringExtra("subtitle"));
        // Picasso is asked to load only when pic is non-empty; otherwise the image keeps what the
        // layout gives it.
        if (!TextUtils.isEmpty(intent.getStringExtra("pic")))
            Picasso.with(this).load(intent.getStringExtra("pic")).into((ImageView) findViewById(R.id.server_list_item_image));
        listView = findViewById(R.id.mRecyclerView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        loadingDialog.show(getString(R.string.loading));
        if (TextUtils.isEmpty(code)) {
            // Page 0 with size 100 fetches up to a hundred videos in one request, sorted by orders
            // descending, with an empty category code.
            BaseApp.apiService.getCategoryVideos(intent.getStringExtra("id"), "", "orders,desc", 0, 100).enqueue(new ApiCallback<PickVideoModule>() {
                @Override
                public void onData(PickVideoModule data) {
                    loadingDialog.dismiss();
                    listView.setAdapter(new DetailSpecialAdapter(DoctorSpecialDetailActivity.this, data.getList()));
                }

                @Override
                public void onError(String msg) {
                    showError(msg);
                }
            });
        } else {
            // The code is sent as given, and the reply's list fills the same RecyclerView as the
            // other branch.
            BaseApp.apiService.getSpecials(code).enqueue(new ApiCallback<VideoSpecialModule>() {
                @Override
                public void onData(VideoSpecialModule data) {
                    loadingDialog.dismiss();
                    listView.setAdapter(new SpecialAdapter(DoctorSpecialDetailActivity.this, data.getList()));
                }

                @Override
                public void onError(String msg) {
                    showError(msg);
                }
            });
        }
    }

    /**
     * Shared by both callbacks, so a failure always closes the dialog before showing the toast.
     */
    private void showError(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
    }
}
