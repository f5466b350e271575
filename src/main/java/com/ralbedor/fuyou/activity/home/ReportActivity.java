/*
 * Fetches the user's reports and, when they arrive, hands the whole ReportModule to ReportAdapter
 * in a vertical list. On failure the server's message is shown as a toast.
 */
package com.ralbedor.fuyou.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.home.ReportModule;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.adapter.home.ReportAdapter;

/**
 * 我的报告: the user's reports; a row opens PregnantCheckActivity on it.
 */
public class ReportActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        // Declared final so the async callback can attach the adapter once the data is in. The
        // list stays empty until then.
        final RecyclerView recyclerView = findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        App.apiService.getReports().enqueue(new ApiCallback<ReportModule>() {
            @Override
            public void onData(ReportModule data) {
                // The adapter gets the full response object rather than a list, plus the activity
                // as its context.
                recyclerView.setAdapter(new ReportAdapter(data, ReportActivity.this));
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }
}
