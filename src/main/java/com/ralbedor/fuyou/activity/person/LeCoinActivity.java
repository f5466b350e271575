/*
 * Shows the user's coin balance, links to the earn-coins screen and, from the menu, to a web page,
 * and has an exchange button that only shows a notice. On create, CoinPresenter loads user info;
 * onUserInfoLoaded writes the score and closes the loading dialog, and onLoadFailed only closes
 * it. The record-related CoinView callbacks are left empty because this screen never requests
 * records.
 */
package com.ralbedor.fuyou.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.controller.WebUrls;
import com.ralbedor.fuyou.presenter.person.CoinPresenter;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.prirenia.basictools.mvp.model.person.CoinRecData;
import com.prirenia.basictools.mvp.view.person.CoinView;
import com.valrizo.citypicker.util.ToastUtils;

import java.util.List;

/**
 * 我的乐币
 */
public class LeCoinActivity extends BaseToolBarActivity implements
        CoinView {

    @BindView(R.id.tv_coin)
    TextView mCoinView;

    CoinPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_le_coin);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title, "");
        presenter = new CoinPresenter(this);
        // The loading dialog is closed by either onUserInfoLoaded or onLoadFailed.
        presenter.loadUserInfo(this);
        loadingDialog.show("");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit,menu);
        MenuItem item = menu.findItem(R.id.submit);
        // The title is set in code and replaces the one from the menu resource.
        item.setTitle("");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.submit == item.getItemId()){
            startActivity(WebUrls.entertainmentIntent(this));

        }
        // Every item, submit included, is then also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void appendCoinRecords(List<CoinRecData> coinRecords) {
        //no op
    }

    @OnClick(R.id.btn_get)
    public void getLe(){
        //进入获取乐币页面
        startActivity(new Intent(this, GetLeActivity.class));
    }
    @OnClick(R.id.btn_pay)
    public void payLe(){
        //兑换功能暂未开放
        ToastUtils.showToast(this, "兑换功能暂未开放！");
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // A null or empty score keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(userInfo.getScore())){
            mCoinView.setText(userInfo.getScore());
        }
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        //no op
    }

    @Override
    public void onLoadFailed(String error) {
        loadingDialog.dismiss();
    }

    @Override
    public void showCoinRecords(List<CoinRecData> coinRecords) {
        //no op
    }

    @Override
    public void onRefreshFailed(String message) {
        //no op
    }
}
