/*
 * Plays a stream named by the intent. onCreate sets the layout and toolbar, writes the play_counts
 * extra with a 次播放 suffix (0 when the extra is absent), and starts a VideoView with controls on
 * the play_url extra.
 */
package com.example.perunimodule.live.play;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.perunimodule.R;
import com.prirenia.basictools.BaseToolBarActivity;

/**
 * 直播: plays the live stream play_url and shows its play count play_counts.
 */
public class TCLivePlayerActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        ((TextView) findViewById(R.id.tv_play_counts)).setText(getIntent().getIntExtra("play_counts", 0) + "次播放");
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("play_url")));
        // Playback begins when the screen is created, with no wait for user input.
        videoView.start();
    }
}
