/*
 * Holds the four stage-specific top views of the home header and shows at most one of them, picked
 * from the pregnant stage in the UserSession user info. showStageView wires the same
 * MessageListener into all four and shows stage 1, 3 or 4, leaving stage 2 and any other value
 * hidden. refreshInView is the path that shows the stage 2 view with binding data. refreshTopView
 * re-reads the stage, covers all four and asks the shown view to refresh only if its inputs
 * changed. The private show and hide helpers keep the one-visible rule by setting every view each
 * time.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.contract.MessageListener;
import com.ralbedor.fuyou.activity.settings.HomeBePregnantActivity;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.HosuserInfoData;

public class HomeHeaderView extends LinearLayout {

    @BindView(R.id.home_topview_people)
    HomeTopPeopleView mHomeTopPeopleView;
    @BindView(R.id.home_topview_before)
    HomeTopBeView mHomeTopBeView;
    @BindView(R.id.home_topview_middle)
    HomeTopInView mHomeTopInView;
    @BindView(R.id.home_topview_after)
    HomeTopAfView mHomeTopAfView;

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.home_header, this);
        ButterKnife.bind(this, view);
    }

    /**
     * 设置不同阶段的布局显示 (1:孕前 3:孕后 4:健康人 )
     * @param listener MessageListener
     */
    public void showStageView(MessageListener listener) {
        // All four get the listener before the stage check, so a later switch by refreshTopView
        // needs no rewiring.
        mHomeTopPeopleView.setOnHomeHeaderToTopListener(listener);
        mHomeTopBeView.setOnHomeHeaderToTopListener(listener);
        mHomeTopInView.setOnHomeHeaderToTopListener(listener);
        mHomeTopAfView.setOnHomeHeaderToTopListener(listener);
        int pregnantStage = UserSession.getInstance(getContext()).getUserInfo().getPregnantStage();
        if (pregnantStage == 1) {
            //孕前
            showBeforeView();
            mHomeTopBeView.refresh();
        } else if(pregnantStage == 3){
            //孕后
            showAfterView();
            mHomeTopAfView.refreshAge();
        } else if(pregnantStage == 4){
            //健康人
            showPeopleView();
            mHomeTopPeopleView.refreshBmi();
        } else {
            //孕中或者隐藏
            hideAllViews();
        }
    }

    /**
     * 刷新孕中界面
     * @param bindData 绑定信息
     */
    public void refreshInView(HosuserInfoData bindData) {
        // Does nothing outside stage 2, so calls made in other stages leave the header unchanged.
        if (UserSession.getInstance(getContext()).getUserInfo().getPregnantStage() == 2) {
            //孕中
            showInView();
            mHomeTopInView.updateView(bindData);
        }
    }

    /**
     * 刷新孕后界面
     */
    public void refreshAfterView(){
        // showNext and showPrevious are forwarded to the stage 3 view even when it is hidden.
        mHomeTopAfView.showNext();
    }

    public void updateAfterPage(){
        mHomeTopAfView.showPrevious();
    }
    /**
     * 更新首页顶部信息
     */
    public void refreshTopView() {
        int pregnantStage = UserSession.getInstance(getContext()).getUserInfo().getPregnantStage();
        // lastPeriod and cycle are read for every stage but used only for stage 1.
        String lastPeriod = UserSession.getInstance(getContext()).getUserInfo().getLastPeriod();
        String cycle = UserSession.getInstance(getContext()).getUserInfo().getCycle();
        if (pregnantStage == 1) {
            showBeforeView();
            // Either value empty (null or "") sends the user to HomeBePregnantActivity instead of
            // refreshing, though the stage 1 view is made visible first; the single | evaluates
            // both checks, which gives the same result as || here.
            if (TextUtils.isEmpty(lastPeriod) | TextUtils.isEmpty(cycle)) {
                Intent intent = new Intent(getContext(), HomeBePregnantActivity.class);
                getContext().startActivity(intent);
            } else {
                mHomeTopBeView.refreshIfChanged();
            }
        } else if (pregnantStage == 2) {
            showInView();
            mHomeTopInView.refreshIfChanged();
        } else if(pregnantStage == 3){
            showAfterView();
            mHomeTopAfView.refreshIfBabyChanged();
        } else if(pregnantStage == 4){
            showPeopleView();
            mHomeTopPeopleView.refreshBmiOrPlaceholder();
        } else {
            hideAllViews();
        }
    }

    /**
     * 显示健康人视图
     */
    private void showPeopleView(){
        // Each helper sets all four views, so the outcome does not depend on which view was
        // visible before.
        mHomeTopPeopleView.setVisibility(VISIBLE);
        mHomeTopBeView.setVisibility(GONE);
        mHomeTopInView.setVisibility(GONE);
        mHomeTopAfView.setVisibility(GONE);
    }

    /**
     * 显示孕前视图
     */
    private void showBeforeView() {
        mHomeTopBeView.setVisibility(VISIBLE);
        mHomeTopInView.setVisibility(GONE);
        mHomeTopAfView.setVisibility(GONE);
        mHomeTopPeopleView.setVisibility(GONE);
    }

    /**
     * 显示孕中视图
     */
    private void showInView() {
        mHomeTopBeView.setVisibility(GONE);
        mHomeTopInView.setVisibility(VISIBLE);
        mHomeTopAfView.setVisibility(GONE);
        mHomeTopPeopleView.setVisibility(GONE);
    }

    /**
     * 显示孕后视图
     */
    private void showAfterView() {
        mHomeTopBeView.setVisibility(GONE);
        mHomeTopInView.setVisibility(GONE);
        mHomeTopAfView.setVisibility(VISIBLE);
        mHomeTopPeopleView.setVisibility(GONE);
    }

    /**
     * 隐藏全部视图
     */
    private void hideAllViews() {
        mHomeTopBeView.setVisibility(GONE);
        mHomeTopInView.setVisibility(GONE);
        mHomeTopAfView.setVisibility(GONE);
        mHomeTopPeopleView.setVisibility(GONE);
    }
}
