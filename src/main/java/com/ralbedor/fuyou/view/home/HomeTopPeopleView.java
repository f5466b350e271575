/*
 * Shows the user's BMI from the session in the home header's people panel; the two refresh methods
 * differ only when the session BMI is null.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.contract.MessageListener;
import com.ralbedor.fuyou.period.PeriodDay;
import com.ralbedor.fuyou.widget.home.HomeWidget;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeTopPeopleView extends LinearLayout {
    @BindView(R.id.home_topview_people_bmi)
    TextView mBmiText;

    private List<PeriodDay> items = new ArrayList<>();
    private MessageListener listener;
    private HomeWidget homeWidget;

    public HomeTopPeopleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout's children attach to this view, and binding sets mBmiText before either
        // refresh can run.
        View view = LayoutInflater.from(context).inflate(R.layout.home_topview_people, this);
        ButterKnife.bind(this, view);
    }

    public void refreshBmi(){
        // Reads the BMI from the session on every call rather than keeping a copy.
        UserInfo userInfo = UserSession.getInstance(getContext()).getUserInfo();
        mBmiText.setText(""+userInfo.getBmi());
    }

    public void refreshBmiOrPlaceholder(){
        UserInfo userInfo = UserSession.getInstance(getContext()).getUserInfo();
        // A null BMI shows two dashes instead of a number.
        if(userInfo.getBmi()!=null){
            mBmiText.setText(""+userInfo.getBmi());
        }else {
            mBmiText.setText("--");
        }
    }

    public void setOnHomeHeaderToTopListener(MessageListener listener){
        this.listener = listener;
    }
}
