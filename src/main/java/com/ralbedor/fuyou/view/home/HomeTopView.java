/*
 * Holds the four home header bars and keeps exactly one visible, chosen from the user's pregnancy
 * stage in UserSession. Stage 1 maps to the before bar, 2 to the in bar, 3 and 4 to the people
 * bar, and anything else to the unbind bar. setListeners hands the location and page listeners
 * down and makes the first choice. refreshStage repeats the choice and refreshes the chosen bar.
 * The other methods pass work down to the bars: news dots, date text, and stopping location on
 * teardown.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.contract.PageActionListener;
import com.prirenia.basictools.manager.UserSession;

public class HomeTopView extends RelativeLayout {

    @BindView(R.id.home_topview_bar_people)
    HomeTopPeBarView mHomeTopPeView;
    @BindView(R.id.home_topview_bar_before)
    HomeTopBeBarView mHomeTopBeView;
    @BindView(R.id.home_topview_bar_middle)
    HomeTopInBarView mHomeTopInView;
    @BindView(R.id.home_topview_bar_unbind)
    HomeTopUnBarView mUnbindView;


    public HomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.home_topview, this);
        ButterKnife.bind(this, rootView);
    }



    /**
     * Only the people and unbind bars receive the page listener; the other two get just the
     * location listener.
     */
    public void setListeners(PageActionListener pageActionListener, LocationView.OnLocationListener listener){
        mHomeTopBeView.setLocationListener(listener);
        mHomeTopPeView.setLocationListener(listener, pageActionListener);
        mHomeTopInView.setLocationListener(listener);
        mUnbindView.setLocationListener(listener, pageActionListener);
        // 根据孕期阶段决定初始化时显示哪一个bar
        int status = UserSession.getInstance(getContext()).getUserInfo().getPregnantStage();
        if (status == 1){
            showBeBar();
        }else if (status == 2){
            showInBar();
        }else if (status == 3){
            showPeBar();
        }else if (status == 4){
            showPeBarOnly();
        }else {
            showUnbindBar();
        }
    }



    /**
     * The null checks let this run even after unbind has cleared the fields.
     */
    public void refreshNewIcons(){
        if (mHomeTopBeView != null){
            mHomeTopBeView.refreshNews();
        }
        if (mHomeTopInView != null){
            mHomeTopInView.refreshNews();
        }
        if (mHomeTopPeView != null){
            mHomeTopPeView.refreshNews();
        }
        if (mUnbindView != null){
            // The unbind bar only turns its dot on and does not recheck the stored news times.
            mUnbindView.showNewPoint();
        }
    }


    /**
     * Unlike setListeners, this also asks the chosen bar to refresh. Stages 3 and 4 both refresh
     * the people bar.
     */
    public void refreshStage(){
        // 获取阶段
        int status = UserSession.getInstance(getContext()).getUserInfo().getPregnantStage();
        if (status == 1){
            showBeBar();
            mHomeTopBeView.refreshLoginState();
        }else if (status == 2){
            showInBar();
            mHomeTopInView.refreshLoginState();
        }else if (status == 3){
            showPeBar();
            mHomeTopPeView.refreshStatus();
        }else if (status == 4){
            showPeBarOnly();
            mHomeTopPeView.refreshStatus();
        }else {
            showUnbindBar();
            // Drives the unbind bar's binding check and countdown.
            mUnbindView.refreshStatus();
        }
    }



    public void showUnbindComplete() {
        mUnbindView.showCompleteImage();
    }

    /**
     * Activity生命周期
     */
    public void resetBars() {
        // Stops location in every bar. For the unbind bar this unregisters its city receiver, and
        // Android rejects unregistering the same receiver twice.
        if (mHomeTopBeView != null){
            mHomeTopBeView.stopLocation();
        }
        if (mHomeTopInView != null){
            mHomeTopInView.stopLocation();
        }
        if (mHomeTopPeView != null){
            mHomeTopPeView.stopLocating();
        }
        if (mUnbindView != null){
            mUnbindView.onDestroyLocation();
        }
    }

    /**
     * 设置日期文字，直接调用
     * @param date
     */
    public void setDate(String date) {
        // Only the before and in bars take a date. When neither is visible, the date is dropped.
        if (mHomeTopBeView.getVisibility() == View.VISIBLE) {
            mHomeTopBeView.setDateText(date);
        }else if (mHomeTopInView.getVisibility() == VISIBLE){
            mHomeTopInView.setDateText(date);
        }
    }

    public void onStatusChanged(int currentStatus) {
    }

    /**
     * 未怀孕显示
     */
    private void showUnbindBar() {
        mUnbindView.setVisibility(VISIBLE);

        mHomeTopBeView.setVisibility(GONE);
        mHomeTopInView.setVisibility(GONE);
        mHomeTopPeView.setVisibility(GONE);
    }

    /**
     * 备孕期显示
     */
    private void showBeBar() {
        mHomeTopBeView.setVisibility(VISIBLE);

        mHomeTopInView.setVisibility(GONE);
        mUnbindView.setVisibility(GONE);
        mHomeTopPeView.setVisibility(GONE);
    }

    /**
     * 孕期显示
     */
    private void showInBar() {
        mHomeTopInView.setVisibility(View.VISIBLE);

        mHomeTopBeView.setVisibility(View.GONE);
        mUnbindView.setVisibility(GONE);
        mHomeTopPeView.setVisibility(GONE);
    }

    /**
     * 产后两个显示
     */
    private void showPeBar() {
        mHomeTopPeView.setVisibility(VISIBLE);

        mHomeTopBeView.setVisibility(GONE);
        mHomeTopInView.setVisibility(GONE);
        mUnbindView.setVisibility(GONE);
    }

    /**
     * Sets the same visibility as showPeBar.
     */
    private void showPeBarOnly() {
        mHomeTopPeView.setVisibility(VISIBLE);

        mHomeTopBeView.setVisibility(GONE);
        mHomeTopInView.setVisibility(GONE);
        mUnbindView.setVisibility(GONE);
    }
}
