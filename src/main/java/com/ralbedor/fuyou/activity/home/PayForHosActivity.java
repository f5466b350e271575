/*
 * Shows a fixed list of two payment ways through PayForHosAdapter, each way with its label, icon
 * and code.
 */
package com.ralbedor.fuyou.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.home.PayWayModule;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.adapter.home.PayForHosAdapter;

import java.util.Arrays;

/**
 * 住院缴费: the ways to pay; payWayCode is the chosen one's code.
 */
public class PayForHosActivity extends BaseToolBarActivity {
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
        // Arrays.asList gives a fixed-size list, so adding or removing a way throws. The codes are
        // "wechat" and "alipay".
        recyclerView.setAdapter(new PayForHosAdapter(this, Arrays.asList(
                new PayWayModule("微信支付", R.drawable.pay_wechat, "wechat"),
                new PayWayModule("支付宝", R.drawable.pay_alipay, "alipay"))));
    }
}
