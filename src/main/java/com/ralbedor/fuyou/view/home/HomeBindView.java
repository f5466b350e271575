/*
 * Shows the home card's hospital binding state as either an unbound prompt or the bound hospital's
 * name, both read from the UserSession user info. refreshBindState picks the state and, when
 * bound, asks HomeBindPresenter to update hospital info; the presenter reports a code back through
 * onBindCode. A click on the unbound prompt opens the hospital page when the session binding value
 * is 1, and otherwise hands off to the listener set by setBindListener. A click on the bound block
 * opens the hospital page. Both hospital paths skip navigation for pregnant stage 4.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.contract.ActionListener;
import com.ralbedor.fuyou.presenter.HomeBindPresenter;
import com.ralbedor.fuyou.controller.WebUrls;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.view.HomeBindMvpView;
import com.prirenia.basictools.mvp.model.HosuserInfoData;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.umeng.analytics.MobclickAgent;

public class HomeBindView extends RelativeLayout implements HomeBindMvpView {

    @BindView(R.id.home_service_bind_layout_unbind)
    View mUnBindView;
    @BindView(R.id.ll_home_bind_hos_people)
    View mPeopleBindView;
    @BindView(R.id.tv_unBind)
    TextView mUnBindTv;
    @BindView(R.id.home_service_bind_pe_bind_hos)
    TextView mPeopleHospitalText;
    /**
     * 绑定状态变化
     */
    private ActionListener bindListener;
    /**
     * 绑定码
     */
    private String bindCode = null;
    /**
     * 当前的 Presenter
     */
    private HomeBindPresenter presenter;

    public HomeBindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binding precedes presenter creation, so the view fields exist before the presenter holds
        // this view.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.layout_home_service_bind, this), this);
        presenter = new HomeBindPresenter(this);
    }

    public void setBindListener(ActionListener bindListener) {
        this.bindListener = bindListener;
    }

    /**
     * 显示绑定机构界面
     */
    public void showUnbindView() {
        mUnBindView.setVisibility(VISIBLE);
        // The prompt depends on whether the session city name contains 武汉: the bind-code prompt
        // there, the set-hospital prompt elsewhere.
        if (UserSession.getInstance(getContext()).getUserInfo().getCityName().contains("武汉")) {
            mUnBindTv.setText("请点击获取机构绑定码进行绑定");
        } else {
            mUnBindTv.setText("请设置您的医院");
        }
        mPeopleBindView.setVisibility(GONE);
    }

    /**
     * 刷新绑定状态
     *
     * @param data 绑定信息
     */
    public void refreshBindState(HosuserInfoData data) {
        UserInfo userInfo = UserSession.getInstance(getContext()).getUserInfo();
        // The choice comes from the session's orgnId, not from data: a negative id is treated as
        // unbound and 0 or more as bound, e.g. -1 shows the prompt and 0 shows the hospital name.
        if(userInfo.getOrgnId()<0){
            mPeopleBindView.setVisibility(GONE);
            mUnBindView.setVisibility(VISIBLE);
            if (userInfo.getCityName().contains("武汉")) {
                mUnBindTv.setText("请点击获取机构绑定码进行绑定");
            } else {
                mUnBindTv.setText("请设置您的医院");
            }
        } else {
            mUnBindView.setVisibility(GONE);
            mPeopleBindView.setVisibility(VISIBLE);
            mPeopleHospitalText.setText(userInfo.getHospiatalName());
            //更新医院信息
            presenter.updateHospitalInfo(getContext());
        }
    }

    @OnClick(R.id.home_service_bind_layout_unbind)
    public void gotoBindAction() {
        MobclickAgent.onEvent(getContext(), "ACTION_HOSPITAL");
        // A binding value of exactly 1 goes straight to the hospital page; any other value defers
        // to the listener.
        if (1 == UserSession.getInstance(getContext()).getUserInfo().getBinding()) {
            openHospitalPage();
        } else {
            if (bindListener != null) {
                bindListener.onAction();
            }
        }
    }

    @OnClick(R.id.ll_home_bind_hos_people)
    public void go2Hospital() {
        MobclickAgent.onEvent(getContext(), "ACTION_HOSPITAL");
        // Stage 4 users stay on the home screen; every other stage gets the hospital home intent
        // from WebUrls.
        if (UserSession.getInstance(getContext()).getUserInfo().getPregnantStage() != 4) {
            Intent intent = WebUrls.hospitalHomeIntent(getContext());
            getContext().startActivity(intent);
        }
    }

    public void openHospitalPage() {
        MobclickAgent.onEvent(getContext(), "ACTION_HOSPITAL");
        if (UserSession.getInstance(getContext()).getUserInfo().getPregnantStage() != 4) {
            Intent intent = WebUrls.hospitalHomeIntent(getContext());
            getContext().startActivity(intent);
        }
    }

    /**
     * 返回绑定码
     *
     * @param bindCode 绑定码
     */
    @Override
    public void onBindCode(String bindCode) {
        // Overwrites any earlier code, including with null.
        this.bindCode = bindCode;
    }
}
