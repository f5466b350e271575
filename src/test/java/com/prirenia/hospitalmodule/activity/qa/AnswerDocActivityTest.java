/*
 * Robolectric tests of the question-and-answer screens, run against TestBackend's server, whose
 * rows the tests insert, read and check. Each test starts the backend and signs in, then opens
 * AnswerDocActivity or a screen it leads to. Lists are read through shownPage(), which finds the
 * fragment the pager has made visible, and titles(), which keeps scrolling to the end until the
 * loading_end footer appears, so every page has loaded before titles are collected. Tests change
 * server rows, the session's service URL or the sign-in state, then check the lists, toasts and
 * saved rows that follow.
 */
package com.prirenia.hospitalmodule.activity.qa;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hospitalmodule.R;
import com.google.gson.JsonObject;
import com.prirenia.basictools.manager.UserSession;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.ralbedor.fuyou.TestBackend.await;
import static com.ralbedor.fuyou.TestBackend.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerDocActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test begins signed in as the same number; the tests that need a signed-out state
        // log out themselves.
        TestBackend.start();
        TestBackend.signIn("13800000001");
    }

    private AnswerDocActivity startAnswers() {
        // Builds the answers screen and gives the looper 400 ms of clock for the work its start
        // posts.
        AnswerDocActivity activity = Robolectric.buildActivity(AnswerDocActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        return activity;
    }

    /** The view of the page the pager shows. */
    private View shownPage(AnswerDocActivity activity) throws InterruptedException {
        // await re-runs the lambda until it returns true. page only gains items in the round that
        // ends the wait, so the first visible fragment with a view is returned.
        List<View> page = new ArrayList<>();
        await(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                    page.add(fragment.getView());
                }
            }
            return !page.isEmpty();
        });
        return page.get(0);
    }

    /** The titles a list shows once it has paged on to its end. */
    private List<String> titles(View page) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        await(() -> {
            // Until the list has an adapter there is nothing to scroll, so the wait goes on.
            if (list.getAdapter() == null) {
                return false;
            }
            // Scrolling to the last row on each try lets the list page on. The wait ends only when
            // that last row is the TextView showing loading_end, which means no more pages are
            // coming.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
            return last instanceof TextView && ((TextView) last).getText().equals(list.getContext().getString(R.string.loading_end));
        });
        List<String> titles = new ArrayList<>();
        // The last row is the footer and is left out. Each row is scrolled to and laid out by an
        // idle before its title is read, because findViewByPosition only finds rows that have
        // views.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            titles.add(((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void eachStageTabListsItsAnswersAndPagesOn() throws Exception {
        // Ten answered type-1 questions join the two answers already on this tab, so the first tab
        // lists 12. Rows read as month/day, then the reply state, then the rest, as in
        // 11/02已回复孕中期腿抽筋怎么办.
        for (int i = 0; i < 10; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", "3");
            row.addProperty("type", "1");
            row.addProperty("title", "孕早期问题" + i);
            row.addProperty("content", "");
            row.addProperty("reply", "专家答复");
            row.addProperty("createTime", "2026-10-20 08:00:00");
            server.insert("questions", row);
        }
        AnswerDocActivity activity = startAnswers();
        List<String> first = titles(shownPage(activity));
        assertEquals(12, first.size());
        for (String title : first) {
            assertTrue(title, title.startsWith("10/") && title.contains("已回复孕早期"));
        }

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Idling after the tab change lets the pager show that stage's page before it is read.
        shadowOf(getMainLooper()).idle();
        // the unanswered question of that stage is not among the answers
        assertEquals("[11/02已回复孕中期腿抽筋怎么办]", titles(shownPage(activity)).toString());
    }

    @Test
    public void searchFindsAnswersByWord() throws Exception {
        AnswerDocActivity answers = startAnswers();
        // The search button opens SearchQuestionActivity. Searching 咖啡 fills the fragment in
        // fl_result with the one matching answer, read through the same titles() helper.
        answers.findViewById(R.id.btn_search).performClick();
        Intent intent = shadowOf(answers).getNextStartedActivity();
        SearchQuestionActivity search = Robolectric.buildActivity(SearchQuestionActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText("咖啡");
        search.findViewById(R.id.btn_search).performClick();
        View page = search.getSupportFragmentManager().findFragmentById(R.id.fl_result).getView();
        assertEquals("[10/08已回复孕早期可以喝咖啡吗]", titles(page).toString());
    }

    @Test
    public void aFailedLoadShowsRetryAndRetryReloads() throws Exception {
        App app = App.getInstance();
        // Port 1 on the loopback address makes the first load fail, so the page shows
        // result_no_wifi; initApi follows each URL change so the next load goes to the new
        // address.
        UserSession.getInstance(app).setServiceUrl("http://127.0.0.1:1/");
        app.initApi();
        View page = shownPage(startAnswers());
        TextView noResult = page.findViewById(R.id.no_result_text);
        await(() -> app.getString(R.string.result_no_wifi).equals(noResult.getText().toString()));

        UserSession.getInstance(app).setServiceUrl(server.url());
        app.initApi();
        // With the server URL back, tapping the no-result view reloads the page and shows the two
        // answers this tab holds by default.
        page.findViewById(R.id.no_result_view).performClick();
        assertEquals(2, titles(page).size());
    }

    @Test
    public void myQuestionsAreListedEditedAndDeleted() throws Exception {
        AnswerDocActivity answers = startAnswers();
        // The submit menu item opens MyQuestionActivity. Its controller is kept so the screen can
        // be paused and resumed at the end.
        shadowOf(answers).clickMenuItem(R.id.submit);
        ActivityController<MyQuestionActivity> controller = Robolectric.buildActivity(MyQuestionActivity.class,
                shadowOf(answers).getNextStartedActivity()).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        // The signed-in user has two questions, one unanswered and one answered, shown in this
        // order.
        await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("12/01未回复孕晚期可以坐飞机吗", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("09/15已回复产后多久可以洗澡", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // Editing the first row opens EditQuestionDocActivity, which shows the question's current
        // stage; this question is row id 4 on the server.
        list.getChildAt(0).findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(controller.get()).getNextStartedActivity();
        EditQuestionDocActivity editor = Robolectric.buildActivity(EditQuestionDocActivity.class, edit).setup().get();
        assertEquals("孕中晚期(12-18周)", ((TextView) editor.findViewById(R.id.tv_value_classfy)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_title)).setText("孕32周可以坐飞机吗");
        // The stage picker opens from rl_feedtype; its third row sets 产后阶段, which is saved as type
        // 3.
        editor.findViewById(R.id.rl_feedtype).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView picker = editor.findViewById(R.id.health_book_add_recycler_recycler);
        picker.getChildAt(2).performClick();
        assertEquals("产后阶段", ((TextView) editor.findViewById(R.id.tv_value_classfy)).getText().toString());
        shadowOf(editor).clickMenuItem(R.id.submit);
        // The editor finishes once the save is done; after that the server row must hold the new
        // title and type.
        await(editor::isFinishing);
        JsonObject saved = server.find("questions", "id", "4");
        assertEquals("孕32周可以坐飞机吗", saved.get("title").getAsString());
        assertEquals("3", saved.get("type").getAsString());

        // A second editor built from the same intent does the delete: the dialog's positive button
        // removes row 4 from the server.
        EditQuestionDocActivity deleter = Robolectric.buildActivity(EditQuestionDocActivity.class, edit).setup().get();
        deleter.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(deleter::isFinishing);
        assertNull(server.find("questions", "id", "4"));

        // Pausing and resuming the list screen must bring it down to the one remaining question.
        controller.pause().resume();
        await(() -> list.getChildCount() == 1);
    }

    @Test
    public void aSearchWhileSignedOutAsksToSignInAndClosesItsDialog() throws Exception {
        App app = App.getInstance();
        UserSession.getInstance(app).logout(app);
        // Signed out, a search shows the login_first toast, and the dialog it opened must already
        // be closed.
        SearchQuestionActivity search = Robolectric.buildActivity(SearchQuestionActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText("咖啡");
        search.findViewById(R.id.btn_search).performClick();
        assertEquals(app.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTabOpenedSignedOutLoadsWhenShownAgainAfterSigningIn() throws Exception {
        App app = App.getInstance();
        UserSession.getInstance(app).logout(app);
        // Opened signed out, the first tab shows login_first and loads nothing.
        AnswerDocActivity activity = startAnswers();
        assertEquals(app.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());

        TestBackend.signIn("13800000001");
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // After signing in, moving to another tab and back makes the first tab load, and it then
        // shows its two answers.
        tabs.getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        tabs.getTabAt(0).select();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, titles(shownPage(activity)).size());
    }
}
