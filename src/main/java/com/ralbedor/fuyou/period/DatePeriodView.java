/*
 * Shows one month as a 6 by 7 grid of day cards and marks menstruation periods on it.
 * fillMonthDays lays out the days of selectedDate's month, plus the overflow days of the months on
 * either side, into dayInfos. CalendarFiller then marks those days using the periods that
 * MenstruationCalculator derives from currentMenstruation, and the results are pushed into the
 * cards. The cards exist only after the first size change, and every method that writes to
 * dayCells depends on them. A tap on a card extends or shortens the current period, which is
 * stored in currentMenstruation and broadcast locally as "change_men", an action this view also
 * receives.
 */
package com.ralbedor.fuyou.period;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.GridLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Month grid of 6 x 7 day cells showing menstruation periods.
 */
public class DatePeriodView extends GridLayout {

    /**
     * Shared scratch calendar. Most methods set it before reading it, but
     * getMenstruationModleLists reads whatever month the previous caller left, so call order
     * decides which month's periods it computes.
     */
    private Calendar calendar;
    /**
     * selectedDate is the month that fillMonthDays lays out, and the show methods move it; the
     * goto methods move displayedDate by the same step.
     */
    private Date selectedDate;
    private Date displayedDate;

    private final int columnCount = 7;
    private final int cellCount = 42;
    private final long dayMillis = 24 * 60 * 60 * 1000;

    private int[] dayNumbers = new int[cellCount];
    /**
     * fillMonthDays sets both. leadingDays is one less than the number of previous-month cells,
     * and trailingDays is the length of the month; fill receives both, along with 42 minus their
     * sum.
     */
    private int leadingDays;
    private int trailingDays;

    private PeriodDateCard[] dayCells = new PeriodDateCard[cellCount];
    private PeriodDay[] dayInfos = new PeriodDay[cellCount];
    private CalendarFiller calendarFiller;
    private MenstruationModel currentMenstruation = new MenstruationModel();

    private boolean firstLayout = true;

    private PeriodDay selectedDay = null;

    private MenstruationCalculator menstruationCalculator = new MenstruationCalculator();

    /**
     * Handler() binds to the looper of the thread that constructs the view, so loadMenstruation's
     * work runs on that thread whichever thread calls it.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loaded days reach the cards once the cards exist; before that buildCells draws them.
            if (dayCells[0] != null) {
                refreshCalendar();
            }
        }
    };

    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This also catches the broadcasts that recordPeriod sends, so each edit made here
            // leads to a second refresh using the model carried in the intent.
            if (action.equals("change_men")) {
                MenstruationModel model = (MenstruationModel) intent.getSerializableExtra("key_men_params");
                currentMenstruation = model;
                refreshCalendar();
            }
        }
    };

    public DatePeriodView(Context context) {
        this(context, null);
    }

    public DatePeriodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePeriodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        IntentFilter filter = new IntentFilter();
        filter.addAction("change_men");
        // The receiver stays registered until a caller invokes unregisterChangeReceiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(changeReceiver, filter);

        initCalendar();
    }

    public void unregisterChangeReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(changeReceiver);
    }

    private void initCalendar() {
        setColumnCount(columnCount);
        calendar = Calendar.getInstance();
        selectedDate = new Date();
        displayedDate = new Date();
        calendarFiller = new CalendarFiller();
        fillMonthDays();
    }

    @Override
    protected void onSizeChanged(int w, int h, int wOld, int hOld) {
        super.onSizeChanged(w, h, wOld, hOld);

        if (firstLayout) {
            firstLayout = false;
            // For example, a width of 700 gives cells of 100 and bubbles of 66, since 100 * 2 / 3
            // uses integer division.
            int cellSize = w / columnCount;
            buildCells(cellSize, w);
            // Cells added while the grid is being laid out are measured in the next pass only.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /**
     * Adds 42 cards row by row from dayInfos, which the constructor has already filled, and keeps
     * each card in dayCells so later refreshes update it in place.
     */
    private void buildCells(int cellSize, int gridWidth) {
        int bubbleSize = cellSize * 2 / 3;
        int textSize = cellSize / 3;
        int count = 0;
        for (int rowIdx = 0; rowIdx < (cellCount / columnCount); rowIdx++) {
            for (int colIdx = 0; colIdx < columnCount; colIdx++) {
                PeriodDateCard card = new PeriodDateCard(getContext(), bubbleSize, gridWidth, dayClickListener);
                // The flag is true only for sixth-row cells, and only when that row's first cell,
                // found at count minus colIdx, has enabled false.
                card.setDay(dayInfos[count], (rowIdx == (cellCount / columnCount - 1) && !dayInfos[count - colIdx].enabled) ? true : false);
                addView(card, cellSize, cellSize);
                dayCells[count] = card;
                count++;
            }
        }
        onCellsUpdated();
    }

