/*
 * Top bar that switches between a logged-out and a logged-in layout from UserSession and forwards
 * arrow clicks to a PageActionListener. initLocation and refreshLoginState apply the same login
 * toggle; only refreshLoginState also refreshes the city, and only when logged in. The date text
 * is set from outside through setDateText. The news icon is told of the click through
 * NewIconView.onClick before NewsActivity opens.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.NewsActivity;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.contract.PageActionListener;
import com.ralbedor.fuyou.activity.person.MyInfoActivity;
import com.prirenia.basictools.manager.UserSession;

public class HomeTopAfBarView extends LinearLayout {

    @BindView(R.id.home_topview_after_bar_layout_unlogin)
    View mUnLoginView;
    @BindView(R.id.home_topview_after_bar_layout_login)
    View mLoginView;
    @BindView(R.id.home_topview_after_bar_text_date)
    TextView mDateText;
    @BindView(R.id.home_topview_after_bar_image_left)
    ImageView mLeftImage;
    @BindView(R.id.home_topview_after_bar_image_right)
    ImageView mRightImage;
    @BindView(R.id.home_topview_after_bar_location)
    LocationView mLocationView;
    @BindView(R.id.home_topview_after_bar_image_news)
    NewIconView mNewIconView;
    /**
     * Null until setOnHomeTopToHeaderListener runs; both arrow handlers check it, so arrow clicks
     * before then do nothing.
     */
    private PageActionListener topToHeaderListener;

    public HomeTopAfBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View topView = inflater.inflate(R.layout.home_topview_after_bar, this);
        ButterKnife.bind(this, topView);
    }

    /**
     * 设置上一页、下一页操作接口
     * @param topToHeaderListener PageActionListener
     */
    public void setOnHomeTopToHeaderListener(PageActionListener topToHeaderListener) {
        this.topToHeaderListener = topToHeaderListener;
    }

    @OnClick(R.id.home_topview_after_bar_image_complete)
    public void showCompleteAction() {
        Intent intent = new Intent(getContext(), MyInfoActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Call once the view is bound; it sets the location listener and the login toggle but leaves
     * the city untouched, unlike refreshLoginState.
     */
    public void initLocation(LocationView.OnLocationListener listener) {
        mLocationView.setOnLoactionListener(listener);
        if (!UserSession.getInstance(getContext()).isLoggedIn()) {
            mUnLoginView.setVisibility(VISIBLE);
            mLoginView.setVisibility(GONE);
        } else {
            mUnLoginView.setVisibility(GONE);
            mLoginView.setVisibility(VISIBLE);
        }
    }

    /**
     * 刷新登录状态
     */
    public void refreshLoginState() {
        // A logged-out user sees only the unlogin layout and the city is not refreshed; a
        // logged-in user gets the login layout plus a city refresh.
        if (!UserSession.getInstance(getContext()).isLoggedIn()) {
            mUnLoginView.setVisibility(VISIBLE);
            mLoginView.setVisibility(GONE);
        } else {
            mUnLoginView.setVisibility(GONE);
            mLoginView.setVisibility(VISIBLE);
            //刷新城市
            mLocationView.refreshCity();
        }
    }

    /**
     * 刷新新消息图标
     */
    public void refreshNewIcon() {
        mNewIconView.showPoint();
    }

    public void refreshLocation() {
        mLocationView.refreshCity();
    }

    /**
     * 设置日期
     */
    public void setDateText(String date) {
        mDateText.setText(date);
    }

    @OnClick(R.id.home_topview_after_bar_image_left)
    public void leftDayAction() {
        if (topToHeaderListener != null) {
            // The left arrow maps to the listener's onStart and the right arrow to its onStop.
            topToHeaderListener.onStart();
        }
    }

    @OnClick(R.id.home_topview_after_bar_image_right)
    public void rightDatAction() {
        if (topToHeaderListener != null) {
            topToHeaderListener.onStop();
        }
    }

    @OnClick(R.id.home_topview_after_bar_image_news)
    public void openNewsAction() {
        mNewIconView.onClick();
        // NewsActivity opens on every click, whatever the icon's state.
        Intent intent = new Intent(getContext(), NewsActivity.class);
        getContext().startActivity(intent);
    }
}
