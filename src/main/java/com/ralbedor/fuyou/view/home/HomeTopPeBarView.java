/*
 * Drives the home top bar: the city location, the reminder text, a profile-completion icon and a
 * news icon. refreshStatus is the entry point. For users in the auto-binding city with binding 0,
 * it calls checkAutoBind, which works out how much of a ten-minute window remains since a start
 * time and runs startCountDown for the rest. While the countdown runs, the bar pauses the status
 * listener, sets the bind_auto preference to true and hides the completion icon. When the
 * countdown ends, or when refreshStatus sees a non-zero binding or another city, the listener
 * resumes, bind_auto becomes false and the normal reminder returns. setLocationListener must be
 * called first, because while statusListener is null refreshStatus only refreshes the city.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.NewsActivity;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.person.MyInfoActivity;
import com.ralbedor.fuyou.contract.PageActionListener;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.utils.Prefs;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 首页顶部栏
 * 无锡未认证用户显示自动绑定倒计时
 */
public class HomeTopPeBarView extends LinearLayout {
    @BindView(R.id.home_topview_unstatus_bar_location)
    LocationView mLocationView;

    @BindView(R.id.home_topview_unstatus_bar_text_remind)
    TextView mRemindText;

    @BindView(R.id.home_topview_unstatus_bar_image_complete)
    ImageView mCompleteImage;

    @BindView(R.id.home_topview_unstatus_bar_image_news)
    NewIconView mNewIconView;

    // 顶部认证等待提示布局
    @BindView(R.id.home_topview_unstatus_bar_layout_status)
    RelativeLayout mRlStatus;

    /**
     * Set through setLocationListener; it is paused while a countdown runs and resumed when the
     * countdown ends.
     */
    private PageActionListener statusListener;

    // 自动绑定开始时间的key
    private final String autoBindStartTimeKey = "auto_bind_start_time";
    // 需要倒计时的时间长度 10分钟
    private final int countDownMillis = 10 * 60 * 1000;

    /**
     * Non-null only while a countdown is running; refreshStatus uses this to avoid starting a
     * second one.
     */
    private CountDownTimer countDownTimer = null;

