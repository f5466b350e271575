/*
 * Binds an AudioActivity's views and click handlers from a root view, and later undoes that
 * binding. The constructor looks up each required view by id and casts it into a field of the
 * activity. Six clickable views get a debouncing listener that forwards to an activity method, and
 * those six are also kept here so unbind can detach their listeners. unbind may run only once: it
 * nulls the activity's view fields, clears the listeners, and throws on any second call.
 */
package com.example.perunimodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.perunimodule.R;
import com.example.perunimodule.ShadowImageView;

public class AudioActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private AudioActivity target;

  /**
   * The six clickable views are kept only so unbind can remove their listeners. The play-last and
   * play-next buttons have no field on the activity, so these references are the only handle to
   * them.
   */
  private View playToggleView;

  private View playListView;

  private View playModeView;

  private View scoreView;

  private View playLastView;

  private View playNextView;

  @UiThread
  public AudioActivity_ViewBinding(AudioActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run; otherwise
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioActivity_ViewBinding(final AudioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.imageViewAlbum = Utils.findRequiredViewAsType(source, R.id.image_view_album, "field 'imageViewAlbum'", ShadowImageView.class);
    target.textViewSong = Utils.findRequiredViewAsType(source, R.id.textViewSong, "field 'textViewSong'", TextView.class);
    target.textViewSinger = Utils.findRequiredViewAsType(source, R.id.textViewSinger, "field 'textViewSinger'", TextView.class);
    // A view that needs both a field and a click handler is looked up once, then cast, stored and
    // given its listener.
    view = Utils.findRequiredView(source, R.id.button_play_toggle, "field 'mPlayIv' and method 'onPlayToggleAction'");
    target.mPlayIv = Utils.castView(view, R.id.button_play_toggle, "field 'mPlayIv'", AppCompatImageView.class);
    playToggleView = view;
    // The debouncing listener suppresses further debounced clicks until the main thread re-enables
    // them, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlayToggleAction(clicked);
      }
    });
    target.textViewProgress = Utils.findRequiredViewAsType(source, R.id.text_view_progress, "field 'textViewProgress'", TextView.class);
    target.textViewDuration = Utils.findRequiredViewAsType(source, R.id.text_view_duration, "field 'textViewDuration'", TextView.class);
    target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBarProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.button_play_list, "field 'button_play_list' and method 'onPlayListAction'");
    target.button_play_list = Utils.castView(view, R.id.button_play_list, "field 'button_play_list'", ImageView.class);
    playListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlayListAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play_mode_toggle, "field 'mModeIv' and method 'onPlayModeToggleAction'");
    target.mModeIv = Utils.castView(view, R.id.button_play_mode_toggle, "field 'mModeIv'", ImageView.class);
    playModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlayModeToggleAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_score, "field 'llScore' and method 'setDone'");
    target.llScore = Utils.castView(view, R.id.ll_add_score, "field 'llScore'", LinearLayout.class);
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // setDone takes no argument, so the clicked view is not forwarded here, unlike the other
        // handlers.
        target.setDone();
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llDone = Utils.findRequiredViewAsType(source, R.id.ll_add_scoredone, "field 'llDone'", LinearLayout.class);
    target.llAnimation = Utils.findRequiredViewAsType(source, R.id.ll_add_animation, "field 'llAnimation'", LinearLayout.class);
    // This button only gets a click handler and no field on the activity.
    view = Utils.findRequiredView(source, R.id.button_play_last, "method 'onPlayLastAction'");
    playLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlayLastAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play_next, "method 'onPlayNextAction'");
    playNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlayNextAction(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioActivity target = this.target;
    // A second call fails here with a clear message rather than a NullPointerException on the
    // listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call to unbind reaches the throw above.
    this.target = null;

    target.imageViewAlbum = null;
    target.textViewSong = null;
    target.textViewSinger = null;
    target.mPlayIv = null;
    target.textViewProgress = null;
    target.textViewDuration = null;
    target.seekBarProgress = null;
    target.button_play_list = null;
    target.mModeIv = null;
    target.llScore = null;
    target.tvScore = null;
    target.llDone = null;
    target.llAnimation = null;

    // Removing the anonymous listeners, which capture the activity, stops these views from keeping
    // it reachable.
    playToggleView.setOnClickListener(null);
    playToggleView = null;
    playListView.setOnClickListener(null);
    playListView = null;
    playModeView.setOnClickListener(null);
    playModeView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    playLastView.setOnClickListener(null);
    playLastView = null;
    playNextView.setOnClickListener(null);
    playNextView = null;
  }
}
