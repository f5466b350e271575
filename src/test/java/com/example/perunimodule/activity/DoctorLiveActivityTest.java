/*
 * Robolectric tests of the live-lecture screen. One test opens DoctorLiveActivity with a category
 * code and title, checks the row order and the on-air label, and follows a live row into
 * TCLivePlayerActivity to check its play count and stream address; it then shows that a row not
 * yet on air only raises a toast. The other test opens the screen without extras and follows the
 * history button into DoctorSpecialDetailActivity, then into it again from a special row, ending
 * at the id a video row hands on. Robolectric records started activities without launching them,
 * so each next screen is built by hand from the recorded intent.
 */
package com.example.perunimodule.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.example.perunimodule.R;
import com.example.perunimodule.live.play.TCLivePlayerActivity;
import com.ralbedor.fuyou.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.example.perunimodule.activity.DoctorSayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoctorLiveActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** The row at position, once the list shows it. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Both checks are needed: the adapter is null until the list is filled, and
        // findViewByPosition returns null for a position not yet laid out.
        TestBackend.await(() -> list.getAdapter() != null && list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void aLiveRowOpensThePlayerOnlyWhileLive() throws Exception {
        // as the home header's family-class section opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorLiveActivity.class)
                .putExtra("code", "familylive").putExtra("title", "亲子课堂");
        DoctorLiveActivity live = Robolectric.buildActivity(DoctorLiveActivity.class, intent).setup().get();
        RecyclerView list = live.findViewById(R.id.mRecyclerView);
        // newest start first, as the screen asks
        assertEquals("孕妈妈课堂：产后恢复", text(row(list, 0), R.id.server_list_item_title));
        View onAir = row(list, 1);
        assertEquals("孕妈妈课堂：分娩准备", text(onAir, R.id.server_list_item_title));
        assertEquals("直播中", text(onAir, R.id.tv_type));

        onAir.performClick();
        // peekNextStartedActivity leaves the intent in place, so the wait does not use it up
        // before getNextStartedActivity reads it below.
        TestBackend.await(() -> shadowOf(live).peekNextStartedActivity() != null);
        Intent play = shadowOf(live).getNextStartedActivity();
        assertEquals(TCLivePlayerActivity.class.getName(), play.getComponent().getClassName());
        TCLivePlayerActivity player = Robolectric.buildActivity(TCLivePlayerActivity.class, play).setup().get();
        assertEquals("56次播放", text(player.getWindow().getDecorView(), R.id.tv_play_counts));
        // The expected address is built from the server's own url(), so it matches whatever base
        // address the server reports.
        assertEquals(TestBackend.server.url() + "live/3.m3u8", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());

        // Runs the main-thread work queued while the player screen was built, before the list is
        // touched again.
        shadowOf(getMainLooper()).idle();
        row(list, 0).performClick();
        TestBackend.await(() -> "直播未开始！".equals(ShadowToast.getTextOfLatestToast()));
        // The player intent was already taken off the queue above, so null here means the
        // not-yet-live row started nothing.
        assertEquals(null, shadowOf(live).getNextStartedActivity());
    }

    @Test
    public void pastLivesListTheirSpecialsAndASpecialItsVideos() throws Exception {
        // started without extras, as a deep link may: the lectures' history
        DoctorLiveActivity live = Robolectric.buildActivity(DoctorLiveActivity.class).setup().get();
        live.findViewById(R.id.btn_classic).performClick();
        Intent past = shadowOf(live).getNextStartedActivity();
        assertEquals("livehis", past.getStringExtra("code"));

        DoctorSpecialDetailActivity specials = Robolectric.buildActivity(DoctorSpecialDetailActivity.class, past).setup().get();
        assertEquals("孕妇讲堂", text(specials.getWindow().getDecorView(), R.id.toolbar_title));
        View special = row(specials.findViewById(R.id.mRecyclerView), 0);
        assertEquals("孕妇讲堂往期", text(special, R.id.server_list_item_title));
        assertEquals("1条内容", text(special, R.id.tv_video_counts));
        special.performClick();

        // The same screen class serves the second level; built from the special row's intent, it
        // lists that special's videos.
        DoctorSpecialDetailActivity videos = Robolectric.buildActivity(DoctorSpecialDetailActivity.class,
                shadowOf(specials).getNextStartedActivity()).setup().get();
        assertEquals("孕期知识早知道", text(videos.getWindow().getDecorView(), R.id.tv_sub_title));
        View video = row(videos.findViewById(R.id.mRecyclerView), 0);
        assertEquals("孕期营养（回放）", text(video, R.id.server_list_item_title));
        assertEquals("观看 210", text(video, R.id.tv_play_times));
        video.performClick();
        assertEquals("5", shadowOf(videos).getNextStartedActivity().getStringExtra("id"));
    }
}
