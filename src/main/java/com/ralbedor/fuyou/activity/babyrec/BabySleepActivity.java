/*
 * Screen that records one sleep span for a baby: the user picks a sleep time, then a wake time
 * within one day after it, and submits both through the presenter. The sleep picker is built once
 * in onCreate. The wake picker is rebuilt on every wakeTime call from sleepCalendar and
 * sleepCalendarMax, which the sleep picker's callback sets, so a sleep time must be chosen first.
 * commit sends the record only when both text views have left "--" and sleep is strictly before
 * wake. onData closes the screen and onError shows the message.
 */
package com.ralbedor.fuyou.activity.babyrec;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.contract.BaseModuleView;
import com.ralbedor.fuyou.presenter.baby.BabyRecordPresenter;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.valrizo.citypicker.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;

public class BabySleepActivity extends BaseToolBarActivity implements BaseModuleView {

    /**
     * 睡眠时间
     **/
    @BindView(R.id.tv_sleepin)
    TextView mSleepTimeView;
    /**
     * 醒来时间
     **/
    @BindView(R.id.tv_wakeup)
    TextView mWakeTimeView;

    private TimePickerView sleepPicker;
    private TimePickerView wakePicker;
    /**
     * Last picked values; set only in the picker callbacks and read by commit.
     */
    private Date sleepDate;
    private Date wakeDate;

    private BabyRecordPresenter presenter;
    private int pickerMode = 0;

    /**
     * Each calendar starts at the moment the activity is created, so the sleep picker opens on
     * that time and cannot go past it through maxCalendar.
     */
    Calendar defaultCalendar = Calendar.getInstance();
    Calendar minCalendar = Calendar.getInstance();
    Calendar maxCalendar = Calendar.getInstance();
    /**
     * sleepCalendar holds the chosen sleep time and sleepCalendarMax that time plus one day;
     * together they are the wake picker's start and range.
     */
    Calendar sleepCalendar = Calendar.getInstance();
    Calendar sleepCalendarMax = Calendar.getInstance();
    String babyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_sleep);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title, "睡眠");

        if (getIntent().getExtras() == null) {
            finish();
        }
        // Passed unchanged to saveSleepRecord as the baby identifier.
        babyId = getIntent().getStringExtra("id");

        presenter = new BabyRecordPresenter(this);

        //时间选择器
        minCalendar.set(2018, 0, 1, 12, 24);
        sleepPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                sleepDate = date;
                sleepCalendar.setTime(sleepDate);
                sleepCalendarMax.setTime(sleepDate);
                // For example, a sleep time of 5 March 21:30 gives a latest wake time of 6 March
                // 21:30.
                sleepCalendarMax.add(Calendar.DATE, +1);
                mSleepTimeView.setTextSize(24);
               // The formatted text replaces "--", which is what commit and wakeTime test to know
               // a time was picked.
               mSleepTimeView.setText(formatDateTime(date));

            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setDate(defaultCalendar)
                .setRangDate(minCalendar, maxCalendar).build();

    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        boolean bothChosen = true;
        // A text view still showing "--" means that time was never picked.
        if ("--".equals(mSleepTimeView.getText().toString())) {
            bothChosen = false;
        }
        if ("--".equals(mWakeTimeView.getText().toString())) {
            bothChosen = false;
        }
        if (bothChosen) {
            // Only a wake time strictly after the sleep time is submitted; equal or earlier times
            // return with no request and no message.
            if (sleepDate.compareTo(wakeDate) < 0) {
                presenter.saveSleepRecord(BabySleepActivity.this, babyId, formatDateTime(sleepDate), formatDateTime(wakeDate));
                // The dialog stays up until onData or onError dismisses it.
                loadingDialog.show("提交中");
            }
        }
    }

    @OnClick(R.id.ll_sleep)
    public void sleepTime() {
        pickerMode = 1;
        sleepPicker.show();

    }

    @OnClick(R.id.ll_wake)
    public void wakeTime() {
        pickerMode = 2;
        // The wake range depends on the sleep time, so without one the user only gets a toast.
        if (!"--".equals(mSleepTimeView.getText().toString())) {


            // Rebuilt on every tap so that its start and range follow the latest sleep selection.
            wakePicker = new TimePickerBuilder(BabySleepActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    wakeDate = date;
                    mWakeTimeView.setText(formatDateTime(date));
                    mWakeTimeView.setTextSize(24);
                }
            }
            ).
                    setType(new boolean[]{true, true, true, true, true, false})
                    .setDate(sleepCalendar)
                    .setRangDate(sleepCalendar, sleepCalendarMax).build();

            wakePicker.show();

        } else {
            showToast("请先选择入睡时间");
        }
    }

    @Override
    public void onData(BaseModule data) {
        // A successful save closes the screen right away.
        loadingDialog.dismiss();
        finish();
    }

    @Override
    public void onError(String error) {
        loadingDialog.dismiss();
        ToastUtils.showToast(BabySleepActivity.this, error);
    }
}
