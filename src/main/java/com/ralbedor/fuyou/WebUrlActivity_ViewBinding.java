/*
 * Connects a WebUrlActivity to its layout. The constructor looks up each required view by id in
 * the source view and stores typed references in the activity's fields. It also attaches debounced
 * click listeners that forward to activity methods such as goback, rightbtn, agree and
 * closefinish. The seven View fields keep the clicked views so that unbind can remove their
 * listeners later. unbind clears the activity's fields and those listeners, and it may run only
 * once per binding.
 */
package com.ralbedor.fuyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebUrlActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private WebUrlActivity target;

  /**
   * Views that carry click listeners, kept so unbind can detach them; the close button is held
   * only here because the activity gets no field for it.
   */
  private View ivbtnBackView;
  private View btnRightView;
  private View ivShareView;
  private View noResultView;
  private View btnAgreeView;
  private View llScoreView;
  private View btnCloseView;

  @UiThread
  public WebUrlActivity_ViewBinding(WebUrlActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebUrlActivity_ViewBinding(final WebUrlActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException quoting the description if the id is
    // absent from source, so a layout missing any of these views fails here rather than leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.ivbtn_back, "field 'ivbtn_back' and method 'goback'");
    target.ivbtn_back = Utils.castView(view, R.id.ivbtn_back, "field 'ivbtn_back'", ImageButton.class);
    ivbtnBackView = view;
    // A debouncing listener ignores a further click that arrives before the previous one has been
    // handled, so a quick double tap calls goback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goback();
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'rightbtn'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightbtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'rightshare'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightshare();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.weburl_webview, "field 'mWebView'", WebView.class);
    // The no-result layout is stored as a plain View with no cast, and tapping it calls
    // refreshAction.
    view = Utils.findRequiredView(source, R.id.no_result_layout_main, "field 'mNoResultView' and method 'refreshAction'");
    target.mNoResultView = view;
    noResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshAction();
      }
    });
    target.mNoResultImage = Utils.findRequiredViewAsType(source, R.id.no_result_image, "field 'mNoResultImage'", ImageView.class);
    target.mNoResultText = Utils.findRequiredViewAsType(source, R.id.no_result_text, "field 'mNoResultText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.weburl_progressbar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'agree'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agree();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_score, "field 'llScore' and method 'addScore'");
    target.llScore = Utils.castView(view, R.id.ll_add_score, "field 'llScore'", LinearLayout.class);
    llScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addScore();
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llDone = Utils.findRequiredViewAsType(source, R.id.ll_add_scoredone, "field 'llDone'", LinearLayout.class);
    target.llAnimation = Utils.findRequiredViewAsType(source, R.id.ll_add_animation, "field 'llAnimation'", LinearLayout.class);
    // Bound only for its click handler; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'closefinish'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closefinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebUrlActivity target = this.target;
    // Checked first so a repeated call throws here instead of reaching the listener fields below,
    // which the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not used after unbinding.
    target.ivbtn_back = null;
    target.toolbar_title = null;
    target.btn_right = null;
    target.iv_share = null;
    target.mWebView = null;
    target.mNoResultView = null;
    target.mNoResultImage = null;
    target.mNoResultText = null;
    target.mProgressBar = null;
    target.btnAgree = null;
    target.llScore = null;
    target.tvScore = null;
    target.llDone = null;
    target.llAnimation = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener holds; each field is then nulled.
    ivbtnBackView.setOnClickListener(null);
    ivbtnBackView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    noResultView.setOnClickListener(null);
    noResultView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    llScoreView.setOnClickListener(null);
    llScoreView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
