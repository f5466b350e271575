/*
 * Covers the coin screen and its paged records against TestBackend. The balance test waits for the
 * server's balance, then checks where the get button and the submit menu item lead. The records
 * test pages through a trailing loading row: the first page holds 10 records plus that row,
 * scrolling onto the row fetches the next page, and an empty page turns the row into the end
 * marker. The last test starts signed out so the load fails, then signs in and reloads from the
 * empty view.
 */
package com.ralbedor.fuyou.activity.person;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.activity.NormalWebUrlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeCoinActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out. Scrolling
     * first and then idling the looper puts the row on screen before its text is read.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceComesFromTheServerAndLeadsToRecordsAndTheEntertainmentPage() throws Exception {
        TestBackend.signIn("13800000001");
        LeCoinActivity activity = Robolectric.buildActivity(LeCoinActivity.class).setup().get();
        TextView coins = activity.findViewById(R.id.tv_coin);
        TestBackend.await(() -> "120".equals(coins.getText().toString()));

        activity.findViewById(R.id.btn_get).performClick();
        assertEquals(GetLeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(getMainLooper()).idle(); // lets ButterKnife's click debounce end
        shadowOf(activity).clickMenuItem(R.id.submit);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalWebUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://health.portal.example//se/show", web.getStringExtra("weburl"));
    }

    @Test
    public void recordsArePagedFromTheServer() throws Exception {
        TestBackend.signIn("13800000001");
        GetLeActivity activity = Robolectric.buildActivity(GetLeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_le_list);
        // The adapter is only present after the first page has arrived, so waiting on it marks the
        // end of the load.
        TestBackend.await(() -> list.getAdapter() != null);
        assertEquals(11, list.getAdapter().getItemCount()); // 10 records and the loading row
        assertEquals("2026-11-30 09:00", rowText(list, 0, R.id.tv_time));

        list.scrollToPosition(10); // the loading row asks for page 1: the last 2 of 12
        // coinRecords grows to 12, the 10 first-page records plus the last 2 from page 1.
        TestBackend.await(() -> activity.coinRecords.size() == 12);
        // Position 11 holds the oldest record and position 0 the newest, so records are listed
        // newest first.
        assertEquals("2026-11-19 09:00", rowText(list, 11, R.id.tv_time));

        list.scrollToPosition(12); // page 2 is empty: the list ends
        // Position 12, after the 12 records, is the footer. Its end text, and a total count of 13
        // (12 records plus 1 footer), show that paging stopped.
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(12) != null
                && "没有更多了".equals(((TextView) list.findViewHolderForAdapterPosition(12).itemView).getText().toString()));
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void failedLoadShowsTheEmptyViewAndATapReloads() throws Exception {
        GetLeActivity activity = Robolectric.buildActivity(GetLeActivity.class).setup().get();
        View empty = activity.findViewById(R.id.no_result_layout_main);
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE); // not signed in: the server refuses

        TestBackend.signIn("13800000001");
        // The tap on the empty view retries the load. Success shows both the pull layout and an
        // adapter, and hides the empty view again.
        empty.performClick();
        TestBackend.await(() -> activity.findViewById(R.id.ptr).getVisibility() == View.VISIBLE
                && ((RecyclerView) activity.findViewById(R.id.rv_le_list)).getAdapter() != null);
        assertEquals(View.GONE, empty.getVisibility());
    }
}
