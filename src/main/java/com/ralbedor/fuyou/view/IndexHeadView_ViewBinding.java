/*
 * Wires IndexHeadView to the views inside its layout. The constructor looks up each view by id in
 * source, stores it in a field of the target and attaches click listeners that call the target's
 * handler methods. Six clickable views are both stored on the target and forwarded to a handler,
 * and six more only forward clicks. Every clickable view is also kept in a field of this class, so
 * unbind can undo all of it once: it clears the target's fields and detaches the twelve listeners,
 * so the views stop referring to the target.
 */
package com.ralbedor.fuyou.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.view.home.HomeBindView;
import com.ralbedor.fuyou.view.home.HomeHeaderView;
import com.ralbedor.fuyou.widget.CusConvenientBanner;

public class IndexHeadView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; null means the bindings are gone, which
     * makes a second unbind throw.
     */
    private IndexHeadView target;

    /**
     * Clickable views kept only so unbind can remove their listeners. All twelve are assigned in
     * the constructor, and unbind dereferences each without a null check.
     */
    private View viewRumourAnswer;

    private View viewPastRumour;

    private View viewPkClick;

    private View viewPkRight;

    private View viewPkWrong;

    private View viewPregnant;

    private View viewRumourRight;

    private View viewRumourWrong;

    private View viewForumMore;

    private View viewForumLast;

    private View viewFamilyMore;

    private View viewFamilyLast;

    /**
     * Uses the target itself as the root to search, for when IndexHeadView is the view that
     * contains these children.
     */
    @UiThread
    public IndexHeadView_ViewBinding(IndexHeadView target) {
        this(target, target);
    }

    /**
     * Must run on the main thread. Each lookup throws if the id is missing from source or the view
     * is not of the expected class, and the quoted description goes into the message. A layout
     * change that drops or retypes one of these views therefore fails here, not later when the
     * field is used.
     */
    @UiThread
    public IndexHeadView_ViewBinding(final IndexHeadView target, View source) {
        this.target = target;

        // Reused for each click target, so a view can be cast into a field and given a listener
        // before the next lookup replaces it.
        View view;
        target.mTypeRecycler = Utils.findRequiredViewAsType(source, R.id.home_list_header_recyclerview_type, "field 'mTypeRecycler'", RecyclerView.class);
        target.mCusConvenientBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mCusConvenientBanner'", CusConvenientBanner.class);
        target.mHomeHeaderView = Utils.findRequiredViewAsType(source, R.id.home_list_header_headerview, "field 'mHomeHeaderView'", HomeHeaderView.class);
        target.mHomeBindView = Utils.findRequiredViewAsType(source, R.id.home_service_bind, "field 'mHomeBindView'", HomeBindView.class);
        target.mForumRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_forum_recyclerview, "field 'mForumRecyclerView'", RecyclerView.class);
        target.mTodayFocusView = Utils.findRequiredViewAsType(source, R.id.home_today_focus, "field 'mTodayFocusView'", RecyclerView.class);
        target.mFamilyRv = Utils.findRequiredViewAsType(source, R.id.home_family_recyclerview, "field 'mFamilyRv'", RecyclerView.class);
        target.mFamilyView = Utils.findRequiredViewAsType(source, R.id.head_family_view, "field 'mFamilyView'", LinearLayout.class);
        target.mBindingTv = Utils.findRequiredViewAsType(source, R.id.tv_home_binding, "field 'mBindingTv'", TextView.class);
        target.mKnowLedge = Utils.findRequiredViewAsType(source, R.id.tv_home_knowledge, "field 'mKnowLedge'", TextView.class);
        target.ll_rumour_vote = Utils.findRequiredViewAsType(source, R.id.ll_rumour_vote, "field 'll_rumour_vote'", LinearLayout.class);
        target.tv_rumour_title = Utils.findRequiredViewAsType(source, R.id.tv_rumour_title, "field 'tv_rumour_title'", TextView.class);
        target.tv_rumour_content = Utils.findRequiredViewAsType(source, R.id.tv_rumour_content, "field 'tv_rumour_content'", TextView.class);
        target.iv_rumour_tag = Utils.findRequiredViewAsType(source, R.id.iv_rumour_tag, "field 'iv_rumour_tag'", ImageView.class);
        // Views that are both fields and click targets are found once with findRequiredView and
        // then cast, so one lookup feeds the target's field, the reference kept here and the
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_rumour_answer, "field 'll_rumour_answer' and method 'roumourDetail'");
        target.ll_rumour_answer = Utils.castView(view, R.id.ll_rumour_answer, "field 'll_rumour_answer'", LinearLayout.class);
        viewRumourAnswer = view;
        // DebouncingOnClickListener ignores a second click that arrives before the main thread has
        // finished with the first, so a double tap calls roumourDetail once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.roumourDetail();
            }
        });
        // Same pattern for the past-rumour entry. Its listener holds the final target parameter,
        // which is why unbind has to detach it.
        view = Utils.findRequiredView(source, R.id.ll_past_rumour, "field 'll_past_rumour' and method 'pastroumour'");
        target.ll_past_rumour = Utils.castView(view, R.id.ll_past_rumour, "field 'll_past_rumour'", LinearLayout.class);
        viewPastRumour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pastroumour();
            }
        });
        // Views used only as fields go straight through findRequiredViewAsType, which finds and
        // casts in one call and sets no listener.
        target.rl_pk_percent = Utils.findRequiredViewAsType(source, R.id.rl_pk_percent, "field 'rl_pk_percent'", RelativeLayout.class);
        // The PK area has three separate click targets, detail, right and wrong, each with its own
        // handler on the target.
        view = Utils.findRequiredView(source, R.id.ll_pk_click, "field 'll_pk_click' and method 'pkdetail'");
        target.ll_pk_click = Utils.castView(view, R.id.ll_pk_click, "field 'll_pk_click'", LinearLayout.class);
        viewPkClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pkdetail();
            }
        });
        target.ll_pk_vote = Utils.findRequiredViewAsType(source, R.id.ll_pk_vote, "field 'll_pk_vote'", LinearLayout.class);
        target.ll_pk_pro = Utils.findRequiredViewAsType(source, R.id.ll_pk_pro, "field 'll_pk_pro'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_pk_right, "field 'll_pk_right' and method 'pkrightAction'");
        target.ll_pk_right = Utils.castView(view, R.id.ll_pk_right, "field 'll_pk_right'", LinearLayout.class);
        viewPkRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pkrightAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pk_wrong, "field 'll_pk_wrong' and method 'pkwrongAction'");
        target.ll_pk_wrong = Utils.castView(view, R.id.ll_pk_wrong, "field 'll_pk_wrong'", LinearLayout.class);
        viewPkWrong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pkwrongAction();
            }
        });
        target.v_pk_right = Utils.findRequiredViewAsType(source, R.id.v_pk_right, "field 'v_pk_right'", TextView.class);
        target.v_pk_wrong = Utils.findRequiredViewAsType(source, R.id.v_pk_wrong, "field 'v_pk_wrong'", TextView.class);
        target.tv_pk_title = Utils.findRequiredViewAsType(source, R.id.tv_pk_title, "field 'tv_pk_title'", TextView.class);
        target.tv_pk_content = Utils.findRequiredViewAsType(source, R.id.tv_pk_content, "field 'tv_pk_content'", TextView.class);
        target.tv_pk_num = Utils.findRequiredViewAsType(source, R.id.tv_pk_num, "field 'tv_pk_num'", TextView.class);
        target.tv_pk_a = Utils.findRequiredViewAsType(source, R.id.tv_pk_a, "field 'tv_pk_a'", TextView.class);
        target.tv_pk_b = Utils.findRequiredViewAsType(source, R.id.tv_pk_b, "field 'tv_pk_b'", TextView.class);
        target.tv_right_per = Utils.findRequiredViewAsType(source, R.id.tv_right_per, "field 'tv_right_per'", TextView.class);
        target.tv_wrong_per = Utils.findRequiredViewAsType(source, R.id.tv_wrong_per, "field 'tv_wrong_per'", TextView.class);
        target.ll_home_rumourview = Utils.findRequiredViewAsType(source, R.id.ll_home_rumourview, "field 'll_home_rumourview'", LinearLayout.class);
        target.ll_home_pkview = Utils.findRequiredViewAsType(source, R.id.ll_home_pkview, "field 'll_home_pkview'", LinearLayout.class);
        target.mForumView = Utils.findRequiredViewAsType(source, R.id.head_forum_view, "field 'mForumView'", LinearLayout.class);
        target.mBindingll = Utils.findRequiredViewAsType(source, R.id.ll_home_binding, "field 'mBindingll'", LinearLayout.class);
        // mPregnantRl is cast to RelativeLayout, so the layout must declare home_pregnant_rl as
        // that class or castView throws.
        view = Utils.findRequiredView(source, R.id.home_pregnant_rl, "field 'mPregnantRl' and method 'clickPregnantAction'");
        target.mPregnantRl = Utils.castView(view, R.id.home_pregnant_rl, "field 'mPregnantRl'", RelativeLayout.class);
        viewPregnant = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPregnantAction();
            }
        });
        target.llTodayHeaderView = Utils.findRequiredViewAsType(source, R.id.ll_today_header, "field 'llTodayHeaderView'", LinearLayout.class);
        target.llHomeToday = Utils.findRequiredViewAsType(source, R.id.ll_today_focus, "field 'llHomeToday'", LinearLayout.class);
        // From here on the views are click targets only. The description names just the method, no
        // field of the target is set, and the reference kept in this class is the only one.
        view = Utils.findRequiredView(source, R.id.ll_rumour_right, "method 'roumourright'");
        viewRumourRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.roumourright();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rumour_wrong, "method 'roumourwrong'");
        viewRumourWrong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.roumourwrong();
            }
        });
        // The forum and family sections each have a more entry and a last entry, all bound the
        // same way to their own handler.
        view = Utils.findRequiredView(source, R.id.home_forum_layout_more, "method 'moreForumAction'");
        viewForumMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreForumAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_forum_layout_last, "method 'morelastForumAction'");
        viewForumLast = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.morelastForumAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_family_layout_more, "method 'moreFamilyAction'");
        viewFamilyMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreFamilyAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_family_layout_last, "method 'morelastFamAction'");
        viewFamilyLast = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.morelastFamAction();
            }
        });
    }

    /**
     * Must be called at most once, after construction; a subclass that overrides it has to call
     * this version too.
     */
    @Override
    @CallSuper
    public void unbind() {
        IndexHeadView target = this.target;
        // Checking and clearing target first makes a repeated call fail before any field or
        // listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

    // Nulling the target's fields lets the views be released even if the target object outlives
    // its layout.
    target.mTypeRecycler = null;
    target.mCusConvenientBanner = null;
    target.mHomeHeaderView = null;
    target.mHomeBindView = null;
    target.mForumRecyclerView = null;
    target.mTodayFocusView = null;
    target.mFamilyRv = null;
    target.mFamilyView = null;
    target.mBindingTv = null;
    target.mKnowLedge = null;
    target.ll_rumour_vote = null;
    target.tv_rumour_title = null;
    target.tv_rumour_content = null;
    target.iv_rumour_tag = null;
    target.ll_rumour_answer = null;
    target.ll_past_rumour = null;
    target.rl_pk_percent = null;
    target.ll_pk_click = null;
    target.ll_pk_vote = null;
    target.ll_pk_pro = null;
    target.ll_pk_right = null;
    target.ll_pk_wrong = null;
    target.v_pk_right = null;
    target.v_pk_wrong = null;
    target.tv_pk_title = null;
    target.tv_pk_content = null;
    target.tv_pk_num = null;
    target.tv_pk_a = null;
    target.tv_pk_b = null;
    target.tv_right_per = null;
    target.tv_wrong_per = null;
    target.ll_home_rumourview = null;
    target.ll_home_pkview = null;
    target.mForumView = null;
    target.mBindingll = null;
    target.mPregnantRl = null;
    target.llTodayHeaderView = null;
    target.llHomeToday = null;

    // Each listener captures the target, so it is removed before the reference is dropped.
    // Otherwise a view that stays alive would keep the target reachable and could still call its
    // handlers.
    viewRumourAnswer.setOnClickListener(null);
    viewRumourAnswer = null;
    viewPastRumour.setOnClickListener(null);
    viewPastRumour = null;
    viewPkClick.setOnClickListener(null);
    viewPkClick = null;
    viewPkRight.setOnClickListener(null);
    viewPkRight = null;
    viewPkWrong.setOnClickListener(null);
    viewPkWrong = null;
    viewPregnant.setOnClickListener(null);
    viewPregnant = null;
    viewRumourRight.setOnClickListener(null);
    viewRumourRight = null;
    viewRumourWrong.setOnClickListener(null);
    viewRumourWrong = null;
    viewForumMore.setOnClickListener(null);
    viewForumMore = null;
    viewForumLast.setOnClickListener(null);
    viewForumLast = null;
    viewFamilyMore.setOnClickListener(null);
    viewFamilyMore = null;
    viewFamilyLast.setOnClickListener(null);
    viewFamilyLast = null;
    }
}
