/*
 * Builds the day list for the current month and shows three things for today: the percent value,
 * the label, and a count of days until the next cycle. refresh fills periodDays with default days
 * and builds a MenstruationModel from the session. MenstruationCalculator then predicts periods
 * between this month's first day and the next month's first day, and CalendarFiller marks the
 * list. refreshIfChanged rebuilds the model and calls refresh only when the start time, cycle or
 * period length changed. The MessageListener must be set before refresh, which calls it directly.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.contract.MessageListener;
import com.ralbedor.fuyou.period.CalendarFiller;
import com.ralbedor.fuyou.period.MenstruationCalculator;
import com.ralbedor.fuyou.period.MenstruationModel;
import com.ralbedor.fuyou.period.PeriodConstants;
import com.ralbedor.fuyou.period.PeriodDateUtils;
import com.ralbedor.fuyou.period.PeriodDay;
import com.ralbedor.fuyou.period.PeriodType;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeTopBeView extends LinearLayout {

    @BindView(R.id.tv_hometop_per)
    TextView mPreproView;
    @BindView(R.id.tv_hometop_day)
    TextView mPreDayView;

    private MessageListener homeToTopListener;
    /**
     * 日历
     */
    private List<PeriodDay> periodDays = new ArrayList<PeriodDay>();
    /**
     * refresh sets this to the last day of the current month.
     */
    private Calendar calendar = null;
    /**
     * 月份天数
     */
    private int daysInMonth;
    //是否已初始化
    private boolean initialized = false;
    //缓存的 MenstruationModel
    private MenstruationModel cachedModel;

    public HomeTopBeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.home_topview_before, this);
        ButterKnife.bind(this, view);
    }

    public void setOnHomeHeaderToTopListener(MessageListener listener) {
        this.homeToTopListener = listener;
    }


    /**
     * Rebuilds everything from the session on each call. Today's entry is found by comparing each
     * day of the month with the current year, month and day.
     */
    public void refresh() {
        initialized = true;
        UserInfo userInfo = UserSession.getInstance(getContext()).getUserInfo();
        calendar = Calendar.getInstance();
        // Rolling day 1 back by one wraps to the last day of the same month without changing the
        // month, so the day read next is the month's length. For February 2024 that is 29.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        daysInMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int todayPositon = 0;//今天在List中的索引位置
        // Each refresh fills the list anew for the current month.
        periodDays.clear();
        for (int i = 0; i < daysInMonth; i++) {
            // Calendar months start at zero, hence the + 1. Example: on the 15th of this month the
            // match is at i = 14, which is the entry for day 15.
            if (formatDateToInt("yyyy") == calendar.get(Calendar.YEAR) &&
                    formatDateToInt("MM") == calendar.get(Calendar.MONTH) + 1 &&
                    formatDateToInt("dd") == i + 1) {
                todayPositon = i;
            }
            // Each day starts as TYPE_SAFE, and CalendarFiller.fill below gets the whole list to
            // mark.
            PeriodDay periodDay = new PeriodDay(i + 1, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR), false, PeriodType.TYPE_SAFE, 0, true);
            periodDays.add(periodDay);
        }
        // Kept so that refreshIfChanged has something to compare against.
        cachedModel = getMenstruationModel();
        // Month bounds in millis: the first day of this month, and the first day of the next
        // month, made by adding 2 to the zero-based month.
        long monthStart = PeriodDateUtils.parseToMillis(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1)+"-"+"1","yyyy-MM-dd");//一个月的起始天
        long monthEnd = PeriodDateUtils.parseToMillis(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+2)+"-"+"1","yyyy-MM-dd");//一个月的结束天
        MenstruationCalculator menstruationCalculator = new MenstruationCalculator();
        //获取姨妈预测期模型
        ArrayList<MenstruationModel> predictedPeriods = menstruationCalculator.calculate(cachedModel, monthStart, monthEnd);
        //填充日历
        CalendarFiller calendarFiller = new CalendarFiller();
        calendarFiller.fill(predictedPeriods, periodDays, -1, daysInMonth, 0, null, null);

        // The percent text is shown without its % sign, so "30%" appears as "30".
        mPreproView.setText(periodDays.get(todayPositon).getPercent().replace("%", ""));
        homeToTopListener.onMessage(periodDays.get(todayPositon).getLabel());
        //距离下次经期时间计算
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A missing or unparsable last-period date throws here and skips the countdown.
            Date lastPeriodDate = sdf.parse(userInfo.getLastPeriod());

            Date nowDate = new Date();
            long time = nowDate.getTime() - lastPeriodDate.getTime();
            // Truncated to whole days, so a start 40.5 days ago counts as 40.
            int daysSinceLastPeriod = (int) (time / PeriodConstants.MILLIS_PER_DAY);//距离上次经期开始的天数

            // The cycle runs from one period start to the next, so it already holds the period days.
            int allDays = Integer.parseInt(userInfo.getCycle());
            // Example: cycle 28, 40 days since the start gives 40 % 28 = 12, day = 16. Negative
            // results show as 0.
            int day = Integer.parseInt(userInfo.getCycle()) - daysSinceLastPeriod%allDays;
            if (day < 0) day = 0;
            mPreDayView.setText(day+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares only the start time, cycle and period length. A null cache, which is the state
     * before the first refresh, always triggers a refresh.
     */
    public void refreshIfChanged(){
        MenstruationModel model = getMenstruationModel();
        if(cachedModel == null || model.getStartTime() != cachedModel.getStartTime() || model.getCycle() != cachedModel.getCycle() || model.getPeriodDays() != cachedModel.getPeriodDays()){
            refresh();
        }
    }

    /**
     * Formats the current date with the pattern and parses the result as a number, so "MM" in
     * March gives "03" and then 3. A pattern that yields non-digits throws NumberFormatException.
     */
    public int formatDateToInt(String strFormat) {
        Date dtDate = new Date();
        int nDate;
        String strDate;

        strDate = new SimpleDateFormat(strFormat).format(dtDate);
        nDate = Integer.parseInt(strDate);
        return nDate;
    }

    private MenstruationModel getMenstruationModel() {
        // A period length that is not a number throws here, and nothing in this method catches it.
        // An empty cycle falls back to 0.
        int menstruationDays = Integer.valueOf(UserSession.getInstance(getContext()).getUserInfo().getPeriod());
        int cycle = 0 ;
        if(!TextUtils.isEmpty(UserSession.getInstance(getContext()).getUserInfo().getCycle())){
            cycle = Integer.valueOf(UserSession.getInstance(getContext()).getUserInfo().getCycle());
        }
        String menstruationStartTime = UserSession.getInstance(getContext()).getUserInfo().getLastPeriod();
        MenstruationModel model = new MenstruationModel();
        // With no last-period date, the model keeps its default field values.
        if (!TextUtils.isEmpty(menstruationStartTime)){
            model.setStartTime(PeriodDateUtils.parseToMillis(menstruationStartTime,"yyyy-MM-dd"));//设置姨妈开始日期
            // The end time is the last period day, which is start plus length minus one, so a
            // 5-day period ends 4 days after it starts.
            model.setEndTime(PeriodDateUtils.parseToMillis(menstruationStartTime,"yyyy-MM-dd")+PeriodConstants.MILLIS_PER_DAY*(menstruationDays-1));//设置姨妈结束日期
            model.setCycle(cycle);//设置姨妈周期
            model.setPeriodDays(menstruationDays);//月经期
            model.setLastPeriodTime(PeriodDateUtils.parseToMillis(menstruationStartTime,"yyyy-MM-dd"));//设置最近一次月经时间
        }
        return model;
    }
}
