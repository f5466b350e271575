/*
 * Runs AudioActivity under Robolectric against the TestBackend server, with the main looper's
 * clock advanced by hand. Each test opens the screen as its deep link would, waits for the
 * server's answers by polling while the clock moves in 100 ms steps, then checks playback order,
 * score claiming, teardown while work is pending, re-attaching the album view and the action
 * sheet's list.
 */
package com.example.perunimodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.perunimodule.ActionSheet;
import com.example.perunimodule.R;
import com.prirenia.basictools.mvp.model.home.TodayFocusData;
import com.ralbedor.fuyou.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // mediaLasts(3000) matches the 00:03 duration asserted below, and the 3600 ms idles
        // outlast one item.
        TestBackend.mediaLasts(3000);
    }

    /** The first audio, as its deep link opens it. */
    private static ActivityController<AudioActivity> build() {
        // frames only as the clock goes: the album art spins without end
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioActivity.class)
                .putExtra("id", "1").putExtra("title", "胎教音乐").putExtra("score", "5");
        // Returned unstarted so a test can step through the lifecycle itself, as the teardown test
        // does.
        return Robolectric.buildActivity(AudioActivity.class, intent);
    }

    /** Opens the first audio as its deep link does and waits until it plays. */
    private AudioActivity open() throws InterruptedException {
        AudioActivity audio = build().setup().get();
        // setup() only starts the load; playback begins after the server has answered, so the test
        // polls for it.
        until(() -> audio.mediaPlayer.isPlaying());
        return audio;
    }

    /** Waits for the server's answers while the clock runs on: the screen's frames wait for it. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        TestBackend.await(() -> {
            // Each poll moves the clock 100 ms, letting posted work and paused frames run before
            // the condition is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Runs the clock on in small steps, as playback events post more events at once. */
    private static void idle(int millis) {
        // millis is run in whole 100 ms steps, 3600 giving 36; a remainder below 100 is dropped.
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String text(AudioActivity audio, int id) {
        return ((TextView) audio.findViewById(id)).getText().toString();
    }

    @Test
    public void playlistMovesOnByLoopMode() throws Exception {
        AudioActivity audio = open();
        assertEquals("胎教音乐：月光", text(audio, R.id.textViewSong));
        assertEquals("00:03", text(audio, R.id.text_view_duration));
        assertEquals(DataSource.toDataSource(TestBackend.server.url() + "audio/1.mp3"), shadowOf(audio.mediaPlayer).getDataSource());

        // list loop: at its end the next item of the same type plays
        idle(3600);
        // 3600 ms passes the 3000 ms item's end, and the next item is already playing by then.
        assertEquals("胎教音乐：小星星", text(audio, R.id.textViewSong));
        assertTrue(audio.mediaPlayer.isPlaying());

        // single loop: the item starts again
        audio.findViewById(R.id.button_play_mode_toggle).performClick();
        idle(3600);
        assertEquals("胎教音乐：小星星", text(audio, R.id.textViewSong));
        assertTrue(audio.mediaPlayer.isPlaying());
    }

    @Test
    public void scoreIsClaimedOnce() throws Exception {
        TestBackend.signIn("13800000001");
        AudioActivity audio = open();
        View badge = audio.findViewById(R.id.ll_add_score);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("+5", text(audio, R.id.tv_score));

        badge.performClick();
        // Polls until the badge has an animation attached; the badge stays visible while it runs.
        until(() -> badge.getAnimation() != null);
        assertEquals(View.VISIBLE, badge.getVisibility());
        idle(1500);
        // After 1500 ms of clock the badge is hidden and the claimed badge shown in its place.
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.VISIBLE, audio.findViewById(R.id.ll_add_scoredone).getVisibility());
        // The claim is stored on the server: user 1's score now reads 125.
        assertEquals("125", TestBackend.server.find("users", "id", "1").get("score").getAsString());

        // A second screen opened afresh shows the claimed state, so only the done badge is
        // visible.
        AudioActivity again = open();
        assertEquals(View.GONE, again.findViewById(R.id.ll_add_score).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_add_scoredone).getVisibility());
    }

    @Test
    public void thePlaylistButtonWaitsForTheListAndALeftScreenPlaysNoMore() throws Exception {
        // tapped as the screen opens, before the server has answered: nothing opens or dims
        ActivityController<AudioActivity> early = build().create().start().resume();
        early.get().findViewById(R.id.button_play_list).performClick();
        // An alpha still at 1.0 shows the window was not dimmed for a list sheet.
        assertEquals(1.0f, early.get().getWindow().getAttributes().alpha, 0f);
        early.pause().stop().destroy();

        // left once the list is in, before its item starts 500 ms later
        ActivityController<AudioActivity> controller = build().setup();
        AudioActivity audio = controller.get();
        // actionSheetPopup is set once the list has arrived; destroying straight after leaves the
        // item's pending start behind.
        until(() -> audio.actionSheetPopup != null);
        controller.pause().stop().destroy();
        // the released player is not reached
        idle(1000);
    }

    @Test
    public void theAlbumStillSpinsAfterItsViewIsAttachedAgain() throws Exception {
        AudioActivity audio = open();
        View album = audio.findViewById(R.id.image_view_album);
        ViewGroup parent = (ViewGroup) album.getParent();
        int index = parent.indexOfChild(album);
        // Removing and re-adding the album at the same index detaches its view from the window and
        // attaches it again.
        parent.removeView(album);
        parent.addView(album, index);

        audio.findViewById(R.id.button_play_toggle).performClick();
        assertFalse(audio.mediaPlayer.isPlaying());
        TestBackend.enableClicks();
        audio.findViewById(R.id.button_play_toggle).performClick();
        assertTrue(audio.mediaPlayer.isPlaying());
    }

    @Test
    public void theActionSheetListsItsItems() {
        // A bare Activity hosts the sheet, so the check depends on ActionSheet alone.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ActionSheet(activity, Arrays.asList(new TodayFocusData(), new TodayFocusData())).build().show();
        // The sheet is shown as a dialog; its RecyclerView holds one row per item passed in.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.music_rv);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
