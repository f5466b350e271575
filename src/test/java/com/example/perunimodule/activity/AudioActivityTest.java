package com.example.perunimodule.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.perunimodule.R;
import com.ralbedor.fuyou.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.mediaLasts(3000);
    }

    /** Opens the first audio as its deep link does and waits until it plays. */
    private AudioActivity open() throws InterruptedException {
        // frames only as the clock goes: the album art spins without end
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioActivity.class)
                .putExtra("id", "1").putExtra("title", "胎教音乐").putExtra("score", "5");
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class, intent).setup().get();
        until(() -> audio.mediaPlayer.isPlaying());
        return audio;
    }

    /** Waits for the server's answers while the clock runs on: the screen's frames wait for it. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        TestBackend.await(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Runs the clock on in small steps, as playback events post more events at once. */
    private static void idle(int millis) {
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
        until(() -> badge.getAnimation() != null);
        assertEquals(View.VISIBLE, badge.getVisibility());
        idle(1500);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.VISIBLE, audio.findViewById(R.id.ll_add_scoredone).getVisibility());
        assertEquals("125", TestBackend.server.find("users", "id", "1").get("score").getAsString());

        AudioActivity again = open();
        assertEquals(View.GONE, again.findViewById(R.id.ll_add_score).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_add_scoredone).getVisibility());
    }
}
