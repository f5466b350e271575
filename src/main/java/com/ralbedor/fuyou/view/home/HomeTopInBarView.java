/*
 * Header bar that shows either a logged-in panel or a logged-out panel, depending on the
 * UserSession state. It also holds a week text, a location view and a news icon that can show a
 * dot. A tap on the complete button opens MyInfoActivity, and a tap on the news icon opens
 * NewsActivity. Callers pass the location listener in, update the login state and text, and stop
 * location updates through the public methods.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.NewsActivity;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.person.MyInfoActivity;
import com.prirenia.basictools.manager.UserSession;

public class HomeTopInBarView extends LinearLayout {

    @BindView(R.id.home_topview_middle_bar_layout_unlogin)
    View mUnLoginView;
    @BindView(R.id.home_topview_middle_bar_layout_login)
    View mLoginView;
    @BindView(R.id.home_topview_middle_bar_text_week)
    TextView mWeekText;
    @BindView(R.id.home_topview_middle_bar_location)
    LocationView mLocationView;
    @BindView(R.id.home_topview_middle_bar_image_news)
    NewIconView mNewIconView;

    public HomeTopInBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.home_topview_middle_bar, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Besides handing the listener to the location view, this makes the same login-panel toggle as
     * refreshLoginState.
     */
    public void setLocationListener(LocationView.OnLocationListener listener) {
        mLocationView.setOnLoactionListener(listener);
        UserSession session = UserSession.getInstance(getContext());
        if (!session.isLoggedIn()) {
            mUnLoginView.setVisibility(VISIBLE);
            mLoginView.setVisibility(GONE);
        } else {
            mUnLoginView.setVisibility(GONE);
            mLoginView.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.home_topview_middle_bar_image_complete)
    public void showCompleteAction() {
        Intent intent = new Intent(getContext(), MyInfoActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Shows the unread dot on the news icon.
     */
    public void refreshNews() {
        mNewIconView.showPoint();
    }

    /**
     * Swaps the panels for the current login state. The city is refreshed only in the logged-in
     * branch, so a logged-out user gets no city refresh.
     */
    public void refreshLoginState() {
        UserSession session = UserSession.getInstance(getContext());
        if (!session.isLoggedIn()) {
            mUnLoginView.setVisibility(VISIBLE);
            mLoginView.setVisibility(GONE);
        } else {
            mUnLoginView.setVisibility(GONE);
            mLoginView.setVisibility(VISIBLE);
            mLocationView.refreshCity();
        }
    }

    /**
     * Stops the location view's city updates by unregistering its receiver.
     */
    public void stopLocation(){
        mLocationView.unregisterCityReceiver();
    }

    /**
     * The text given here is written into the week text view.
     */
    public void setDateText(String dateText) {
        mWeekText.setText(dateText);
    }

    /**
     * Lets the news icon react through its own onClick first, then opens NewsActivity.
     */
    @OnClick(R.id.home_topview_middle_bar_image_news)
    public void openNewsAction() {
        mNewIconView.onClick();
        Intent intent = new Intent(getContext(), NewsActivity.class);
        getContext().startActivity(intent);
    }
}
