/*
 * Requests the rumour list for the signed-in user's city and, when it arrives, fills a vertical
 * RecyclerView through PastRumourAdapter. A failure shows the server's message as a toast.
 */
package com.ralbedor.fuyou.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.home.RumourListData;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.prirenia.basictools.utils.ScreenUtil;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.adapter.home.PastRumourAdapter;

/**
 * 往期谣言: the user's city's rumours; a row routes its link.
 */
public class PastRumourActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        // Declared final so the async callback can attach the adapter once the response is in.
        final RecyclerView recyclerView = findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Expects a user session whose user info is already stored, because the city is read from
        // that profile.
        String cityName = UserSession.getInstance(this).getUserInfo().getCityName();
        // The screen width in pixels goes along as text, so 1080 becomes "1080". The first two
        // arguments are sent empty.
        App.apiService.getRumourList("", "", cityName, "" + ScreenUtil.getScreenWidth(this)).enqueue(new ApiCallback<RumourListData>() {
            @Override
            public void onData(RumourListData data) {
                // Until this runs the list has no adapter and stays blank.
                recyclerView.setAdapter(new PastRumourAdapter(PastRumourActivity.this, data.getList()));
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }
}
