/*
 * Opens one video by the id passed in its intent. onCreate sets the layout and toolbar, shows the
 * loading dialog and asks the API for the video's detail. The asynchronous reply fills the title
 * and the author line, starts playback with on-screen controls and lists the comments. A failure
 * shows the message as a toast instead. Either way the dialog is closed first.
 */
package com.example.perunimodule.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.perunimodule.R;
import com.example.perunimodule.adapter.CommentAdapter;
import com.prirenia.basictools.BaseApp;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoModule;
import com.prirenia.basictools.retrofit.ApiCallback;

/**
 * 医生说: the video of extra id, played in place, with its title, author, play count and comments.
 */
public class DoctorSayDetailActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_say_detail);
        // The toolbar title is the activity's label, not the video's title, which goes to tv_title
        // once the reply arrives.
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        // Final so the callback can set the comments adapter later; until then the list has a
        // layout manager but no adapter.
        final RecyclerView commentsView = findViewById(R.id.mRecyclerView);
        commentsView.setLayoutManager(new LinearLayoutManager(this));
        loadingDialog.show(getString(R.string.loading));
        BaseApp.apiService.getVideoDetail(getIntent().getStringExtra("id")).enqueue(new ApiCallback<PickVideoModule>() {
            @Override
            public void onData(PickVideoModule data) {
                loadingDialog.dismiss();
                PickVideoData video = data.getEntity();
                ((TextView) findViewById(R.id.tv_title)).setText(video.getTitle());
                ((TextView) findViewById(R.id.tv_author)).setText(video.getAuthorName() + "  " + video.getPlayCount() + "次播放");
                VideoView videoView = findViewById(R.id.video_view);
                videoView.setMediaController(new MediaController(DoctorSayDetailActivity.this));
                videoView.setVideoURI(Uri.parse(video.getUrl()));
                // Playback begins as soon as the reply is handled, without waiting for a tap.
                videoView.start();
                // The adapter gets the comment list from the same reply as the video.
                commentsView.setAdapter(new CommentAdapter(DoctorSayDetailActivity.this, video.getComments()));
            }

            @Override
            public void onError(String msg) {
                loadingDialog.dismiss();
                showToast(msg);
            }
        });
    }
}
