/*
 * Shows one child's vaccine schedule as a grouped list, lets the user record or clear the date
 * each dose was given, and schedules a reminder alarm ahead of the next due month age. onCreate
 * reads the health book from the "object" extra and builds the date picker, reminder dialog and
 * presenter. onResume asks the presenter to load, and onLoadSuccess flattens the returned age
 * groups into one list with header rows, then restores the scroll position that onPause saved.
 * Tapping the reminder row opens the dialog, whose confirm stores the advance days and time,
 * computes the days to the next due age in refreshRemindDays and schedules the alarm in setAlarm;
 * tapping again cancels it. Reminder state and the day count persist in Prefs under keys made from
 * REMIND or REMINDDAY plus the health book id, so a later onCreate can show them.
 */
package com.ralbedor.fuyou.activity.healthbook.vaccine;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.service.AlarmReceiver;
import com.ralbedor.fuyou.adapter.healthbook.vaccine.HealthBookVaccineTimeAdapter;
import com.ralbedor.fuyou.presenter.healthbook.vaccine.HealthBookVaccineTimePresenter;
import com.ralbedor.fuyou.widget.healthbook.VaccineRemindDialog;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.view.healthbook.vaccine.HealthBookVaccineTimeView;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookData;
import com.prirenia.basictools.mvp.model.healthbook.vaccine.HealthBookVaccineTimeBean;
import com.prirenia.basictools.mvp.model.healthbook.vaccine.HealthBookVaccineTimeData;
import com.prirenia.basictools.utils.DateUtils;
import com.prirenia.basictools.utils.Prefs;
import com.prirenia.basictools.view.SlideButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HealthBookVaccineTimeActivity extends BaseToolBarActivity implements HealthBookVaccineTimeView {
    @BindView(R.id.health_book_vaccine_time_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_remind)
    TextView mRemindView;

    /**
     * Health book from the "object" extra; when it is null, onCreate skips all setup, so the
     * presenter, picker and dialog stay null.
     */
    private HealthBookData healthBook = null;
    private HealthBookVaccineTimePresenter presenter;
    private TimePickerView timePicker;
    /**
     * Row whose finish date the picker callback writes; onFinishClick sets it before showing the
     * picker.
     */
    private HealthBookVaccineTimeBean selectedVaccine;
    /**
     * First visible row and pixel offset saved in onPause and reapplied after the next load; both
     * zero means the top of the list.
     */
    private int scrollPosition = 0;
    private int scrollOffset = 0;

    @BindView(R.id.slideButton)
    SlideButton slideButton;

    VaccineRemindDialog remindDialog;

    /**
     * Alarm time computed by refreshRemindDays and read by setAlarm, so it must be set before
     * setAlarm runs.
     */
    Date alarmDate;

    /**
     * The picker opens at pickerDefaultDate and allows dates from pickerStartDate up to
     * pickerEndDate, which stays at the moment the activity was created.
     */
    Calendar pickerDefaultDate = Calendar.getInstance();
    Calendar pickerStartDate = Calendar.getInstance();
    Calendar pickerEndDate = Calendar.getInstance();

    Calendar alarmCalendar;
    /**
     * Reminder settings from the dialog's confirm; they stay 0 until the user confirms and are not
     * restored from Prefs.
     */
    private int remindAdvanceDays, remindHour, remindMinute;

    private String birthday = null;

    /**
     * Month ages at which a next dose is due, in ascending order; refreshRemindDays takes the
     * first entry above the child's age, so ages of 72 months or more find none.
     */
    int vaccineMonths[] = {1, 2, 3, 4, 5, 6, 8, 12, 18, 24, 36, 48, 72};

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_book_vaccine_time);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title, "疫苗时间表");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getParcelableExtra returns null when the extra is absent, and then the whole setup below
        // is skipped.
        healthBook = getIntent().getParcelableExtra("object");
        if (null != healthBook) {
            // Calendar months are zero-based, so 0 is January: the default is 1 January 2017 and
            // the earliest selectable date is 1 January 2000.
            pickerDefaultDate.set(2017, 0, 1);
            pickerStartDate.set(2000, 0, 1);
            // The picker shows only year, month and day; on selection it stores the formatted date
            // on selectedVaccine, redraws the list, then saves that single dose through the
            // presenter.
            timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String selectedDate = formatDate(date);
                    selectedVaccine.setFinish(selectedDate);
                    ((HealthBookVaccineTimeAdapter) mRecyclerView.getAdapter()).notifyDataSetChanged();
                    // 疫苗-单个接种的保存
                    presenter.saveVaccineFinish(HealthBookVaccineTimeActivity.this, healthBook.getId(), selectedVaccine, selectedDate);
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).setDate(pickerDefaultDate).setRangDate(pickerStartDate, pickerEndDate).build();

            remindDialog = new VaccineRemindDialog(this, "疫苗提醒", "取消", "确定");

            slideButton.setColors(Color.parseColor("#cccccc"), Color.parseColor("#FF4473"), Color.parseColor("#00ffffff"),
                    Color.parseColor("#ffffff"), Color.parseColor("#FF4473"));

            // Clicks on the switch are turned off; its checked state is changed by the dialog
            // listeners and setRemind below.
            slideButton.setClickable(false);
            slideButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            // The chosen advance days and time are kept before refreshRemindDays runs, since that
            // method reads them to place the alarm.
            remindDialog.setOnConfirmListener(new VaccineRemindDialog.OnConfirmListener() {
                @Override
                public void onConfirm(int advanceDays, int hour, int minute) {
                    remindAdvanceDays = advanceDays;
                    remindHour = hour;
                    remindMinute = minute;
                    slideButton.setChecked(true);

                    refreshRemindDays();
                }
            });

            // Cancel only unchecks the switch and schedules nothing.
            remindDialog.setOnCancelListener(new VaccineRemindDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    slideButton.setChecked(false);
                }
            });

            // Restores the switch and the day count saved when the reminder was last set; the
            // count is shown as stored, not recomputed for today.
            if (Prefs.getBoolean(this, REMIND + healthBook.getId())) {
                slideButton.setChecked(true);
                int days = Prefs.getInt(this,REMINDDAY + healthBook.getId(), 0);
                String html = "距离下次疫苗接种还有<font color='#FF4473'>" + days +"</font>天";
                mRemindView.setText(Html.fromHtml(html));
            }
            // The loading dialog is dismissed in onLoadSuccess or onLoadFailed.
            loadingDialog.show(getString(R.string.loading));
            // presenter and the listeners exist only when an "object" extra was passed; onResume
            // loads only then.
            presenter = new HealthBookVaccineTimePresenter(this);
        }
    }

    /**
     * 计算提醒相关时间
     */
    public void refreshRemindDays() {
        // The birthday must parse as yyyy-MM-dd; a null or unparsable value throws, the catch
        // below prints it, and nothing is shown, stored or scheduled.
        birthday = healthBook.getBirthDay();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar calendar = Calendar.getInstance(); //得到日历
            Calendar today = Calendar.getInstance();
            calendar.setTime(format.parse(birthday));//把生日赋给日历

            // Index 0 of the result is compared as the age in months. For example, an age of 7
            // months passes entries up to 6 and picks 8, so the next dose falls at birthday plus 8
            // months.
            int[] monthAge = DateUtils.getMonthAge(birthday);
            // month stays 0 when no age is returned or the age is 72 months or more. No dose is due
            // then, so no count is shown or stored and no alarm is set.
            int month = 0;
            if (monthAge != null) {
                for (int dueMonth : vaccineMonths) {
                    if (monthAge[0] < dueMonth) {
                        month = dueMonth;
                        break;
                    }
                }
            }
            if (month == 0) {
                return;
            }

            calendar.add(Calendar.MONTH, month);  //生日加上下次接种的月龄
            Date now = today.getTime();
            long nowMillis = now.getTime();
            long nextTime = calendar.getTime().getTime();
            // Integer division drops the partial day: 10.5 days left gives 10, which is then shown
            // and stored as 11.
            long daysLeft = (nextTime - nowMillis) / (1000 * 60 * 60 * 24);
            System.out.println(daysLeft);

            // Stores the same value that is shown, so onCreate can redisplay it.
            Prefs.putInt(this,REMINDDAY + healthBook.getId(),(int) (daysLeft+1));

            String html = "距离下次疫苗接种还有<font color='#FF4473'>" + (daysLeft+1) +"</font>天";
            mRemindView.setText(Html.fromHtml(html));

            // 还在计算周期
            if (month != 0) {
                Date nowDate = new Date();
                // The base is now, not midnight; the day offset is added and then the time of day
                // is replaced by the chosen hour and minute.
                long alarmTimestamp = nowDate.getTime();
                // daysLeft is a long, so these products do not overflow int. For example, daysLeft = 10
                // with 3 advance days puts the alarm 10 - 3 - 1 = 6 days from now. With 12 advance
                // days it is 10 days from now.
                if (daysLeft <= remindAdvanceDays) {
                    // 提前天数大于等于剩余天数，在接种当天通知
                    alarmTimestamp += (daysLeft * 24 * 60 * 60) * 1000;
                } else {
                    // 提前天数小于剩余天数，计算通知
                    alarmTimestamp += ((daysLeft - remindAdvanceDays - 1) * 24 * 60 * 60) * 1000;
                }
                alarmDate = new Date(alarmTimestamp);
                // These Date setters work in the default time zone and keep the date, so the alarm
                // lands at remindHour:remindMinute on that day, with seconds left over from now.
                alarmDate.setHours(remindHour);
                alarmDate.setMinutes(remindMinute);
                // setAlarm turns alarmDate into the scheduled alarm and marks the reminder on in
                // Prefs.
                setAlarm();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is null when no health book was passed; otherwise the list reloads on every
        // resume, such as on return from the detail or pay screens.
        if (presenter != null) {
            presenter.loadVaccineTime(this, healthBook.getId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved here so the reload after the next onResume can restore the position.
        saveScrollPosition();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vaccine_pay_self, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the pay screen for this health book, passing its id as "id".
        if (item.getItemId() == R.id.vaccine_pay_self) {
            Intent intent = new Intent(this, HealthBookVaccinePayActivity.class);
            intent.putExtra("id", healthBook.getId());
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.ll_remind)
    public void setRemind() {
        // When off, only the dialog opens; the switch turns on and the alarm is set in its confirm
        // listener. When on, the switch turns off, the alarm is cancelled and the Prefs state is
        // cleared.
        if (!slideButton.isChecked()) {
            remindDialog.show();
        } else {
            slideButton.setChecked(false);
            cancelAlarm();
        }
    }

    @Override
    public void onLoadSuccess(HealthBookVaccineTimeData data) {
        loadingDialog.dismiss();
        // With null data the loading dialog still closes but the list keeps its old contents.
        if (null != data) {
            // Groups are appended in fixed age order from birth to 6 years; a new adapter is built
            // each load, so scrolling must be restored afterwards.
            ArrayList<HealthBookVaccineTimeBean> list = new ArrayList<>();
            appendVaccineGroup(list, data.getBorn(), "出生当天");
            appendVaccineGroup(list, data.getOneMonth(), "1月龄");
            appendVaccineGroup(list, data.getTwoMonth(), "2月龄");
            appendVaccineGroup(list, data.getThreeMonth(), "3月龄");
            appendVaccineGroup(list, data.getFourMonth(), "4月龄");
            appendVaccineGroup(list, data.getFiveMonth(), "5月龄");
            appendVaccineGroup(list, data.getSixMonth(), "6月龄");
            appendVaccineGroup(list, data.getEightMonth(), "8月龄");
            appendVaccineGroup(list, data.getTwelveMonth(), "12月龄");
            appendVaccineGroup(list, data.getEighteenMonth(), "18月龄");
            appendVaccineGroup(list, data.getTwoYears(), "2岁");
            appendVaccineGroup(list, data.getThreeYears(), "3岁");
            appendVaccineGroup(list, data.getFourYears(), "4岁");
            appendVaccineGroup(list, data.getFiveYears(), "5岁");
            appendVaccineGroup(list, data.getSixYears(), "6岁");
            HealthBookVaccineTimeAdapter adapter = new HealthBookVaccineTimeAdapter(this, list, itemListener);
            mRecyclerView.setAdapter(adapter);
            restoreScrollPosition();
        }
    }

    /**
     * Adds a header bean carrying only the group name, then each item tagged with the same name; a
     * null or empty group adds nothing, not even a header. Returns the same list it was given.
     */
    private ArrayList<HealthBookVaccineTimeBean> appendVaccineGroup(ArrayList<HealthBookVaccineTimeBean> list, List<HealthBookVaccineTimeBean> group, String groupName) {
        if (null != group && group.size() != 0) {
            HealthBookVaccineTimeBean headerBean = new HealthBookVaccineTimeBean();
            headerBean.setGroupName(groupName);
            list.add(headerBean);
            for (HealthBookVaccineTimeBean subBean : group) {
                subBean.setGroupName(groupName);
                list.add(subBean);
            }
        }
        return list;
    }

    @Override
    public void onLoadFailed(String error) {
        loadingDialog.dismiss();
        showMessage(error);
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }


    /**
     * Built at construction, before onCreate, but reads healthBook, presenter and timePicker only
     * when a row is clicked.
     */
    private HealthBookVaccineTimeAdapter.OnVaccineClickListener itemListener = new HealthBookVaccineTimeAdapter.OnVaccineClickListener() {
        @Override
        public void onDetailClick(HealthBookVaccineTimeBean item) {
            Intent intent = new Intent(HealthBookVaccineTimeActivity.this, HealthBookVaccineDetailActivity.class);
            // The detail screen gets the item as "object" and the health book id as "id".
            intent.putExtra("object", item);
            intent.putExtra("id", healthBook.getId());
            startActivity(intent);
        }

        @Override
        public void onFinishClick(HealthBookVaccineTimeBean item) {
            // With no finish date the picker opens and saves on selection; with one, the date is
            // cleared at once and the literal string "null" is sent as the new value.
            if (TextUtils.isEmpty(item.getFinish())) {
                selectedVaccine = item;
                timePicker.show();
            } else {
                selectedVaccine = item;
                selectedVaccine.setFinish(null);
                ((HealthBookVaccineTimeAdapter) mRecyclerView.getAdapter()).notifyDataSetChanged();
                presenter.saveVaccineFinish(HealthBookVaccineTimeActivity.this, healthBook.getId(), selectedVaccine, "null");
            }
        }
    };

    private void restoreScrollPosition() {
        // Both zero means the top of the list, so nothing is scrolled.
        if (!(scrollPosition == 0 && scrollOffset == 0)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // The offset is negated because it is stored as how far the row's top lies above the
            // list's top.
            layoutManager.scrollToPositionWithOffset(scrollPosition, -scrollOffset);
        }
    }

    private void saveScrollPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // No child exists when the list is empty or not yet laid out, and the position then resets
        // to the top.
        View firstChildView = mRecyclerView.getChildAt(0);
        if (null == firstChildView) {
            scrollPosition = 0;
            scrollOffset = 0;
        } else {
            // Every row is assumed to be as tall as the first visible child, which must have a
            // nonzero height. For example, with height 100, firstVisible = 4 and firstBottom = 30, absPosition is 100
            // × 5 − 30 = 470. That gives position 4 and offset 70, and the offset is restored as
            // −70.
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int rowHeight = firstChildView.getHeight();
            int firstBottom = layoutManager.getDecoratedBottom(firstChildView);
            firstVisible++;
            int absPosition = rowHeight * firstVisible - firstBottom;
            scrollPosition = absPosition / rowHeight;
            scrollOffset = absPosition % rowHeight;
        }
    }

    /**
     * 设置定时提醒
     */
    private void setAlarm() {
        // This formatted string is only printed; the alarm uses alarmCalendar's millis.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        alarmCalendar = Calendar.getInstance();
        alarmCalendar.setTime(alarmDate);

        String formatDate = format.format(alarmDate);  //格式化时间为字符串
        System.out.println(formatDate);

        // Carries the child's name to AlarmReceiver.
        Intent intent = new Intent(this, AlarmReceiver.class).putExtra("name", healthBook.getName());
        // The request code is the health book's, so each child has its own alarm. Setting again
        // replaces it, and cancelAlarm builds the matching PendingIntent to remove it.
        PendingIntent sender = PendingIntent.getBroadcast(this, healthBook.getId().hashCode(), intent, 0);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device; a time already past fires right
        // away.
        am.set(AlarmManager.RTC_WAKEUP, alarmCalendar.getTimeInMillis(), sender);

        // Lets a later onCreate show the switch as on.
        Prefs.putBoolean(HealthBookVaccineTimeActivity.this, REMIND + healthBook.getId(), true);
    }

    /**
     * 取消定时提醒
     */
    private void cancelAlarm() {
        // No extras here: PendingIntent matching ignores extras, so this still matches the one
        // made in setAlarm with the same request code.
        Intent intent = new Intent(this, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(this, healthBook.getId().hashCode(), intent, 0);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.cancel(sender);
        // State is cleared both on screen and in Prefs, so a later onCreate shows the switch off.
        mRemindView.setText("");

        Prefs.putBoolean(HealthBookVaccineTimeActivity.this, REMIND + healthBook.getId(), false);
        Prefs.putInt(HealthBookVaccineTimeActivity.this,REMINDDAY + healthBook.getId(),0);
    }

    /**
     * Key prefixes, each joined with the health book id so every child has its own entries.
     */
    private String REMIND = "REMIND";
    private String REMINDDAY = "REMINDDAY";
}
