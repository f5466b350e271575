/*
 * Plays a list of audio items fetched through a presenter and lets the user claim a score for the
 * item the screen was opened on. onCreate reads the intent extras and asks the presenter for that
 * opening item. onAudioLoaded then requests the list of the item's type, and onAudioListLoaded
 * fills audioList, builds the playlist popup, finds the opening item's index and queues a play.
 * Every play request goes through handler message 1 to playCurrent, which resets the single
 * MediaPlayer and prepares it asynchronously; onPrepared starts playback and the once-a-second
 * progressUpdater. currentIndex, prepared and playMode are shared by the buttons, the completion
 * listener and playlist clicks.
 */
package com.example.perunimodule.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.perunimodule.R;
import com.example.perunimodule.ShadowImageView;
import com.example.perunimodule.TimeFormatter;
import com.example.perunimodule.adapter.AudioAdapter;
import com.example.perunimodule.presenter.AudioPresenter;
import com.example.perunimodule.presenter.AudioView;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.home.AudioData;
import com.prirenia.basictools.utils.image.ImageTransform;
import com.valrizo.citypicker.util.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频列表-播放界面
 */
public class AudioActivity extends BaseToolBarActivity implements AudioView {

    /**
     * Interval in milliseconds between progress-bar refreshes while audio is playing.
     */
    private static final long PROGRESS_DELAY_MS = 1000;

    /**
     * True only while the current item is the opening item and its record flag is non-empty and
     * not "1"; setDone submits only then.
     */
    private boolean canSubmit = false;
    /**
     * Both come from the intent extras "score" and "done"; scoreText is shown after a "+" on the
     * score badge.
     */
    private String scoreText, doneFlag;
    /**
     * Built in onCreate and played on the score badge when handler message 2 arrives after a
     * successful submit.
     */
    AnimationSet animationSet;

    @BindView(R.id.llAnimation)
    LinearLayout llAnimation;

    @BindView(R.id.textViewSong)
    TextView textViewSong;

    @BindView(R.id.textViewSinger)
    TextView textViewSinger;

    @BindView(R.id.imageViewAlbum)
    ShadowImageView imageViewAlbum;

    @BindView(R.id.textViewProgress)
    TextView textViewProgress;

    @BindView(R.id.textViewDuration)
    TextView textViewDuration;

    @BindView(R.id.seekBarProgress)
    SeekBar seekBarProgress;

    @BindView(R.id.mModeIv)
    ImageView mModeIv;

    @BindView(R.id.button_play_list)
    ImageView button_play_list;

    @BindView(R.id.mPlayIv)
    AppCompatImageView mPlayIv;

    @BindView(R.id.ll_score)
    LinearLayout llScore;

    @BindView(R.id.ll_done)
    LinearLayout llDone;

    @BindView(R.id.tv_score)
    TextView tvScore;

    /**
     * One player is reused for every item: playCurrent resets it before each new source, and
     * onDestroy releases it and sets it to null.
     */
    MediaPlayer mediaPlayer;
    ListPopupWindow playListPopup;

    private AudioPresenter presenter;

