/*
 * Shows the month calendar of the user's period and keeps the user's period data in step with the
 * days marked on it. onCreate builds a MenstruationModel from the session's user info and hands it
 * to DatePeriodView. An edit on the calendar comes back as a "change_men" local broadcast carrying
 * a new model. savePeriod writes that model to the session and then sends it to the server. The
 * previous, next and today buttons move the calendar, and the label shows the month text each call
 * returns. Both the view's receiver and this one are unregistered in onDestroy.
 */
package com.ralbedor.fuyou;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.ralbedor.fuyou.period.DatePeriodView;
import com.ralbedor.fuyou.period.MenstruationModel;
import com.ralbedor.fuyou.period.PeriodConstants;
import com.ralbedor.fuyou.period.PeriodDateUtils;

import java.util.Date;

/**
 * 经期日历: the month calendar of the user's period data. A day marked as a period's start or end
 * comes back as the "change_men" broadcast and is kept in the session and on the server.
 */
public class PeriodActivity extends BaseToolBarActivity implements View.OnClickListener {
    private DatePeriodView datePeriodView;
    private TextView monthView;

    /**
     * The extra "key_men_params" must hold a serialized MenstruationModel; savePeriod reads its
     * start time, period days and cycle.
     */
    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            savePeriod((MenstruationModel) intent.getSerializableExtra("key_men_params"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        datePeriodView = findViewById(R.id.dpv_period);
        monthView = findViewById(R.id.tv_period_month);
        findViewById(R.id.tv_period_previous).setOnClickListener(this);
        findViewById(R.id.tv_period_next).setOnClickListener(this);
        findViewById(R.id.tv_period_today).setOnClickListener(this);
        // The label starts with the view's current month; every later change comes from the month
        // call's return value in onClick.
        monthView.setText(datePeriodView.getYearAndmonth());
        LocalBroadcastManager.getInstance(this).registerReceiver(changeReceiver, new IntentFilter("change_men"));
        datePeriodView.loadMenstruation(getMenstruationModel());
    }

    /**
     * The period from the user's last period date, period length and cycle; unset without a date.
     */
    private MenstruationModel getMenstruationModel() {
        UserInfo userInfo = UserSession.getInstance(this).getUserInfo();
        MenstruationModel model = new MenstruationModel();
        // With no last period date the model is returned unset. With one, the period and cycle
        // must be whole-number strings, or parseInt throws.
        if (!TextUtils.isEmpty(userInfo.getLastPeriod())) {
            model.setStartTime(PeriodDateUtils.parseToMillis(userInfo.getLastPeriod(), "yyyy-MM-dd"));
            model.setPeriodDays(Integer.parseInt(userInfo.getPeriod()));
            // The end day falls inside the period. For example, a start on the 1st with 5 period
            // days gives start + 4 days, the 5th.
            model.setEndTime(model.getStartTime() + (model.getPeriodDays() - 1) * PeriodConstants.MILLIS_PER_DAY);
            model.setCycle(Integer.parseInt(userInfo.getCycle()));
        }
        return model;
    }

    private void savePeriod(MenstruationModel model) {
        // The start becomes the date string the session keeps. It must be in the "yyyy-MM-dd" form
        // that getMenstruationModel parses back.
        String lastPeriod = formatDate(new Date(model.getStartTime()));
        // The session is written before the request, so the calendar's data changes even if the
        // server call fails. All three values are stored as strings.
        UserSession.getInstance(this).setPeriodData(lastPeriod, "" + model.getPeriodDays(), "" + model.getCycle());
        App.apiService.savePeriodInfo(lastPeriod, "" + model.getPeriodDays(), "" + model.getCycle()).enqueue(new ApiCallback<BaseModule>() {
            @Override
            public void onData(BaseModule data) {
            }

            @Override
            public void onError(String msg) {
                // On failure the user only sees the message; the session keeps the new values.
                showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_period_previous) {
            monthView.setText(datePeriodView.gotoPreviousMonth());
        } else if (v.getId() == R.id.tv_period_next) {
            monthView.setText(datePeriodView.gotoNextMonth());
        } else {
            monthView.setText(datePeriodView.gotoCurrentMonth());
        }
    }

    @Override
    protected void onDestroy() {
        // Both receivers are removed before the superclass teardown, so no broadcast reaches a
        // destroyed screen.
        datePeriodView.unregisterChangeReceiver();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(changeReceiver);
        super.onDestroy();
    }
}
