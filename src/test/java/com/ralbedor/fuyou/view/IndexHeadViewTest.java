/*
 * Builds IndexHeadView alone inside a plain AppCompatActivity and feeds each section straight from
 * the API's answers. It then checks the views shown, where taps lead, answers kept in preferences
 * and votes sent to the server. open signs a user in and builds the header. Its HomePresenter is
 * given a proxy HomeView that returns null for every call, and its PageActionListener records
 * pauses and resumes in pageActions. Helpers such as summary() call the API synchronously with the
 * signed-in user's stage, city and screen width.
 */
package com.ralbedor.fuyou.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.perunimodule.activity.AudioActivity;
import com.example.perunimodule.activity.DoctorSayActivityTest;
import com.example.perunimodule.adapter.LiveVideoViewHolder;
import com.google.gson.Gson;
import com.example.perunimodule.activity.DoctorLiveActivity;
import com.example.perunimodule.activity.DoctorSpecialDetailActivity;
import com.prirenia.basictools.db.LocalDao;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.HosBindindModule;
import com.prirenia.basictools.mvp.model.ToolData;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.prirenia.basictools.mvp.model.home.HomeSumModule;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;
import com.prirenia.basictools.mvp.view.HomeView;
import com.prirenia.basictools.utils.Prefs;
import com.prirenia.basictools.utils.ScreenUtil;
import com.ralbedor.fuyou.App;
import android.support.v7.app.AppCompatActivity;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.WebUrlActivity;
import com.ralbedor.fuyou.activity.home.PastRumourActivity;
import com.ralbedor.fuyou.activity.home.ToolsActivity;
import com.ralbedor.fuyou.activity.preuniversity.PregnantForumActivity;
import com.ralbedor.fuyou.activity.settings.StateForAfPregnantActivity;
import com.ralbedor.fuyou.contract.PageActionListener;
import com.ralbedor.fuyou.presenter.HomePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home list's header, each section fed with what the server answers the home page's calls. */
@RunWith(RobolectricTestRunner.class)
public class IndexHeadViewTest {
    private AppCompatActivity activity;
    private HomePresenter presenter;
    private IndexHeadView header;
    /** What the page was told: P for onPause, R for onResume. */
    private final StringBuilder pageActions = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private void open(String user) throws Exception {
        TestBackend.signIn(user);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A dynamic proxy stands in for the view, and every method on it just returns null.
        presenter = new HomePresenter((HomeView) Proxy.newProxyInstance(HomeView.class.getClassLoader(),
                new Class[]{HomeView.class}, (proxy, method, args) -> null));
        header = new IndexHeadView(activity, presenter, msg -> { }, () -> { }, new PageActionListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onPause() {
                pageActions.append('P');
            }

            @Override
            public void onResume() {
                pageActions.append('R');
            }
        });
        // as the article list's header: as tall as its content
        ScrollView list = new ScrollView(activity);
        list.addView(header);
        // The ScrollView lets the header be measured at its full height instead of being clipped
        // to the screen.
        activity.setContentView(list);
    }

    private UserInfo user() {
        return UserSession.getInstance(activity).getUserInfo();
    }

    /**
     * The screen width as a string, in the form the API calls take it.
     */
    private String width() {
        return "" + ScreenUtil.getScreenWidth(activity);
    }

    private HomeSumModule summary() throws Exception {
        return App.apiService.getHomeSummary(user().getPregnantStage(), 1, user().getCityName(), width(), 1).execute().body().getEntity();
    }

    private String text(int id) {
        return ((TextView) header.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return header.findViewById(id).getVisibility();
    }

    /**
     * Clicks, runs the posted work, then takes the next started activity, or null if nothing
     * started.
     */
    private Intent tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent tap(int id) {
        return tap(header.findViewById(id));
    }

    @Test
    public void theBannerTurnsItsAdsAndATapOpensTheAdShown() throws Exception {
        open("13800000001");
        header.setBannerData(presenter, App.apiService.getAdvertisements(1, user().getPregnantStage(), width(), user().getCityName())
                .execute().body().getList().subList(0, 2)); // its banners; the popup and floating ads follow
        ViewGroup banner = header.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());

        // Three seconds of looper time turns the banner from page 0 to page 1, and the second
        // indicator dot becomes the focused one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        ImageView dot = (ImageView) ((LinearLayout) banner.getChildAt(1)).getChildAt(1);
        assertEquals(R.drawable.ic_page_indicator_focused, shadowOf(dot.getDrawable()).getCreatedFromResId());
        // Taps the page now shown, which opens the second ad's article.
        Intent ad = tap(pager.getChildAt(1));
        assertEquals(WebUrlActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("weburl").startsWith("http://health.portal.example/art/article?id=2"));
    }

    @Test
    public void theToolGridEndsWithMoreAndRoutesEachTool() throws Exception {
        open("13800000001");
        List<ToolData> tools = App.apiService.getTools(user().getCityName(), "" + user().getPregnantStage(), width())
                .execute().body().getList().get(0).getTools();
        header.setToolData(tools);
        RecyclerView grid = header.findViewById(R.id.home_list_header_recyclerview_type);
        shadowOf(getMainLooper()).idle();
        // The grid shows every tool plus one trailing "more" entry, found at index tools.size().
        assertEquals(tools.size() + 1, grid.getChildCount());
        View more = grid.getChildAt(tools.size());
        assertEquals("更多工具", ((TextView) more.findViewById(R.id.home_tool_item_name)).getText().toString());
        assertEquals(2131231289, shadowOf(((ImageView) more.findViewById(R.id.home_tool_item_icon)).getDrawable()).getCreatedFromResId());
        // The "more" entry opens the full tools list.
        assertEquals(ToolsActivity.class.getName(), tap(more).getComponent().getClassName());

        assertEquals("胎儿发育", ((TextView) grid.getChildAt(0).findViewById(R.id.home_tool_item_name)).getText().toString());
        // A tool is routed by its own target, so the first one, 胎儿发育, opens its screen.
        assertEquals("com.ralbedor.fuyou.activity.tools.FetusChangeActivity", tap(grid.getChildAt(0)).getComponent().getClassName());
    }

    @Test
    public void todaysFocusListsTheTasksAndATaskOpensItsPage() throws Exception {
        open("13800000001");
        header.setTodayFocusData(App.apiService.getTodayFocus().execute().body().getList());
        assertEquals(View.VISIBLE, shown(R.id.ll_today_focus));
        RecyclerView rows = header.findViewById(R.id.home_today_focus);
        shadowOf(getMainLooper()).idle();
        assertEquals("今日任务：阅读孕期营养文章", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // a bound user with a filled-in health book goes to the task's page
        rows.getChildAt(0).performClick();
        // The task opens only after an asynchronous check, so the test waits with peek, which
        // leaves the intent for the next line to read.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.ralbedor.fuyou.activity.tools.FetusChangeActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An empty task list hides the whole section.
        header.setTodayFocusData(java.util.Collections.emptyList());
        assertEquals(View.GONE, shown(R.id.ll_today_focus));
    }

    @Test
    public void anAudioTaskOpensThePlayerWithItsCategoryAndScore() throws Exception {
        open("13800000001");
        // The audio task is routed through the route table, so the table is loaded and ToAudio
        // must be present before the rows are built.
        presenter.loadUrlSchemes(activity);
        TestBackend.await(() -> new LocalDao(activity).queryPushMap("ToAudio").getActivitypath() != null);
        header.setTodayFocusData(App.apiService.getTodayFocus().execute().body().getList());
        RecyclerView rows = header.findViewById(R.id.home_today_focus);
        shadowOf(getMainLooper()).idle();
        assertEquals("胎教音乐", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        Intent player = tap(rows.getChildAt(1));
        assertEquals(AudioActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("1", player.getStringExtra("id"));
        assertEquals("胎教音乐", player.getStringExtra("title"));
        // id, title and score reach the player as string extras.
        assertEquals("5", player.getStringExtra("score"));
    }

    @Test
    public void theRumourAnswerIsKeptPerCityAndShowsTheVerdict() throws Exception {
        open("13800000001");
        header.setRumourData(summary().getRm());
        assertEquals("孕妇不能吃螃蟹？", text(R.id.tv_rumour_title));
        assertEquals(View.VISIBLE, shown(R.id.ll_rumour_vote));
        assertEquals(View.GONE, shown(R.id.ll_rumour_answer));

        tap(R.id.ll_rumour_wrong);
        // The answer is stored under the city name followed by RUMOURS; tapping "wrong" stores
        // "1".
        assertEquals("1", Prefs.get(activity, "无锡市RUMOURS", ""));
        assertEquals(View.GONE, shown(R.id.ll_rumour_vote));
        // Once answered, the vote row hides and the tag shows the "fake" picture.
        assertEquals(R.drawable.ic_home_rumor_fake, shadowOf(((ImageView) header.findViewById(R.id.iv_rumour_tag)).getDrawable()).getCreatedFromResId());

        // shown again, it is answered; the verdict opens the article, the past ones their list
        header.setRumourData(summary().getRm());
        assertEquals(View.GONE, shown(R.id.ll_rumour_vote));
        Intent article = tap(R.id.ll_rumour_answer);
        assertTrue(article.getStringExtra("weburl").startsWith("http://health.portal.example/art/article?id=3&"));
        // The past-rumours link opens their list.
        assertEquals(PastRumourActivity.class.getName(), tap(R.id.ll_past_rumour).getComponent().getClassName());
    }

    @Test
    public void aPkVoteIsCountedHereAndOnTheServer() throws Exception {
        open("13800000001");
        header.setPkData(summary().getPk());
        assertEquals("参与人数：4人", text(R.id.tv_pk_num));
        assertEquals("顺产恢复快", text(R.id.tv_pk_a));
        assertEquals(View.VISIBLE, shown(R.id.ll_pk_vote));

        tap(R.id.ll_pk_wrong);
        // Tapping the b side raises the count from 4 to 5 and reveals the shares.
        assertEquals("参与人数：5人", text(R.id.tv_pk_num));
        // The server's b count reaches 2 of 5, so b gets 2/5 = 40.00% and a gets 3/5 = 60.00%.
        assertEquals("60.00%支持顺产恢复快", text(R.id.tv_right_per));
        assertEquals("40.00%支持剖宫产少疼痛", text(R.id.tv_wrong_per));
        // The right-hand bar's layout weight equals b's share, 0.4.
        assertEquals(0.4f, ((LinearLayout.LayoutParams) header.findViewById(R.id.v_pk_right).getLayoutParams()).weight, 0.001f);
        // The vote is also sent to the server, whose bNum for pk 1 goes up to 2.
        TestBackend.await(() -> TestBackend.server.find("pks", "id", "1").get("bNum").getAsInt() == 2);

        // shown again, the vote is kept: the server's counts as percentages
        header.setPkData(summary().getPk());
        assertEquals(View.GONE, shown(R.id.ll_pk_vote));
        assertEquals("参与人数：5人", text(R.id.tv_pk_num));
        assertEquals("40.00%支持剖宫产少疼痛", text(R.id.tv_wrong_per));
    }

    @Test
    public void theLectureAndFamilySectionsListTheirVideosAndOpenTheirLists() throws Exception {
        // The third user lives outside Wuxi, so the family section is offered.
        open("13800000003");
        String city = user().getCityName();
        // Lecture videos for the user's city, ordered by order descending.
        header.setForumData(App.apiService.getVideos("", "1", "", 0, 10, city, "order,desc").execute().body().getList());
        RecyclerView forum = header.findViewById(R.id.home_forum_recyclerview);
        shadowOf(getMainLooper()).idle();
        // The lecture list shows two rows.
        assertEquals(2, forum.getChildCount());
        assertEquals("孕期瑜伽入门", ((TextView) forum.getChildAt(0).findViewById(R.id.server_list_item_title)).getText().toString());
        assertEquals(PregnantForumActivity.class.getName(), tap(R.id.home_forum_layout_more).getComponent().getClassName());
        Intent lectures = tap(R.id.home_forum_layout_last);
        assertEquals(DoctorSpecialDetailActivity.class.getName(), lectures.getComponent().getClassName());
        // The extras are joined so one assertion covers code, activity title, title and subtitle.
        assertEquals("livehis 孕妇讲堂 往期直播 孕期知识早知道，快来看吧～", lectures.getStringExtra("code") + " "
                + lectures.getStringExtra("actTitle") + " " + lectures.getStringExtra("title") + " " + lectures.getStringExtra("subtitle"));

        header.setFamilyData(App.apiService.getLiveVideos("", 0, 2, "familylive", "live_start_time,desc", city).execute().body().getList());
        assertEquals(View.VISIBLE, shown(R.id.head_family_view));
        RecyclerView family = header.findViewById(R.id.home_family_recyclerview);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, family.getChildCount());
        assertEquals("孕妈妈课堂：产后恢复", ((TextView) family.getChildAt(0).findViewById(R.id.server_list_item_title)).getText().toString());
        Intent lives = tap(R.id.home_family_layout_more);
        assertEquals(DoctorLiveActivity.class.getName(), lives.getComponent().getClassName());
        // The family "more" link opens the live list under code familylive.
        assertEquals("familylive 亲子课堂", lives.getStringExtra("code") + " " + lives.getStringExtra("title"));
        Intent pastLives = tap(R.id.home_family_layout_last);
        assertEquals("familyhis 亲子课堂 往期直播 育儿知识轻松学，快来看吧～", pastLives.getStringExtra("code") + " "
                + pastLives.getStringExtra("actTitle") + " " + pastLives.getStringExtra("title") + " " + pastLives.getStringExtra("subtitle"));

        // Wuxi users get no family lives
        user().setCityName("无锡市");
        header.setFamilyData(App.apiService.getLiveVideos("", 0, 2, "familylive", "live_start_time,desc", city).execute().body().getList());
        // The same answer is now hidden, so hiding depends on the session user's city and not on
        // the data.
        assertEquals(View.GONE, shown(R.id.head_family_view));
    }

    @Test
    public void theDueDateRowShowsOncePregnancyHasPassedItsDate() throws Exception {
        open("13800000001");
        // Without a passed due date the row stays hidden, and the knowledge title is 热门知识圈.
        header.refresh();
        assertEquals(View.GONE, shown(R.id.home_pregnant_rl));
        assertEquals("热门知识圈", text(R.id.tv_home_knowledge));

        // A due date of yesterday makes the header show the row that leads to the after-pregnancy
        // state screen.
        user().setConfinementDate(LocalDate.now().minusDays(1).toString());
        header.refresh();
        assertEquals(View.VISIBLE, shown(R.id.home_pregnant_rl));
        assertEquals(StateForAfPregnantActivity.class.getName(), tap(R.id.home_pregnant_rl).getComponent().getClassName());

        // Stage 4 hides the row again and renames the knowledge section to 健康资讯.
        user().setPregnantStage(4);
        header.refresh();
        assertEquals(View.GONE, shown(R.id.home_pregnant_rl));
        assertEquals("健康资讯", text(R.id.tv_home_knowledge));
    }

    /** An unbound Wuxi user whose account is 3 minutes old sees the wait for the rest of the 10 minutes. */
    @Test
    public void theAutomaticBindingRowCountsDownOnce() throws Exception {
        // The account's creation time is set to three minutes before now, in the server's date
        // format.
        TestBackend.server.find("users", "id", "2").addProperty("createTime",
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(System.currentTimeMillis() - 3 * 60000)));
        open("13800000002");
        header.refresh();
        // Refreshing twice must not restart the countdown: only one pause is recorded.
        header.refresh();
        assertEquals("P", pageActions.toString());
        assertEquals(View.VISIBLE, shown(R.id.ll_home_binding));
        assertEquals("需要5～10钟完成认证，请耐心等待哦～", text(R.id.tv_home_binding));
        // The countdown sets bind_auto while it runs.
        assertTrue(Prefs.getBoolean(activity, "bind_auto"));

        // The remaining seven minutes run out, which resumes the page, hides the row and clears
        // bind_auto.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(7));
        assertEquals("PR", pageActions.toString());
        assertEquals(View.GONE, shown(R.id.ll_home_binding));
        assertTrue(!Prefs.getBoolean(activity, "bind_auto"));
    }

    @Test
    public void theBindingCardShowsTheHospitalOrAsksToBind() throws Exception {
        open("13800000001");
        // The binding answer gives the hospital's medical URL, and the hospital API at that URL
        // returns the user shown on the card.
        HosBindindModule binding = App.apiService.getHospitalBinding().execute().body();
        header.setHosuserInfo(App.hospitalApi.getHospitalUser(binding.getEntity().getMedicalUrl()).execute().body().getEntity());
        assertEquals(View.VISIBLE, shown(R.id.home_service_bind));
        assertEquals("无锡市妇幼保健院", text(R.id.home_service_bind_pe_bind_hos));
        assertEquals(View.VISIBLE, shown(R.id.home_topview_middle));
        // The top bar shows the hospital user's score.
        assertEquals("12", text(R.id.tv_hometop_score));

        // Switches the card to its unbound layout, which asks the user to set a hospital.
        header.showEmptyBindView();
        assertEquals(View.VISIBLE, shown(R.id.home_service_bind_layout_unbind));
        assertEquals("请设置您的医院", text(R.id.tv_unBind));
    }

    @Test
    public void aFamilyRowBoundAgainToALiveWithoutPictureOrSpecialsShowsNeither() throws Exception {
        // the live's cover, at an address Picasso loads here
        TestBackend.server.find("videos", "id", "4").addProperty("pic", "android.resource://" + App.getInstance().getPackageName() + "/" + R.drawable.map_f1);
        open("13800000003");
        // The third user, outside Wuxi, gets this family live as the first row.
        header.setFamilyData(App.apiService.getLiveVideos("", 0, 2, "familylive", "live_start_time,desc", user().getCityName()).execute().body().getList());
        RecyclerView family = header.findViewById(R.id.home_family_recyclerview);
        shadowOf(getMainLooper()).idle();
        View row = family.getChildAt(0);
        ImageView cover = row.findViewById(R.id.server_list_item_image);
        // The cover is checked through DoctorSayActivityTest.loaded before the row is rebound, so
        // the later null drawable shows what the rebind did.
        DoctorSayActivityTest.loaded(cover);
        // A live with specials shows 直播 as its type label.
        assertEquals("直播", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());

        // the row recycled for a live that has neither
        ((LiveVideoViewHolder) family.getChildViewHolder(row)).bind(new Gson().fromJson("{\"title\": \"孕妈妈课堂：母乳喂养\", \"specials\": []}", PickVideoData.class));
        assertNull(cover.getDrawable());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
    }
}