    public HomeTopPeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.home_topview_people_bar, this);
        ButterKnife.bind(this, view);
    }

    public void setLocationListener(LocationView.OnLocationListener listener, PageActionListener statusListener) {
        // Both listeners arrive together, and the location listener goes straight to
        // mLocationView.
        mLocationView.setOnLoactionListener(listener);
        this.statusListener = statusListener;
    }

    /**
     * 确定自动绑定的开始时间
     * 在自动绑定有效时间内就开启倒计时
     */
    private void checkAutoBind() {
        // Any binding other than 0 counts as already handled, so only the completion icon is
        // shown.
        int userState = UserSession.getInstance(getContext()).getUserInfo().getBinding();
        Log.i("App", "onResume: 70=" + userState);
        if (userState != 0) {
            showCompleteImage();
            return ;
        }

        String cityName = UserSession.getInstance(getContext()).getUserInfo().getCityName();
        if (!TextUtils.isEmpty(cityName) && cityName.startsWith("无锡")) {
            // The preference key is per user: the fixed prefix followed by the user id.
            long startTime = Prefs.getLong(getContext(), autoBindStartTimeKey + UserSession.getInstance(getContext()).getUserInfo().getId(), 0);
            boolean validTime = true;
            long now = new Date().getTime();
            SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            // A creation time that parses replaces the stored value; if parsing fails, the stored
            // value, or 0, stays.
            try {
                // 用户注册时间
                startTime = sfd.parse(UserSession.getInstance(getContext()).getUserInfo().getCreateTime()).getTime();
            } catch (Exception ex) {
                ex.getMessage();
            }
            if (startTime == 0) {//如果是0就是第一次进入, 判断为在有效时间内
                // Storing now means later calls measure the window from this first visit.
                Prefs.putLong(getContext(), autoBindStartTimeKey + UserSession.getInstance(getContext()).getUserInfo().getId(), now);
                startTime = now;
            } else {
                long interval = now - startTime ;
                // For example, a start 4 minutes ago gives an interval of 240000 ms, which is
                // under 600000, so the window is still valid.
                if (interval >= countDownMillis) {
                    validTime = false;//超出有效时间
                }
            }

            Log.i("App", "onResume: validTime=" + validTime + ";startTime=" + startTime);
            if (validTime) {
                hideCompleteImage();
                // The remaining time is, for example, 600000 - 240000 = 360000 ms, so the
                // countdown ends when ten minutes from startTime are up.
                long timeOut = countDownMillis - (now - startTime);
                startCountDown(timeOut, startTime);
            } else {
                showCompleteImage();
                // Outside the window the flag is cleared and no timer is started.
                Prefs.put(getContext(), "bind_auto", false);
            }
        }
    }

    private void startCountDown(long timeOut, long startTime) {
        // The timer ticks every second, but only onFinish does any work.
        countDownTimer = new CountDownTimer(timeOut, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // A finished countdown is dropped, so its end never runs twice.
                countDownTimer = null;
                // Without a status listener, finishing only drops the timer, and the bar keeps the
                // waiting text.
                if (statusListener != null) {
                    Prefs.put(getContext(), "bind_auto", false);
                    statusListener.onResume();
                    showCompleteImage();
                    mRlStatus.setVisibility(GONE);
                    mRemindText.setText(getContext().getString(R.string.home_bind_status));
                }
            }
        };

        if (statusListener != null) {
            // The pause happens before the timer starts and is paired with the onResume call in
            // onFinish.
            statusListener.onPause();
        }
        // bind_auto stays true until the countdown finishes or refreshStatus clears it.
        Prefs.put(getContext(), "bind_auto", true);
        mRemindText.setText("需要5～10钟完成认证，请耐心等待哦～");
        countDownTimer.start();
    }

    public void refreshNews() {
        mNewIconView.showPoint();
    }

    public void refreshStatus() {

        // The city is refreshed only for logged-in users, and this happens before the listener
        // check, so it runs even when statusListener is null.
        if (UserSession.getInstance(getContext()).isLoggedIn()) {
            mLocationView.refreshCity();
        }

        Log.i("App", "onResume: 144");
        if (statusListener != null) {
            Log.i("App", "onResume: 147");
            String cityName = UserSession.getInstance(getContext()).getUserInfo().getCityName();
            Log.i("App", "onResume: 151=" + cityName);
            if (!TextUtils.isEmpty(cityName) && cityName.startsWith("无锡")) { //只在无锡有自动绑定
                int userState = UserSession.getInstance(getContext()).getUserInfo().getBinding();
                Log.i("App", "onResume: 154=" + userState);
                // Any non-zero binding ends a running countdown as when it runs out (the page
                // resumes) and restores the normal reminder text.
                if (userState != 0) {
                    mRlStatus.setVisibility(GONE);
                    mRemindText.setText(getContext().getString(R.string.home_bind_status));
                    Prefs.put(getContext(), "bind_auto", false);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                } else if (countDownTimer == null) {
                    // One timer at a time: a refresh while it runs starts no second one.
                    checkAutoBind();
                }
            } else {
                // Outside the city, a running timer ends as when it runs out and is dropped so a
                // later refresh starts a new one.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                mRlStatus.setVisibility(GONE);
                mRemindText.setText(getContext().getString(R.string.home_bind_status));
                showCompleteImage();
                countDownTimer = null;
            }
        }
    }

    public void stopLocating() {
        // Releases the city receiver held by mLocationView; call this when the bar stops being
        // used.
        mLocationView.unregisterCityReceiver();
    }

    public void showCompleteImage() {
        mCompleteImage.setVisibility(VISIBLE);
    }

    private void hideCompleteImage() {
        mCompleteImage.setVisibility(GONE);
    }

    @OnClick(R.id.home_topview_unstatus_bar_image_complete)
    public void showCompleteAction() {
        Intent intent = new Intent(getContext(), MyInfoActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.home_topview_unstatus_bar_image_news)
    public void openNewsAction() {
        // Tells the icon about the tap before opening the news screen.
        mNewIconView.onClick();
        Intent intent = new Intent(getContext(), NewsActivity.class);
        getContext().startActivity(intent);
    }
}
