/*
 * Tests the collections screen, whose first two fragments, articles then videos, each hold a list
 * that uses the same view ids. The first test swipes an article row to open its popup menu and
 * cancels that collection. It then checks both the reloaded list and the server's collects table.
 * The second test removes the active network to get the no-wifi message and checks that a retry
 * made while offline neither loads nor shows a loading dialog. After the network is restored, a
 * retry loads the list.
 */
package com.ralbedor.fuyou.activity.person;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirenia.basictools.LoadingDialog;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn("13800000001");
    }

    /**
     * Reads by child index, so this is only valid while the rows are laid out from position 0.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void articlesAndVideosAreListedAndASwipeCancelsOne() throws Exception {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        RecyclerView articles = tabs.get(0).getView().findViewById(R.id.topic_self_pullrecyclerview);
        RecyclerView videos = tabs.get(1).getView().findViewById(R.id.topic_self_pullrecyclerview);
        // Each fragment loads on its own, so the test waits for both lists.
        TestBackend.await(() -> articles.getChildCount() > 0 && videos.getChildCount() > 0);
        assertEquals("孕中期产检项目", title(articles, 1));
        assertEquals("孕期瑜伽入门", title(videos, 0));

        View row = articles.getChildAt(1);
        // Uses the vertical centre of row 1, so the down and up events both land on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        // Down near the right edge and up at x 10, 10 ms later, makes a leftward swipe. The list
        // answers it with a popup menu.
        articles.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, articles.getWidth() - 10, y, 0));
        articles.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("取消收藏", ((TextView) menu.getChildAt(0)).getText());
        menu.getChildAt(0).performClick();

        TestBackend.await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // After the cancel, the row that was below the cancelled one moves up to position 1.
        assertEquals("孕晚期如何数胎动", title(articles, 1));
        // Two type "1" collects remain on the server and the cancelled title is gone, so the
        // cancel reached the server and did not just change the list.
        assertEquals(2, TestBackend.server.where("collects", c -> c.get("type").getAsString().equals("1")).size());
        assertEquals(null, TestBackend.server.find("collects", "title", "孕中期产检项目"));
    }

    /**
     * True while any LoadingDialog is showing. Used to check that no spinner appears or stays
     * open.
     */
    private static boolean loading() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof LoadingDialog && dialog.isShowing());
    }

    @Test
    public void withoutANetworkTheListOffersARetryThatLoadsOnceTheNetworkIsBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the real network info so it can be restored after the offline checks.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the app behaves as if it has no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        View articles = activity.getSupportFragmentManager().getFragments().get(0).getView();
        TextView noResult = articles.findViewById(R.id.topic_self_text_no_result);
        assertFalse(loading());
        assertEquals(activity.getString(R.string.result_no_wifi), noResult.getText().toString());

        articles.findViewById(R.id.topic_self_text_refresh).performClick();
        assertFalse(loading());
        assertEquals(View.VISIBLE, articles.findViewById(R.id.topic_self_layout_no_result).getVisibility());

        // The network is restored before the second retry, so only that tap can reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        TestBackend.enableClicks();
        articles.findViewById(R.id.topic_self_text_refresh).performClick();
        RecyclerView list = articles.findViewById(R.id.topic_self_pullrecyclerview);
        TestBackend.await(() -> list.getChildCount() > 0);
        assertFalse(loading());
    }
}
