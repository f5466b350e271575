/*
 * Shows, through PayForLiveAdapter, the same fixed pair of payment ways as the hospital payment
 * screen, each with its label, icon and code.
 */
package com.ralbedor.fuyou.activity.preuniversity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.home.PayWayModule;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.adapter.home.PayForLiveAdapter;

import java.util.Arrays;

/**
 * 直播付费: the ways to pay; payWayCode is the chosen one's code.
 */
public class PayForLiveActivity extends BaseToolBarActivity {
    /**
     * Starts null, and nothing in this class assigns it.
     */
    public String payWayCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        RecyclerView recyclerView = findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Arrays.asList is fixed-size, so adding or removing a way throws. The codes are "wechat"
        // and "alipay".
        recyclerView.setAdapter(new PayForLiveAdapter(this, Arrays.asList(
                new PayWayModule("微信支付", R.drawable.pay_wechat, "wechat"),
                new PayWayModule("支付宝", R.drawable.pay_alipay, "alipay"))));
    }
}