    /**
     * Posts the work so it runs after the caller returns. It lays out the selected month again,
     * computes that month's periods, adds the given model to the list, marks the days, and then
     * sends a message that refreshes the cards.
     */
    public void loadMenstruation( final MenstruationModel model ) {
        refreshHandler.post(new Runnable() {
            @Override
            public void run() {
                currentMenstruation = model;
                fillMonthDays();

                Calendar cal = Calendar.getInstance();

                if (selectedDate != null) {
                    cal.setTime(selectedDate);
                } else {
                    cal.setTime(new Date());
                }

                // The range runs from the first day of the selected month to the first day of the
                // next one, built as text with one-based months.
                long startTime = PeriodDateUtils.parseToMillis(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + "1", "yyyy-MM-dd");
                long endTime = PeriodDateUtils.parseToMillis(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 2) + "-" + "1", "yyyy-MM-dd");

                List<MenstruationModel> models = menstruationCalculator.calculate(model, startTime, endTime);

                models.add(model);

                calendarFiller.fill(models, Arrays.asList(dayInfos), leadingDays, trailingDays, (cellCount - leadingDays - trailingDays), null, null);
                refreshHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Runs on a first-item tap. It returns false only when no day is selected; otherwise it
     * records a change and returns true. Of the periods the filter keeps, it uses the second when
     * there are several, the only one when there is one, and currentMenstruation when there are
     * none.
     */
    public boolean extendSelectedPeriod() {
        if (selectedDay != null) {
            List<MenstruationModel> models = getMenstruationModleLists();
            List<MenstruationModel> filterModels = MenstruationFilter.filter(models, PeriodDateUtils.toMillis(selectedDay));

            MenstruationModel model;
            if (filterModels.isEmpty()) {
                model = currentMenstruation;
            } else if (filterModels.size() == 1) {
                model = filterModels.get(0);
            } else {
                model = filterModels.get(1);
            }

            long millis = PeriodDateUtils.toMillis(selectedDay);
            // A day inside the period, or a day before it but less than ADJUST_THRESHOLD from its
            // end, becomes the new start while the end stays.
            if (millis >= model.getStartTime() && millis < model.getEndTime()) {
                //经期中的向后调整 【+】
                recordPeriod(millis, model.getEndTime());
                return true;
            } else if (millis < model.getStartTime() && (model.getEndTime() - millis) < PeriodConstants.ADJUST_THRESHOLD) {
                //经期前的向后调整 【+】
                recordPeriod(millis, model.getEndTime());
                return true;
            } else {
                // Otherwise a period of the same length starts on the day; with 5 period days, the
                // end lands 4 days later.
                recordPeriod(millis, (model.getPeriodDays() - 1) * PeriodConstants.MILLIS_PER_DAY + millis);
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Runs on a second-item tap. It returns false when no day is selected, or when the day is the
     * period's end, in which case the grid is only redrawn. Whenever the filter keeps any periods,
     * the first one is used.
     */
    public boolean truncateSelectedPeriod() {
        if (selectedDay != null) {
            List<MenstruationModel> models = getMenstruationModleLists();
            List<MenstruationModel> filterModels = MenstruationFilter.filter(models, PeriodDateUtils.toMillis(selectedDay));

            MenstruationModel model;
            if (filterModels.isEmpty()) {
                model = currentMenstruation;
            } else if (filterModels.size() == 1) {
                model = filterModels.get(0);
            } else {
                model = filterModels.get(0);
            }

            long millis = PeriodDateUtils.toMillis(selectedDay);
            // A day strictly inside the period, or a day after its end but less than
            // ADJUST_THRESHOLD from its start, becomes the new end while the start stays.
            if (millis > model.getStartTime() && millis < model.getEndTime()) {
                //经期内向前调整 【-】
                recordPeriod(model.getStartTime(), millis);
                return true;
            } else if (millis == model.getEndTime()) {
                //不调整，只刷新
                refreshCalendar();
                return false;
            } else if (millis > model.getEndTime() && (millis - model.getStartTime()) < PeriodConstants.ADJUST_THRESHOLD) {
                //经期结束后的向前调整 【-】
                recordPeriod(model.getStartTime(), millis);
                return true;
            } else {
                // Otherwise, including a tap on the start day of a period longer than one day, a
                // period of the same length ends on the day; with 5 period days, it starts 4 days
                // earlier.
                recordPeriod((millis - (model.getPeriodDays() - 1) * PeriodConstants.MILLIS_PER_DAY), millis);
                return true;
            }
        } else {
            return false;
        }
    }

    private void onCellsUpdated() {
    }



    private DayClickListener dayClickListener = new DayClickListener() {
        @Override
        public void onFirstItemClick(PeriodDay day) {
            selectedDay = day;
            extendSelectedPeriod();
        }

        @Override
        public void onSecondItemClick(PeriodDay day) {
            selectedDay = day;
            truncateSelectedPeriod();
        }
    };

    /**
     * Example: if the month starts on a Wednesday, DAY_OF_WEEK is 4, so day 1 goes in cell 3 and
     * cells 0 to 2 get the last three days of the previous month. A Sunday start maps 1 to 8, so
     * day 1 goes in cell 7 and the whole first row belongs to the previous month.
     */
    private void fillMonthDays() {
        calendar.setTime(selectedDate);
        calendar.set(Calendar.DATE, 1);
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        currentDay = currentDay == 1 ? 8 : currentDay;
        int firstDayWeek = currentDay - 1;
        //当前月天数
        if (parseDatePart("yyyy") == calendar.get(Calendar.YEAR) && parseDatePart("MM") == calendar.get(Calendar.MONTH) + 1 && parseDatePart("dd") == 1) {
            dayInfos[firstDayWeek] = new PeriodDay(1, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR), true, PeriodType.TYPE_SAFE, 0, true);
        } else {
            dayInfos[firstDayWeek] = new PeriodDay(1, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR), false, PeriodType.TYPE_SAFE, 0, true);
        }
        dayNumbers[firstDayWeek] = 1;

        //上个月天数
        if (firstDayWeek > 0) {
            // Day 0 rolls back to the last day of the previous month, and the loop counts down
            // from that day's number.
            calendar.set(Calendar.DATE, 0);
            int preMonthDay = calendar.get(Calendar.DAY_OF_MONTH);
            leadingDays = firstDayWeek - 1;
            for (int i = firstDayWeek - 1; i >= 0; i--) {
                dayInfos[i] = new PeriodDay(preMonthDay, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR), false, PeriodType.TYPE_SAFE, 0, false);
                dayNumbers[i] = preMonthDay;
                preMonthDay--;
            }
            calendar.set(Calendar.DATE, dayNumbers[0]);
        }

        //结束时间
        calendar.setTime(selectedDate);
        calendar.add(Calendar.MONTH, 1);//月份
        // Adding a month and then setting day 0 lands on the last day of the selected month, so
        // endDay is the month's length, such as 30 or 31.
        calendar.set(Calendar.DATE, 0);
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);//当月天数
        trailingDays = endDay;
        // Day 1 is already placed, so the loop writes days 2 to endDay into the cells after
        // firstDayWeek.
        for (int i = 1; i < endDay; i++) {
            dayNumbers[i] = i + 1;
            calendar.setTime(selectedDate);
            if (parseDatePart("yyyy") == calendar.get(Calendar.YEAR) && parseDatePart("MM") == calendar.get(Calendar.MONTH) + 1 && parseDatePart("dd") == (i + 1)) {
                dayInfos[firstDayWeek + i] = new PeriodDay(i + 1, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR), true, PeriodType.TYPE_SAFE, 0, true);
            } else {
                dayInfos[firstDayWeek + i] = new PeriodDay(i + 1, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR), false, PeriodType.TYPE_SAFE, 0, true);
            }
        }

        //下个月天数
        for (int i = (firstDayWeek + endDay); i < cellCount; i++) {
            dayInfos[i] = new PeriodDay(i - (firstDayWeek + endDay) + 1, calendar.get(Calendar.MONTH) == 11 ? 1 : calendar.get(Calendar.MONTH) + 2, calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH) == 11 ? 1 : 0), false, PeriodType.TYPE_SAFE, 0, false);
            dayNumbers[i] = i - (firstDayWeek + endDay) + 1;
        }
    }

    /**
     * This writes into the existing currentMenstruation object. The period length counts both
     * ends, so a start and end 4 days apart give 5.
     */
    private void recordPeriod(long startTime, long endTime) {
        MenstruationModel menstruation = currentMenstruation;
        menstruation.setStartTime(startTime);
        menstruation.setEndTime(endTime);
        menstruation.setPeriodDays((int) ((endTime - startTime) / PeriodConstants.MILLIS_PER_DAY) + 1);

        currentMenstruation = menstruation;
        refreshCalendar();

        Intent intent = new Intent("change_men");
        intent.setPackage(getContext().getPackageName());
        intent.putExtra("key_men_params", currentMenstruation);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Redraws the cards for the month already laid out. The periods come from calendar, which the
     * lines above leave at selectedDate's month.
     */
    public void refreshCalendar() {

        calendar.setTime(displayedDate);
        calendar.add(Calendar.MONTH, 0);
        displayedDate = calendar.getTime();

        calendar.setTime(selectedDate);
        calendar.add(Calendar.MONTH, 0);
        selectedDate = calendar.getTime();

        calendarFiller.fill(getMenstruationModleLists(), Arrays.asList(dayInfos), leadingDays, trailingDays, (cellCount - leadingDays - trailingDays), null, null);

        for (int cellIdx = 0; cellIdx < cellCount; cellIdx++) {
            dayCells[cellIdx].setDay(dayInfos[cellIdx], (cellIdx / columnCount == cellCount / columnCount - 1) && !dayInfos[35].enabled ? true : false);
        }
        onCellsUpdated();
    }

    public String gotoCurrentMonth() {
        calendar.setTime(selectedDate);
        // The offset is today's year*12+month minus the selected year*12+month. If the selected
        // month is 3 ahead of today, the offset is -3, which puts displayedDate in today's month.
        calendar.add(Calendar.MONTH, parseDatePart("yyyy") * 12 + parseDatePart("MM") - (calendar.get(Calendar.MONTH) + 1) - calendar.get(Calendar.YEAR) * 12);
        displayedDate = calendar.getTime();
        return showMonth(getMenstruationModleLists());
    }

    public String gotoPreviousMonth() {
        calendar.setTime(displayedDate);
        calendar.add(Calendar.MONTH, -1);
        displayedDate = calendar.getTime();
        // The periods are computed for displayedDate's new month before showPreviousMonth moves
        // selectedDate back by the same month.
        return showPreviousMonth(getMenstruationModleLists());
    }

    public String gotoNextMonth() {
        calendar.setTime(displayedDate);
        calendar.add(Calendar.MONTH, 1);
        displayedDate = calendar.getTime();
        Log.i("ContentValues", "clickNextMonth: 当前的日期=" + formatDate(displayedDate.getTime()));
        return showNextMonth(getMenstruationModleLists());
    }

    public String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }



    /**
     * Builds the range from the first day of calendar's month to the first day of the next month,
     * then asks the calculator for the periods within it.
     */
    private List<MenstruationModel> getMenstruationModleLists() {
        long startTime = PeriodDateUtils.parseToMillis(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + "1", "yyyy-MM-dd");
        long endTime = PeriodDateUtils.parseToMillis(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 2) + "-" + "1", "yyyy-MM-dd");
        return menstruationCalculator.calculate(currentMenstruation, startTime, endTime);
    }

    /**
     * This only stores the date; the grid keeps its days until a show method or loadMenstruation
     * lays it out again.
     */
    public void setSelectedDate(Date date){
        selectedDate = date;
        calendarFiller.setDate(date);
    }

    //上个月
    private String showPreviousMonth(List<MenstruationModel> models) {
        // Moves selectedDate back one month, lays out its days, tells the filler the new date,
        // marks the given periods and pushes each cell to its card.
        calendar.setTime(selectedDate);
        calendar.add(Calendar.MONTH, -1);
        selectedDate = calendar.getTime();
        fillMonthDays();
        calendarFiller.setDate(selectedDate);
        calendarFiller.fill(models, Arrays.asList(dayInfos), leadingDays, trailingDays, (cellCount - leadingDays - trailingDays), null, null);
        for (int cellIdx = 0; cellIdx < cellCount; cellIdx++) {
            dayCells[cellIdx].setDay(dayInfos[cellIdx], (cellIdx / columnCount == cellCount / columnCount - 1) && !dayInfos[35].enabled ? true : false);
        }
        onCellsUpdated();
        return getYearAndmonth();
    }

    private String showNextMonth(List<MenstruationModel> models) {
        calendar.setTime(selectedDate);
        calendar.add(Calendar.MONTH, 1);
        selectedDate = calendar.getTime();
        Log.i("ContentValues", "clickRightMonth: 当前的日期=" + formatDate(selectedDate.getTime()));
        fillMonthDays();
        calendarFiller.setDate(selectedDate);
        calendarFiller.fill(models, Arrays.asList(dayInfos), leadingDays, trailingDays, (cellCount - leadingDays - trailingDays), null, null);
        for (int cellIdx = 0; cellIdx < cellCount; cellIdx++) {
            dayCells[cellIdx].setDay(dayInfos[cellIdx], (cellIdx / columnCount == cellCount / columnCount - 1) && !dayInfos[35].enabled ? true : false);
        }
        onCellsUpdated();
        return getYearAndmonth();
    }

    public String showMonth(List<MenstruationModel> models) {
        calendar.setTime(selectedDate);
        // Uses the same offset as gotoCurrentMonth, so selectedDate lands in today's month before
        // the grid is redrawn.
        calendar.add(Calendar.MONTH, parseDatePart("yyyy") * 12 + parseDatePart("MM") - (calendar.get(Calendar.MONTH) + 1) - calendar.get(Calendar.YEAR) * 12);
        selectedDate = calendar.getTime();
        fillMonthDays();
        calendarFiller.setDate(selectedDate);
        calendarFiller.fill(models, Arrays.asList(dayInfos), leadingDays, trailingDays, (cellCount - leadingDays - trailingDays), null, null);
        for (int cellIdx = 0; cellIdx < cellCount; cellIdx++) {
            dayCells[cellIdx].setDay(dayInfos[cellIdx], (cellIdx / columnCount == cellCount / columnCount - 1) && !dayInfos[35].enabled ? true : false);
        }
        onCellsUpdated();
        return getYearAndmonth();
    }

    public String getYearAndmonth() {
        calendar.setTime(selectedDate);
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
    }

    /**
     * Formats the current moment with the pattern and parses the digits, so "MM" gives 1 to 12;
     * each call reads the clock again.
     */
    public int parseDatePart(String format) {
        Date date = new Date();//当前时间
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String dateString = sdf.format(date);
        return Integer.parseInt(dateString);
    }
}
