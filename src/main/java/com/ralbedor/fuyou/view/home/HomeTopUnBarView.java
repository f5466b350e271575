/*
 * Shows the home header bar for users with no pregnancy stage, and runs a timed wait while a 无锡
 * account is still unbound. refreshStatus is the entry point. It acts only after
 * setLocationListener has supplied a PageActionListener, and it reads the city and binding state
 * from UserSession. For an unbound 无锡 user it stores a per-user start time in Prefs, counts down
 * the rest of a ten-minute window, pauses the page and sets "bind_auto" to true. When the window
 * ends or binding is seen, the page resumes, "bind_auto" turns false and the complete image shows.
 * Taps open the profile, news or setup screens.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.InitialActivity;
import com.ralbedor.fuyou.NewsActivity;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.person.MyInfoActivity;
import com.ralbedor.fuyou.activity.settings.HomeBePregnantActivity;
import com.ralbedor.fuyou.contract.PageActionListener;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.utils.Prefs;

import java.util.Date;

public class HomeTopUnBarView extends LinearLayout {

    @BindView(R.id.home_topview_unstatus_bar_location)
    LocationView mLocationView;
    @BindView(R.id.home_topview_unstatus_bar_text_remind)
    TextView mRemindText;
    @BindView(R.id.home_topview_unstatus_bar_image_complete)
    ImageView mCompleteImage;
    @BindView(R.id.home_topview_unstatus_bar_image_news)
    NewIconView mNewIconView;

    /**
     * Set only through setLocationListener. While it is null, refreshStatus only refreshes the
     * city, and the countdown neither pauses nor resumes the page.
     */
    private PageActionListener pageActionListener;

    /**
     * Prefix of the Prefs key that holds when the wait began. The user id is appended, so each
     * account keeps its own start time.
     */
    private final String autoBindStartTimeKey = "auto_bind_start_time";
    /**
     * Length of the wait: 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    private final int validDurationMillis = 10 * 60 * 1000;

    public HomeTopUnBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.home_topview_unstatus_bar, this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Must be called before refreshStatus can do its binding checks, because those run only with a
     * non-null page listener.
     */
    public void setLocationListener(LocationView.OnLocationListener listener, PageActionListener pageActionListener) {
       mLocationView.setOnLoactionListener(listener);
        this.pageActionListener = pageActionListener;
    }

    /**
     * Called from refreshStatus only when no countdown is running. A bound user just gets the
     * complete image. An unbound user outside 无锡 is left unchanged.
     */
    private void checkBindingStatus(){

        int binding = UserSession.getInstance(getContext()).getUserInfo().getBinding();

        Log.i("App", "onResume: 70=" + binding);

        if (binding != 0){
            // 已绑定
            showCompleteImage();
        }else {
            String cityName = UserSession.getInstance(getContext()).getUserInfo().getCityName();
            // The city is matched by prefix, so any name starting with 无锡 counts. An empty city
            // skips the wait.
            if (!TextUtils.isEmpty(cityName) && cityName.startsWith("无锡")){
                // 检查
                long startTime = Prefs.getLong(getContext(), autoBindStartTimeKey + UserSession.getInstance(getContext()).getUserInfo().getId(), 0);
                // Milliseconds since the epoch, on the same scale as the stored start time.
                long currentTime = new Date().getTime();
                boolean validTime = true;
                // On this user's first check the wait starts now and the time is saved. Later
                // checks, including those from a newly built view, then measure from the same
                // start.
                if (startTime == 0){
                    startTime = currentTime;
                    Prefs.putLong(getContext(), autoBindStartTimeKey + UserSession.getInstance(getContext()).getUserInfo().getId(), startTime);
                }else {
                    // Example: a start at 0 and now at 600000 is exactly ten minutes, so the
                    // window counts as over. At 599000 it is still valid.
                    if (currentTime - startTime >= validDurationMillis){
                        validTime = false;
                    }
                }

                Log.i("App", "onResume: validTime=" + validTime + ";startTime=" + startTime);

                if (validTime){
                    // 未绑定，开始计时
                    hideCompleteImage();
                    // Only the rest of the window is counted. A start four minutes ago gives
                    // 600000 - 240000 = 360000 ms left.
                    startCountDown(validDurationMillis - (currentTime - startTime), startTime);
                }else {
                    // The window has passed, so no timer starts and the bar goes straight to its
                    // finished look.
                    showCompleteImage();
                    Prefs.putBoolean(getContext(),"bind_auto", false);

                }
            }
        }
    }

    /**
     * The running wait, or null when none runs. refreshStatus uses null to decide whether a new
     * check may start.
     */
    private CountDownTimer countDownTimer = null;
    private void startCountDown(long duration, final long startTime){
        // Ticks once a second, but only onFinish does any work.
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // A finished wait is dropped, so its end never runs twice.
                countDownTimer = null;
                // Without a listener, nothing more is done, and "bind_auto" stays true.
                if (pageActionListener != null){
                    Prefs.putBoolean(getContext(),"bind_auto", false);
                    // Resumes the page that was paused when the wait began.
                    pageActionListener.onResume();
                    showCompleteImage();
                    mRemindText.setText(getContext().getString(R.string.home_bind_status));
                }

            }
        };

        // The page stays paused for as long as the wait runs, and onFinish resumes it.
        if (pageActionListener != null){
            pageActionListener.onPause();
        }

        // Flag shared through Prefs that marks an automatic binding wait as in progress.
        Prefs.putBoolean(getContext(),"bind_auto", true);
        mRemindText.setText("需要5～10钟完成认证，请耐心等待哦～");
        // Started only after the flag and the waiting text are set, so both are in place before
        // any callback.
        countDownTimer.start();
    }

    public void showNewPoint(){
        mNewIconView.showPoint();
    }

    /**
     * 刷新
     */
    public void refreshStatus() {
        // The city label is refreshed only for a logged-in user, whether or not a page listener
        // exists.
        if (UserSession.getInstance(getContext()).isLoggedIn()){
            mLocationView.refreshCity();
        }
        Log.i("App", "onResume: 144");
        // Everything below needs the page listener, so nothing of the binding state changes before
        // setLocationListener.
        if (pageActionListener != null){
            Log.i("App", "onResume: 147");
            // 获取用户信息，判断是否为无锡，且是否绑定
            String cityName = UserSession.getInstance(getContext()).getUserInfo().getCityName();
            Log.i("App", "onResume: 151=" + cityName);
            if (!TextUtils.isEmpty(cityName) && cityName.startsWith("无锡")){
                int binding = UserSession.getInstance(getContext()).getUserInfo().getBinding();

                Log.i("App", "onResume: 154=" + binding);
                if (binding != 0){
                    // 已绑定
                    mRemindText.setText(getContext().getString(R.string.home_bind_status));
                    Prefs.putBoolean(getContext(),"bind_auto", false);
                    // A running wait ends here as when it runs out: the page resumes and the
                    // complete image shows.
                    if (countDownTimer != null) {
                        // cancel stops the timer's own callback. onFinish is then called directly,
                        // so the end steps run once.
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                }else {
                    // 检查
                    if (countDownTimer == null){
                        // Runs only when no wait is running, so repeated refreshes during a wait
                        // don't start a second timer.
                        checkBindingStatus();
                    }
                }
            }else {
                // Outside 无锡 a running wait ends as when it runs out, and the timer is nulled, so a
                // later return to 无锡 runs the check again.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                mRemindText.setText(getContext().getString(R.string.home_bind_status));
                showCompleteImage();
                countDownTimer = null;
            }
        }

    }

    /**
     * 解除注册的广播接收器
     */
    public void onDestroyLocation() {
        // Releases the city receiver that LocationView registered in its constructor.
        mLocationView.unregisterCityReceiver();
    }


    public void showCompleteImage(){
        mCompleteImage.setVisibility(VISIBLE);
    }

    private void hideCompleteImage(){
        mCompleteImage.setVisibility(GONE);
    }

    @OnClick(R.id.home_topview_unstatus_bar_image_complete)
    public void showCompleteAction(){
        // Tapping the complete image opens the profile screen.
        Intent intent = new Intent(getContext(), MyInfoActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.home_topview_unstatus_bar_image_news)
    public void openNewsAction(){
        // Saves the tap time and hides the red dot before the news page opens.
        mNewIconView.onClick();

        Intent intent = new Intent(getContext(), NewsActivity.class);
        getContext().startActivity(intent);

    }
    @OnClick(R.id.home_topview_unstatus_bar_layout_status)
    public void openStatusSelectAction(){
        // Acts only when the reminder text equals the home_bind_status string. During the wait it
        // shows the waiting message instead, and taps do nothing.
        if (getContext().getString(R.string.home_bind_status).equals(mRemindText.getText())){
            // 完善资料的提醒
            if (TextUtils.isEmpty(UserSession.getInstance(getContext()).getUserInfo().getCityName())) {

                Intent intent = new Intent(getContext(), InitialActivity.class);
                getContext().startActivity(intent);
            }else {
                // Only a user in 武汉市 at stage 1 goes to HomeBePregnantActivity, flagged as coming
                // from home. An empty city and every other case open InitialActivity.
                if (UserSession.getInstance(getContext()).getUserInfo().getCityName().equals("武汉市")){
                    if (UserSession.getInstance(getContext()).getUserInfo().getPregnantStage() == 1){
                        Intent intent = new Intent(getContext(), HomeBePregnantActivity.class);
                        intent.putExtra("from_home", true);
                        getContext().startActivity(intent);
                    }else {
                        Intent intent = new Intent(getContext(), InitialActivity.class);
                        getContext().startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(getContext(), InitialActivity.class);
                    getContext().startActivity(intent);
                }
            }
        }


    }
}