    /**
     * Index into audioList of the item playing or about to play; playPrevious and playNext only
     * move it within 0 to size - 1.
     */
    int currentIndex = 0;
    /**
     * Set true in onPrepared; the play toggle uses it to choose between resuming the player and
     * queuing a full load.
     */
    private boolean prepared = false;
    private RecyclerView playlistView;
    PopupWindow actionSheetPopup;
    private List<AudioData> audioList = new ArrayList<>();
    private AudioAdapter adapter;
    /**
     * Compared against modeSingle (1) and modeLoopAll (2); the screen starts in list-loop mode.
     */
    private int playMode = 2;
    private int modeSingle = 1;
    private int modeLoopAll = 2;
    /**
     * The item the screen was opened on, set in onAudioLoaded; updateScoreView and
     * onAudioListLoaded match list items against its id.
     */
    private AudioData currentAudio;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    playCurrent();
                    break;
                case 2:
                    llScore.setBackground(null);
                    tvScore.setTextColor(getResources().getColor(R.color.text_gray));
                    llScore.startAnimation(animationSet); //执行动画
                    break;
            }
        }
    };

    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                // Scales the position to the seek bar range; initSeekBar sets the max to the
                // duration, so with duration 200000 and position 50000 the value is 200000 * 0.25
                // = 50000.
                int value = (int) (seekBarProgress.getMax() * ((float) mediaPlayer.getCurrentPosition() / getDurationMs()));
                updateTimeLabel(mediaPlayer.getCurrentPosition());
                // The updater reschedules itself only while the player plays and the value is in
                // range; otherwise the loop ends until something posts it again.
                if (value >= 0 && value <= seekBarProgress.getMax()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        seekBarProgress.setProgress(value, true);
                    } else {
                        seekBarProgress.setProgress(value);
                    }
                    handler.postDelayed(this, PROGRESS_DELAY_MS);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        ButterKnife.bind(this);

        // The "id" extra identifies the opening item and is passed to getAudioDetail.
        String category = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        scoreText = getIntent().getStringExtra("score");
        doneFlag = getIntent().getStringExtra("done");

        initToolbar(R.id.toolbar, R.id.toolbar_title, title);
        // Dismissed by onAudioListLoaded, onShowError, onPrepared or the submit callbacks,
        // whichever comes first.
        loadingDialog.show("加载中");

        imageViewAlbum.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_loading));

        // 获得动画内容
        int startX = llScore.getLeft();
        int startY = llScore.getTop();

        // 向上移动 160
        TranslateAnimation translateAnimation = new TranslateAnimation(startX, startX, startY, startY - 160);
        // 1500 ms matches the delay in onSubmitSuccess before updateScoreView replaces the badge.
        translateAnimation.setDuration(1500); //设置动画持续时间

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0); //参数表示透明度从1-0
        alphaAnimation.setDuration(1500); //设置动画持续时间
        alphaAnimation.setFillAfter(true);

        // False lets each child keep its own interpolator; the move and the fade run together.
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        presenter = new AudioPresenter(this);
        // The presenter answers through onAudioLoaded, onShowError or onFatalError.
        presenter.getAudioDetail(category);

        // Created before the list can arrive, so the mediaPlayer != null check in
        // onAudioListLoaded passes until onDestroy.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // In list-loop mode the next item is queued; at the last item playNext only shows
                // a toast, so playback stops there. In single mode the player has looping switched
                // on and is started again.
                if (playMode == modeLoopAll) {
                    mediaPlayer.setLooping(false);
                    playNext();
                } else if (playMode == modeSingle) {
                    mediaPlayer.start();
                }
            }
        });

        playListPopup = new ListPopupWindow(this);
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the time text here; the updater's own setProgress calls
                // leave the text to updateTimeLabel.
                if (fromUser) {
                    updateProgressText(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the updater so it doesn't move the thumb while the user holds it.
                handler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is turned back into milliseconds; the updater restarts only if the
                // player is playing, and a paused player stays paused at the new position.
                seekTo(progressToMillis(seekBar.getProgress()));
                if (mediaPlayer.isPlaying()) {
                    // Removing before posting keeps a single updater loop running.
                    handler.removeCallbacks(progressUpdater);
                    handler.post(progressUpdater);
                }
            }
        });
    }

    @OnClick(R.id.ll_score)
    public void setDone() {
        if (canSubmit) {
            presenter.submitRecord(audioList.get(currentIndex).getId());
        }
    }

    private void updateProgressText(int progress) {
        int millis = progressToMillis(progress);
        textViewProgress.setText(TimeFormatter.formatTime(millis));
    }

    private void updateTimeLabel(int position) {
        textViewProgress.setText(TimeFormatter.formatTime(position));
    }

    private void seekTo(int millis) {
        mediaPlayer.seekTo(millis);
    }

    /**
     * Inverse of the updater's scaling: with duration 180000, max 180000 and progress 90000 this
     * gives 180000 * 0.5 = 90000 ms.
     */
    private int progressToMillis(int progress) {
        return (int) (getDurationMs() * ((float) progress / seekBarProgress.getMax()));
    }

    private int getDurationMs() {
        // Returns 0 once the player has been released and nulled.
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback; it resumes only when play is tapped again.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mPlayIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
            imageViewAlbum.pauseSpin();
            handler.removeCallbacks(progressUpdater);
        }
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            prepared = false;
            mediaPlayer.stop();
            mediaPlayer.release();
            // The updater would otherwise call isPlaying on the released player.
            handler.removeCallbacks(progressUpdater);
            // A play still waiting (a playlist pick or the loaded list) must not reach the
            // released player.
            handler.removeMessages(1);
            if (mediaPlayer != null) {
                // Nulling lets onAudioListLoaded and the button handlers see that the player is
                // gone.
                mediaPlayer = null;
            }
        }
        super.onDestroy();
    }

    //播放或暂停
    @OnClick(R.id.mPlayIv)
    public void onPlayToggleAction(View view) {
        // Three cases: playing is paused, a prepared player is resumed, and a player never
        // prepared gets a full load queued through message 1.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mPlayIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                imageViewAlbum.pauseSpin();
                handler.removeCallbacks(progressUpdater);
            } else if (prepared) {
                mediaPlayer.start();
                mPlayIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                imageViewAlbum.resumeSpin();
                // Removed first so resuming never starts a second updater loop.
                handler.removeCallbacks(progressUpdater);
                handler.post(progressUpdater);
            } else {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        }
    }

    //播放模式 列表循环单曲循环
    @OnClick(R.id.mModeIv)
    public void onPlayModeToggleAction(View view) {
        if (mediaPlayer != null) {
            // The two modes alternate, and the player's looping flag is set to match so single
            // mode repeats the same item.
            if (playMode == modeLoopAll) { // 列表循环
                mModeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_mode_single));
                playMode = modeSingle;
                mediaPlayer.setLooping(true);
            } else if (playMode == modeSingle) { // 单曲循环
                mModeIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_mode_loopall));
                playMode = modeLoopAll;
                mediaPlayer.setLooping(false);
            }
        }
    }

    @OnClick(R.id.mLastIv)
    public void onPlayLastAction(View view) {
        if (mediaPlayer != null) {
            playPrevious();
        }
    }

    @OnClick(R.id.mNextIv)
    public void onPlayNextAction(View view) {
        if (mediaPlayer != null) {
            playNext();
        }
    }

    @OnClick(R.id.button_play_list)
    public void onPlayListAction(View view) {
        showPlaylist();
    }

    private void playPrevious() {
        // At index 0 only a toast appears and the index is unchanged; otherwise the play is queued
        // rather than run directly.
        if (currentIndex - 1 >= 0) {
            currentIndex--;

            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessage(message);

        } else {
            Toast.makeText(AudioActivity.this, "当前已经是第一首歌曲了", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void playNext() {
        // With 5 items and index 4 the toast appears and nothing is queued; otherwise the index
        // advances and a play is queued.
        if (currentIndex + 1 < audioList.size()) {
            currentIndex++;

            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessage(message);

        } else {
            Toast.makeText(AudioActivity.this, "当前已经是最后一首歌曲了", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Shows the current item's picture, name and duration text, refreshes the score badge, then
     * loads the item's URL into the player; onPrepared finishes the start.
     */
    private void playCurrent() {
        loadingDialog.show("加载中");
        // Guards against an empty list or an index past its end, which only shows a toast.
        if (audioList.size() > 0 && currentIndex < audioList.size()) {

            // With an empty picture URL no load is made and the album view keeps its current
            // image.
            if (!TextUtils.isEmpty(audioList.get(currentIndex).getPic())) {
                Picasso.with(this)
                        .load(audioList.get(currentIndex).getPic())
                        .transform(new ImageTransform())
                        .into(imageViewAlbum);
            }
            textViewSong.setText(audioList.get(currentIndex).getName());
            textViewSinger.setText(audioList.get(currentIndex).getDuration());
            updateScoreView();

            try {
                Uri uri = Uri.parse(audioList.get(currentIndex).getUrl());
                // The adapter exists here because items only reach audioList in onAudioListLoaded,
                // which calls initPlaylist right after adding them.
                adapter.setSelectedPosition(currentIndex);
                // Reset clears the previous source so setDataSource can be called again.
                mediaPlayer.reset();

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false makes MediaPlayer call the completion listener after an
                        // error, so list-loop mode moves on to the next item.
                        return false;
                    }
                });

                // Registered before prepareAsync so the prepared callback can't be missed.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        imageViewAlbum.startSpin();
                        initSeekBar();
                        mediaPlayer.start();
                        mPlayIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                        prepared = true;
                        handler.removeCallbacks(progressUpdater);
                        handler.post(progressUpdater);
                        loadingDialog.dismiss();
                    }
                });

                // Setting the source or preparing can throw; the catch below handles it.
                mediaPlayer.setDataSource(this, uri);
                mediaPlayer.prepareAsync(); // 异步缓冲资源

            } catch (Exception e) {
                // On failure the dialog is closed, the player reset, a toast shown and the next
                // item queued; at the last item playNext only shows a toast.
                e.printStackTrace();

                loadingDialog.dismiss();
                mediaPlayer.stop();
                mediaPlayer.reset();
                showToast("资源不存在");
                if (mediaPlayer != null) {
                    playNext();
                }
            }
        } else {
            Toast.makeText(this, "播放列表为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void initSeekBar() {
        // The max is the duration in milliseconds, so seek bar progress values are positions in
        // milliseconds.
        seekBarProgress.setMax(mediaPlayer.getDuration());
        seekBarProgress.setProgress(0);
        textViewDuration.setText(TimeFormatter.formatTime(mediaPlayer.getDuration()));
    }

    public void updateScoreView() {
        // Only the opening item can be claimed: a record flag of "1" shows the done label, another
        // non-empty flag shows the active +score badge and allows submitting, an empty flag hides
        // both. Any other item shows a grey badge with submitting off. currentAudio must already
        // be set.
        if (currentAudio.getId().equals(audioList.get(currentIndex).getId())) {
            String isRecord = audioList.get(currentIndex).getIsRecord();
            if (!TextUtils.isEmpty(isRecord)) {
                if ("1".equals(isRecord)) {
                    canSubmit = false;
                    llDone.setVisibility(View.VISIBLE);
                    llScore.setVisibility(View.GONE);
                } else {
                    canSubmit = true;
                    tvScore.setText("+" + scoreText);
                    llScore.setVisibility(View.VISIBLE);
                    llScore.setBackground(getResources().getDrawable(R.drawable.select_commit_primary15));
                    llDone.setVisibility(View.GONE);
                }
            } else {
                llScore.setVisibility(View.GONE);
                llDone.setVisibility(View.GONE);
                canSubmit = false;
            }
        } else {
            canSubmit = false;
            llDone.setVisibility(View.GONE);
            llScore.setVisibility(View.VISIBLE);
            tvScore.setText("+" + scoreText);
            llScore.setBackground(getResources().getDrawable(R.drawable.corner15_done_gray));
        }
    }

    private void initPlaylist() {
        // Builds the playlist sheet once per loaded list, with an adapter over audioList
        // highlighting currentIndex.
        View sheetView = View.inflate(this, R.layout.view_actionsheet, null);
        playlistView = sheetView.findViewById(R.id.music_rv);
        playlistView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AudioAdapter(this, audioList, currentIndex);
        playlistView.setAdapter(adapter);

        actionSheetPopup = new PopupWindow(sheetView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        actionSheetPopup.setOutsideTouchable(true);
        actionSheetPopup.setAnimationStyle(R.style.photo_ani);
        actionSheetPopup.setFocusable(true);
        actionSheetPopup.setBackgroundDrawable(new BitmapDrawable());
        actionSheetPopup.update();
        actionSheetPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores the full window opacity set lower by showPlaylist.
                setWindowAlpha(1.0f);
            }
        });

        adapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping the current row only closes the sheet; another row switches the index
                // and queues its play 500 ms later, which onDestroy can still remove.
                if (currentIndex == position) {
                    if (actionSheetPopup != null) {
                        actionSheetPopup.dismiss();
                    }
                } else {
                    currentIndex = position;
                    if (actionSheetPopup != null) {
                        actionSheetPopup.dismiss();
                    }
                    adapter.setSelectedPosition(currentIndex);
                    handler.sendEmptyMessageDelayed(1, 500);
                }
            }
        });
    }

    private void showPlaylist() {
        // The popup exists once a non-empty list has loaded; before that a tap does nothing.
        if (actionSheetPopup == null) {
            return;
        }
        // Dims the screen behind the sheet to 0.8 while it is open.
        setWindowAlpha(0.8f);
        actionSheetPopup.showAtLocation(button_play_list, Gravity.BOTTOM, 0, 0);
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onAudioListLoaded(List<AudioData> list) {
        // An empty list leaves the playlist, the adapter and the index untouched, and so does a
        // list that answers after the screen has been destroyed and its player released.
        if (list.size() != 0 && mediaPlayer != null) {
            audioList.addAll(list);
            initPlaylist();

            // The loop has no break, so with duplicate ids the last match wins; with no match
            // currentIndex stays as it was.
            for (int i = 0; i < audioList.size(); i++) {
                if (currentAudio.getId().equals(audioList.get(i).getId())) {
                    currentIndex = i;
                }
            }

            updateScoreView();

            // Queued through message 1 with a 500 ms delay, so onDestroy can still remove it.
            handler.sendEmptyMessageDelayed(1, 500);

            loadingDialog.dismiss();
        }
    }

    @Override
    public void onShowError(String message) {
        loadingDialog.dismiss();
        ToastUtils.showToast(this, message);
    }

    @Override
    public void onSubmitSuccess(BaseModule data) {
        loadingDialog.dismiss();
        // Marking the record locally lets updateScoreView show the done label without fetching
        // again.
        audioList.get(currentIndex).setIsRecord("1");
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
        // The badge runs its animation first; only then does updateScoreView swap it for the done label.
        canSubmit = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateScoreView();
            }
        }, 1500);
    }

    @Override
    public void onSubmitFailed(String message) {
        loadingDialog.dismiss();
    }

    @Override
    public void onAudioLoaded(AudioData data) {
        // Stores the opening item, requests the list of its type and shows its cover, name and
        // duration before the list arrives.
        currentAudio = data;
        presenter.getAudioList(currentAudio.getType());

        if (!TextUtils.isEmpty(currentAudio.getPic())) {
            Picasso.with(this)
                    .load(currentAudio.getPic())
                    .transform(new ImageTransform())
                    .into(imageViewAlbum);
        }
        textViewSong.setText(currentAudio.getName());
        textViewSinger.setText(currentAudio.getDuration());
    }

    @Override
    public void onFatalError(String message) {
        // Shows the message and closes the screen.
        ToastUtils.showToast(this, message);
        finish();
    }
}
