/*
 * Robolectric tests of the period calendar. open() stores a last period with a 5-day period and a
 * 28-day cycle in the session, builds PeriodActivity and waits until some day shows as a period.
 * states() reads each calendar cell's date colour as one letter, so a whole month compares as a
 * single string, and mark() taps a day and then one item of its popup. The tests move back to
 * December 2025 with the month buttons and check day states, changes saved to the session and the
 * server, the popup arrow's position and refusals. The last test checks the home card's
 * calculation against the calendar for today.
 */
package com.ralbedor.fuyou;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.ralbedor.fuyou.period.CalendarFiller;
import com.ralbedor.fuyou.period.MenstruationCalculator;
import com.ralbedor.fuyou.period.MenstruationModel;
import com.ralbedor.fuyou.period.PeriodDateUtils;
import com.ralbedor.fuyou.period.PeriodDay;
import com.ralbedor.fuyou.period.PeriodType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PeriodActivityTest {
    /**
     * Set by open() and read by every helper, so each test calls open() before using them.
     */
    private PeriodActivity activity;
    private ViewGroup calendar;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** Opens the calendar on the session's period data and waits for its first load. */
    private void open(String lastPeriod) throws Exception {
        UserSession.getInstance(RuntimeEnvironment.getApplication()).setPeriodData(lastPeriod, "5", "28");
        activity = Robolectric.buildActivity(PeriodActivity.class).setup().get();
        calendar = activity.findViewById(R.id.dpv_period);
        // The first load counts as done once any cell shows the period colour.
        TestBackend.await(() -> states().contains("M"));
    }

    /** Goes back from this month to December 2025 with the month buttons. */
    private void showDecember2025() {
        Calendar now = Calendar.getInstance();
        // MONTH is 0-based and December is 11, so the count of presses is the number of months
        // after December 2025. In March 2026 that is 12 + 2 - 11 = 3 presses: February, January,
        // December.
        for (int i = (now.get(Calendar.YEAR) - 2025) * 12 + now.get(Calendar.MONTH) - 11; i > 0; i--) {
            activity.findViewById(R.id.tv_period_previous).performClick();
        }
        assertEquals("2025年12月", ((TextView) activity.findViewById(R.id.tv_period_month)).getText().toString());
    }

    /** Each cell as seen: M period, D fertile, S safe, x another month's day, - a hidden row. */
    private String states() {
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < calendar.getChildCount(); i++) {
            int color = text(i, R.id.period_item_date_card_text_date).getCurrentTextColor();
            // A hidden row wins over colour. Any colour other than the three state colours, such
            // as the grey of another month's day, counts as x.
            states.append(calendar.getChildAt(i).getVisibility() == View.GONE ? '-'
                    : color == activity.getColor(R.color.period_card_text_state_menstruation) ? 'M'
                    : color == activity.getColor(R.color.period_card_text_state_dangerous) ? 'D'
                    : color == activity.getColor(R.color.period_card_text_state_safe) ? 'S' : 'x');
        }
        return states.toString();
    }

    private TextView text(int cell, int id) {
        return (TextView) calendar.getChildAt(cell).findViewById(id);
    }

    /** Taps the day's card, then the popup's item. */
    private void mark(int cell, int item) {
        ((ViewGroup) calendar.getChildAt(cell)).getChildAt(0).performClick();
        // The click on the card, the cell's first child, opened the application's latest popup
        // window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        // Idling lets the calendar redraw with the change before states() reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aCycleOf28And5DaysShowsPeriodFertileAndSafeDaysIntoTheNextYear() throws Exception {
        // Nov 4 plus 28 days gives Dec 2, and Dec 2 plus 28 gives Dec 30, the two period starts
        // seen in December. There are 42 cells, six rows of seven, and cell i is Dec i from cell 1
        // onward.
        open("2025-11-04");
        showDecember2025();
        // Nov 30; Dec 1; period Dec 2-6; safe 7-10; fertile 11-20 (ovulation Dec 16); safe 21-29;
        // period Dec 30 - Jan 3 (the next month's days stay greyed unless in a period); the last row
        // holds no December day and is hidden.
        assertEquals("xSMMMMMSSSSDDDDDDDDDDSSSSSSSSSMMMMM-------", states());
    }

    @Test
    public void markingAnEndAndAStartChangesThePeriodAndKeepsIt() throws Exception {
        // Signs in as the user whose server row is id 3, the row the saves below must update.
        TestBackend.signIn("13800000003");
        open("2025-11-04");
        showDecember2025();

        // Jan 1, outside the month shown: the period Dec 30 - Jan 3 ends on it.
        mark(32, R.id.period_settings_end);
        // Cells 29 to 34 are Dec 29 to Jan 3, and cell 32 is Jan 1. Ending on Jan 1 leaves Dec 30
        // to Jan 1 as the period, three days, and Jan 2 and 3 go back to grey.
        assertEquals("SMMMxx", states().substring(29, 35));
        // The server's lastPeriod becomes the start of the shortened period once the save returns.
        TestBackend.await(() -> "2025-12-30".equals(TestBackend.server.find("users", "id", "3").get("lastPeriod").getAsString()));

        // Dec 15, far from that period: a new period of the same 3 days starts on it.
        mark(15, R.id.period_settings_start);
        // substring(14, 19) covers Dec 14 to 18, so the new period is Dec 15 to 17.
        assertEquals("SMMMS", states().substring(14, 19));
        UserInfo userInfo = UserSession.getInstance(activity).getUserInfo();
        // The session holds the new start and the 3-day period, and the cycle stays at 28.
        assertEquals("2025-12-15 3 28", userInfo.getLastPeriod() + " " + userInfo.getPeriod() + " " + userInfo.getCycle());
        TestBackend.await(() -> "2025-12-15".equals(TestBackend.server.find("users", "id", "3").get("lastPeriod").getAsString()));
        assertEquals("3", TestBackend.server.find("users", "id", "3").get("period").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp")
    public void theDayPopupPointsAtTheDayInEveryColumn() throws Exception {
        open("2025-11-04");
        showDecember2025();
        int arrowWidth = activity.getResources().getDimensionPixelSize(R.dimen.period_settings_top_width);
        // Cells 7 to 13 form the second row, one cell per weekday column. In each, the centre of
        // the popup's arrow must line up with the centre of the card within 1 px.
        for (int cell = 7; cell < 14; cell++) {
            View card = ((ViewGroup) calendar.getChildAt(cell)).getChildAt(0);
            card.performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Idling lays the popup out before positions are read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            int[] cardAt = new int[2], arrowAt = new int[2];
            card.getLocationOnScreen(cardAt);
            popup.getContentView().findViewById(R.id.period_settings_arrow).getLocationOnScreen(arrowAt);
            assertEquals(cardAt[0] + card.getWidth() / 2, arrowAt[0] + arrowWidth / 2, 1);
            // Dismissing the popup lets the next cell's click open a fresh one.
            popup.dismiss();
        }
    }

    @Test
    public void futureDaysAreRefusedAndASaveTheServerRefusesIsShown() throws Exception {
        open("2025-11-04");
        // On next month's page, the day in cell 20 is in the future: the tap gives a toast and no
        // popup.
        activity.findViewById(R.id.tv_period_next).performClick();
        ((ViewGroup) calendar.getChildAt(20)).getChildAt(0).performClick();
        assertEquals("未来不能记录呢宝贝", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Back to the current month first, so showDecember2025's count of presses holds.
        activity.findViewById(R.id.tv_period_today).performClick();
        showDecember2025();
        mark(15, R.id.period_settings_start);
        // This test does not sign in; the save of the new period start is refused, and the refusal
        // shows as the 请先登录 toast.
        TestBackend.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theHomeCardsChanceAgreesWithTheCalendarForToday() throws Exception {
        // 14 days after the last period began, in a 28-day cycle, is the ovulation day.
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DATE, -14);
        String lastPeriod = new SimpleDateFormat("yyyy-MM-dd").format(today.getTime());
        // Moving 14 days back and then 14 forward restores today after the last-period date has
        // been formatted.
        today.add(Calendar.DATE, 14);

        // The home card's calls (HomeTopBeView.refresh): this month's days filled from the periods.
        MenstruationModel model = new MenstruationModel();
        model.setStartTime(PeriodDateUtils.parseToMillis(lastPeriod, "yyyy-MM-dd"));
        // One day is 86400000 ms, so the end is 4 days after the start: a 5-day period counting
        // both ends.
        model.setEndTime(model.getStartTime() + 86400000L * 4);
        model.setCycle(28);
        model.setPeriodDays(5);
        // Calendar months are 0-based, so adding 1 gives the 1-12 month that PeriodDay and the
        // date strings use.
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1;
        int daysInMonth = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<PeriodDay> days = new ArrayList<PeriodDay>();
        for (int i = 0; i < daysInMonth; i++) {
            days.add(new PeriodDay(i + 1, month, year, false, PeriodType.TYPE_SAFE, 0, true));
        }
        // The models are calculated for the range from the first of this month up to the first of
        // the next.
        ArrayList<MenstruationModel> models = new MenstruationCalculator().calculate(model,
                PeriodDateUtils.parseToMillis(year + "-" + month + "-1", "yyyy-MM-dd"),
                PeriodDateUtils.parseToMillis(year + "-" + (month + 1) + "-1", "yyyy-MM-dd"));
        new CalendarFiller().fill(models, days, -1, daysInMonth, 0, null, null);
        // Day n of the month is at index n-1.
        PeriodDay home = days.get(today.get(Calendar.DAY_OF_MONTH) - 1);
        assertEquals("90% 排卵期", home.getPercent() + " " + home.getLabel());

        // The calendar opened on the same last period must show the cell marked as today as
        // fertile (D), and that cell must show today's day number.
        open(lastPeriod);
        for (int i = 0; i < calendar.getChildCount(); i++) {
            if (text(i, R.id.period_item_date_card_text_today).getVisibility() == View.VISIBLE) {
                assertEquals('D', states().charAt(i));
                assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), text(i, R.id.period_item_date_card_text_date).getText().toString());
            }
        }
    }
}
