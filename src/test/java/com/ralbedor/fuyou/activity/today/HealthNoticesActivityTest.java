/*
 * Tests the health notices screen, which is started with extras for type and title. start() sets
 * the component on the given intent. The first test loads the default type, pages until the footer
 * shows the end text, opens a notice's page, and checks that a refresh swaps in a new adapter
 * without adding another item decoration. The second test uses type "5", which has no notices, so
 * the empty view shows. It then adds one notice to the server's notices table and reloads from the
 * empty view.
 */
package com.ralbedor.fuyou.activity.today;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.WebUrlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthNoticesActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /**
     * Callers pass only extras; the target class is filled in here.
     */
    private static HealthNoticesActivity start(Intent intent) {
        return Robolectric.buildActivity(HealthNoticesActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), HealthNoticesActivity.class)).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesOfTheDefaultTypeLoadPageByPageAndOpenTheirPage() throws Exception {
        HealthNoticesActivity activity = start(new Intent().putExtra("title", "今日健康"));
        assertEquals("今日健康", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.pregnant_forum_pullRefreshRecycler);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("补充叶酸", text(first, R.id.tv_title));
        assertEquals("已完成", text(first, R.id.tv_status));

        // Each pass scrolls to whatever row is last at that moment, so every new footer can
        // request the next page. The loop ends when the last row is the footer text view showing
        // the end text.
        TestBackend.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
            return last != null && last.itemView instanceof TextView
                    && "没有更多了".equals(((TextView) last.itemView).getText().toString());
        });
        // The 12 notices plus the footer row.
        assertEquals(12 + 1, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), page.getComponent().getClassName());
        // The link is the server's URL plus the notice's path, so the row opens the server's own
        // page.
        assertEquals(TestBackend.server.url() + "notice/1.html", page.getStringExtra("weburl"));

        // A refresh replaces the adapter instead of updating it, so a different adapter object
        // marks the end of the refresh. A decoration count of 1 shows the refresh did not add a
        // second divider.
        RecyclerView.Adapter loaded = list.getAdapter();
        activity.onRefresh();
        TestBackend.await(() -> list.getAdapter() != loaded);
        assertEquals(1, list.getItemDecorationCount());
    }

    @Test
    public void emptyViewReloadsOnTap() throws Exception {
        HealthNoticesActivity activity = start(new Intent().putExtra("type", "5").putExtra("title", "今日健康"));
        View empty = activity.findViewById(R.id.no_result_layout_main);
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据，点击重新加载", text(empty, R.id.no_result_text));

        // A type "5" notice gives the reload something to show.
        TestBackend.server.table("notices").add(new JsonParser().parse(
                "{\"id\": 20, \"type\": \"5\", \"title\": \"按时服药\", \"status\": \"未完成\", \"openType\": \"2\", \"openBody\": \"\"}"));
        empty.performClick();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.pregnant_forum_pullRefreshRecycler);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("按时服药", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
        assertEquals(View.GONE, empty.getVisibility());
    }
}
