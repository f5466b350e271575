/*
 * Robolectric tests of the doctor-talk video list and its detail screen. setUp adds ten videos to
 * special 5 beside its two seeded ones, so the list pages as 10 rows plus a loading row, then 12
 * rows plus an end row. One test walks that paging, a refresh and a row's detail with comments.
 * The other rebinds a row whose cover has loaded to a video with no picture. text, scrollToEnd and
 * loaded are static so other tests, such as DoctorLiveActivityTest, can use them.
 */
package com.example.perunimodule.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.perunimodule.R;
import com.example.perunimodule.adapter.PreDocAdapter;
import com.google.gson.JsonParser;
import com.ralbedor.fuyou.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ldy.com.baserecyclerview.BaseViewHolder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoctorSayActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // the doctor-talk special holds 2 seeded videos; 10 more make a second page
        for (int i = 0; i < 10; i++) {
            // Each insert is tied to special id 5 with code doctorsay, the id the tests pass in
            // their intent extras.
            TestBackend.server.insert("videos", new JsonParser().parse("{\"title\": \"名医说" + i
                    + "\", \"specials\": [{\"id\": \"5\", \"code\": \"doctorsay\"}]}").getAsJsonObject());
        }
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Scrolls on to the list's end, whose loading row asks for the next page, until the end row reads text. */
    static void scrollToEnd(RecyclerView list, String text) throws InterruptedException {
        // The whole body runs on every check, so each round scrolls to whatever the last position
        // is now. With 11 items it shows the loading row at 10, which asks for page two. At 13
        // items the last row is the end row, and the check passes once it reads the given text.
        TestBackend.await(() -> {
            int end = list.getAdapter().getItemCount() - 1;
            list.scrollToPosition(end);
            // Idling lets layout and any loaded page reach the list before the last view is read.
            shadowOf(getMainLooper()).idle();
            View last = list.getLayoutManager().findViewByPosition(end);
            return last instanceof TextView && ((TextView) last).getText().toString().equals(text);
        });
    }

    @Test
    public void listPagesAndARowOpensItsDetailWithComments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorSayActivity.class).putExtra("id", "5");
        DoctorSayActivity say = Robolectric.buildActivity(DoctorSayActivity.class, intent).setup().get();
        RecyclerView list = say.findViewById(R.id.mRecyclerView);
        // a page of 10 and the loading row
        TestBackend.await(() -> list.getAdapter() != null);
        assertEquals(11, list.getAdapter().getItemCount());
        // the second page holds the 2 left; the third is empty and ends the list
        scrollToEnd(list, "没有更多了");
        // That is 10 + 2 rows and the end row: the empty third page adds nothing.
        assertEquals(13, list.getAdapter().getItemCount());

        say.onRefresh();
        // Refreshing drops back to the first page: 10 rows and the loading row.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 11);
        // A reload must leave the list with a single item decoration.
        assertEquals(1, list.getItemDecorationCount());

        // Row 0 is laid out only after scrolling back and idling; findViewByPosition returns null
        // until then.
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("孕期瑜伽入门", text(row, R.id.server_list_item_title));
        assertEquals("128次播放", text(row, R.id.tv_play_times));
        assertEquals("免费", text(row, R.id.tv_price_top));
        row.performClick();
        Intent detailIntent = shadowOf(say).getNextStartedActivity();
        assertEquals(DoctorSayDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        DoctorSayDetailActivity detail = Robolectric.buildActivity(DoctorSayDetailActivity.class, detailIntent).setup().get();
        RecyclerView comments = detail.findViewById(R.id.mRecyclerView);
        TestBackend.await(() -> comments.getAdapter() != null);
        shadowOf(getMainLooper()).idle();
        assertEquals("孕期瑜伽入门", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("陈医生  128次播放", text(detail.getWindow().getDecorView(), R.id.tv_author));
        assertEquals(TestBackend.server.url() + "video/1.mp4", shadowOf((VideoView) detail.findViewById(R.id.video_view)).getVideoURIString());
        assertEquals(2, comments.getAdapter().getItemCount());
        View first = comments.getLayoutManager().findViewByPosition(0);
        assertEquals("小美妈妈", text(first, R.id.tv_name));
        // Only the end of the reply line is fixed, whatever text comes before it.
        assertTrue(text(first, R.id.tv_gov_reply).endsWith("回复：谢谢支持，坚持练习哦"));
        comments.scrollToPosition(1);
        shadowOf(getMainLooper()).idle();
        // The second comment has no reply, so its reply block is GONE and takes no space.
        assertEquals(View.GONE, comments.getLayoutManager().findViewByPosition(1).findViewById(R.id.ll_gov).getVisibility());
    }

    /** Waits for the picture Picasso loads on its threads, whose batches wait on the looper clock. */
    public static void loaded(ImageView view) throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms, about five seconds. Sleeping gives Picasso's
        // threads time, and idleFor moves the paused looper clock on so delayed batches get
        // delivered.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertNotNull(view.getDrawable());
    }

    @Test
    public void aRowBoundAgainToAVideoWithoutPictureShowsNoCover() throws Exception {
        // the first video's cover, at an address Picasso loads here
        TestBackend.server.find("videos", "id", "1").addProperty("pic", "android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.drawable.map_f1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorSayActivity.class).putExtra("id", "5");
        DoctorSayActivity say = Robolectric.buildActivity(DoctorSayActivity.class, intent).setup().get();
        RecyclerView list = say.findViewById(R.id.mRecyclerView);
        TestBackend.await(() -> list.getAdapter() != null);
        shadowOf(getMainLooper()).idle();
        // The holder is cast to BaseViewHolder so the adapter's onBindViewHolder can be called on
        // it directly.
        BaseViewHolder row = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        ImageView cover = row.itemView.findViewById(R.id.server_list_item_image);
        loaded(cover);

        // the row recycled for a video added without a picture
        ((PreDocAdapter) list.getAdapter()).onBindViewHolder(row, 5);
        // Position 5 holds one of the videos added in setUp, none of which has a pic.
        assertTrue(text(row.itemView, R.id.server_list_item_title).startsWith("名医说"));
        // The cover that had a drawable is cleared, so a recycled row does not keep the old
        // picture.
        assertNull(cover.getDrawable());
    }
}
