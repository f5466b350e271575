/*
 * Drives HomeHeaderView through the signed-in user's stages: before pregnancy, in pregnancy, after
 * birth and stage 4. showStageView picks the card for the stage and takes a callback, which the
 * test collects into messages; the last entry is the text the card last reported. refreshTopView,
 * refreshInView and refreshAfterView then recompute the card. Expected values are derived from
 * today's date with java.time, so the assertions hold on any run day. Checks that depend on
 * network replies poll with TestBackend.await instead of asserting at once.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.HosBindindModule;
import com.prirenia.basictools.mvp.model.HosuserInfoData;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.ralbedor.fuyou.App;
import android.support.v7.app.AppCompatActivity;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.activity.home.BabyGrowActivity;
import com.ralbedor.fuyou.activity.service.ScoreDetailActivity;
import com.ralbedor.fuyou.activity.settings.HomeBePregnantActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The stage card at the top of the home list, on the signed-in user's dates and the server's answers. */
@RunWith(RobolectricTestRunner.class)
public class HomeHeaderViewTest {
    private AppCompatActivity activity;
    private HomeHeaderView header;
    /** What the card told the top bar. */
    private final List<String> messages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private void open(String user) throws Exception {
        TestBackend.signIn(user);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        header = new HomeHeaderView(activity, null);
        activity.setContentView(header);
    }

    private UserInfo user() {
        return UserSession.getInstance(activity).getUserInfo();
    }

    private String text(int id) {
        return ((TextView) header.findViewById(id)).getText().toString();
    }

    private Intent tap(int id) {
        header.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String lastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    @Test
    public void beforePregnancyTheCardShowsTodaysChanceAndTheDaysToTheNextPeriod() throws Exception {
        open("13800000003");
        // The last period was 14 days ago and the cycle is 28 days, so the next period is 28 − 14
        // = 14 days away, which is the day count asserted below.
        UserSession.getInstance(activity).setPeriodData(LocalDate.now().minusDays(14).toString(), "5", "28");
        header.showStageView(messages::add);
        assertEquals(View.VISIBLE, header.findViewById(R.id.home_topview_before).getVisibility());
        assertEquals("排卵期", lastMessage());
        assertEquals("90", text(R.id.tv_hometop_per));
        assertEquals("14", text(R.id.tv_hometop_day));

        // Two days into the cycle gives 28 − 2 = 26 days left and a different phase label.
        // refreshTopView redraws without a new callback, so the one given to showStageView stays
        // in use.
        UserSession.getInstance(activity).setPeriodData(LocalDate.now().minusDays(2).toString(), "5", "28");
        header.refreshTopView();
        assertEquals("月经期", lastMessage());
        assertEquals("2", text(R.id.tv_hometop_per));
        assertEquals("26", text(R.id.tv_hometop_day));

        // 40 days on, the second cycle of 28 days has 16 left
        UserSession.getInstance(activity).setPeriodData(LocalDate.now().minusDays(40).toString(), "5", "28");
        header.refreshTopView();
        // 40 mod 28 = 12 days into the current cycle, so 28 − 12 = 16.
        assertEquals("16", text(R.id.tv_hometop_day));

        // without period data the user is asked for it
        user().setLastPeriod("");
        header.refreshTopView();
        // With an empty last-period date, refreshTopView starts the settings activity instead of
        // drawing numbers.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeBePregnantActivity.class.getName(), ask.getComponent().getClassName());
    }

    @Test
    public void inPregnancyTheCardShowsTheWeekTheCheckUpAndTheScore() throws Exception {
        open("13800000001");
        // as the home page loads it: the binding gives the hospital's address, which gives the user's record there
        HosBindindModule binding = App.apiService.getHospitalBinding().execute().body();
        UserSession.getInstance(activity).setHospitalUrl(binding.getEntity().getMedicalUrl());
        // The record is fetched synchronously with execute(), so it is ready before refreshInView
        // receives it.
        HosuserInfoData record = App.hospitalApi.getHospitalUser(binding.getEntity().getMedicalUrl()).execute().body().getEntity();
        header.showStageView(messages::add);
        header.refreshInView(record);
        assertEquals(View.VISIBLE, header.findViewById(R.id.home_topview_middle).getVisibility());

        // The week text is 280 days minus the days left to the due date; for example, 154 days
        // left gives 126 days, shown as 18 weeks plus 0 days.
        long days = 280 + ChronoUnit.DAYS.between(LocalDate.parse("2027-05-20"), LocalDate.now());
        TestBackend.await(() -> ("孕" + days / 7 + "周+" + days % 7 + "天").equals(lastMessage()));
        // Days from today to the check-up date: the card shows the absolute value, and the beyond
        // label shows only once the count is negative, that is, once the date has passed.
        long checkUp = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse("2027-01-05"));
        assertEquals(String.valueOf(Math.abs(checkUp)), text(R.id.home_service_bind_text_check));
        assertEquals(checkUp < 0 ? View.VISIBLE : View.GONE, header.findViewById(R.id.tv_beyond).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_bind_score).getVisibility());
        assertEquals("12", text(R.id.tv_hometop_score));

        // the score detail opens with the hospital's score total, except for Wuxi hospitals
        TestBackend.await(() -> App.httpClient.dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
        // While the hospital name is the account's own, the tap starts nothing; after the rename
        // below, the same tap opens the detail with the score total.
        assertNull(tap(R.id.ll_gwpf));
        user().setHospiatalName("南京市妇幼保健院");
        Thread.sleep(600);
        assertEquals("120", tap(R.id.ll_gwpf).getStringExtra("score"));

        // a failed load is told, and is no score
        user().setConfinementDate("");
        UserSession.getInstance(activity).setHospitalUrl(null);
        // An empty due date with no hospital URL makes the reload fail, which the card reports by
        // toast; the score detail opened afterwards still carries the total loaded earlier.
        header.refreshInView(record);
        TestBackend.await(() -> "预产期不正确".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(600);
        Intent score = tap(R.id.ll_gwpf);
        assertEquals(ScoreDetailActivity.class.getName(), score.getComponent().getClassName());
        assertEquals("120", score.getStringExtra("score"));
    }

    @Test
    public void afterBirthTheCardShowsTheBabysAgeAndPagesItsDays() throws Exception {
        open("13800000002");
        header.showStageView(messages::add);
        assertEquals(View.VISIBLE, header.findViewById(R.id.home_topview_after).getVisibility());
        // The age label splits total months into years once there are 12 or more; for example, 13
        // months and 5 days reads as 1 year, 1 month and 5 days in the card's wording.
        LocalDate birth = LocalDate.parse("2026-06-01");
        Period age = Period.between(birth, LocalDate.now());
        int months = (int) age.toTotalMonths();
        assertEquals((months >= 12 ? months / 12 + "岁" : "") + months % 12 + "个月" + age.getDays() + "天", text(R.id.home_service_bind_text_age));
        // next becomes the first milestone month above the baby's age, for example 8 at 7 months;
        // from 72 months on it stays 1.
        int next = 1;
        for (int milestone : new int[]{1, 2, 3, 4, 5, 6, 8, 12, 18, 24, 36, 48, 72}) {
            if (months < milestone) {
                next = milestone;
                break;
            }
        }
        // counted from now to the day after the milestone, so the part of today gone is not a day
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), birth.plusMonths(next).plusDays(1)) - 1), text(R.id.tv_hometop_vaccine));

        long days = ChronoUnit.DAYS.between(birth, LocalDate.now());
        // The after-birth pages start on the baby's current day, so the first reported message is
        // the day count since birth.
        TestBackend.await(() -> (days + "天").equals(lastMessage()));
        // Each refreshAfterView pages one day forward, and updateAfterPage returns to the current
        // day, as the next assertions check.
        header.refreshAfterView();
        TestBackend.await(() -> (days + 1 + "天").equals(lastMessage()));
        header.updateAfterPage();
        assertEquals(days + "天", lastMessage());

        // The baby image opens the growth activity.
        assertEquals(BabyGrowActivity.class.getName(), tap(R.id.home_topview_after_image).getComponent().getClassName());

        // paged on two days, then another baby: its pages start again from its own day
        header.refreshAfterView();
        header.refreshAfterView();
        TestBackend.await(() -> (days + 2 + "天").equals(lastMessage()));
        // Changing the birth date and calling refreshTopView resets paging to the new baby's day,
        // 10, although two pages had been turned for the first one.
        user().setbBrith(LocalDate.now().minusDays(10).toString());
        header.refreshTopView();
        TestBackend.await(() -> "10天".equals(lastMessage()));
        header.updateAfterPage();
        assertEquals("10天", lastMessage());
        header.refreshAfterView();
        TestBackend.await(() -> "11天".equals(lastMessage()));
    }

    @Test
    public void aHealthyPersonsCardShowsTheBmiOrAPlaceholder() throws Exception {
        open("13800000003");
        user().setPregnantStage(4);
        header.showStageView(messages::add);
        assertEquals(View.VISIBLE, header.findViewById(R.id.home_topview_people).getVisibility());
        // The BMI comes from this account's stored data; the other account below gets the
        // placeholder instead.
        assertEquals("20.8", text(R.id.home_topview_people_bmi));

        // Switching accounts changes the session user without rebuilding the view; refreshTopView
        // alone picks up the new user.
        TestBackend.signIn("13800000002");
        user().setPregnantStage(4);
        header.refreshTopView();
        assertEquals("--", text(R.id.home_topview_people_bmi));
    }
}
