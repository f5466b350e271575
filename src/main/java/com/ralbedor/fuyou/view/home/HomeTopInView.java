/*
 * Shows the home header's pregnancy-progress panel: a small icon, a day count measured against a
 * date in the hospital record, and either a score panel or an unbound panel. updateView records
 * the session user's id and confinement date and asks the presenter for the top data and the score
 * total. It then fills in the day count and picks which panel to show. The presenter answers later
 * through onData, onError and showScore. refreshIfChanged compares the stored id and date with the
 * current session to decide whether to reload, and the score saved by showScore controls whether a
 * tap opens the score detail screen.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.service.ScoreDetailActivity;
import com.ralbedor.fuyou.contract.MessageListener;
import com.ralbedor.fuyou.presenter.HomeTopInPresenter;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.HomeTopInModule;
import com.prirenia.basictools.mvp.model.HosuserInfoData;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.prirenia.basictools.utils.ClickUtils;
import com.prirenia.basictools.utils.DateUtils;
import com.prirenia.basictools.utils.image.ImageTransform;
import com.squareup.picasso.Picasso;

public class HomeTopInView extends LinearLayout implements com.prirenia.basictools.mvp.view.HomeTopInView {

    /**
     * Created in the constructor with this view as its callback, so it exists before any update or
     * refresh call.
     */
    private HomeTopInPresenter presenter;

    @BindView(R.id.home_topview_middle_image)
    ImageView mIconImage;

    @BindView(R.id.tv_hometop_score)
    TextView mScoreText;

    @BindView(R.id.home_service_bind_text_check)
    TextView mDayText;

    @BindView(R.id.ll_bind_score)
    LinearLayout mBindScoreV;

    @BindView(R.id.ll_unbind_score)
    LinearLayout mUnBindScoreV;

    @BindView(R.id.tv_beyond)
    TextView tv_beyond;

    /**
     * Receives the weeks-and-days text built in onData; while it is null that text is simply not
     * delivered.
     */
    private MessageListener homeHeaderToTopListener;
    /**
     * Stays -1 until updateView first runs; refreshIfChanged treats -1 as never loaded and
     * reloads.
     */
    private int userId = -1;
    private String confinementDate = null;
    private String score;
    private HomeTopInModule.HomeTopInData homeTopInData = null;

    public HomeTopInView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the layout's children directly to this view,
        // and binding has to follow so the annotated fields are set before any method uses them.
        View view = LayoutInflater.from(context).inflate(R.layout.home_topview_middle, this);
        ButterKnife.bind(this, view);

        presenter = new HomeTopInPresenter(this);
    }

    public void setOnHomeHeaderToTopListener(MessageListener listener) {
        this.homeHeaderToTopListener = listener;
    }

    public void updateView(HosuserInfoData hosuserInfoData) {
        UserInfo userInfo = UserSession.getInstance(getContext()).getUserInfo();
        userId = userInfo.getId();
        confinementDate = userInfo.getConfinementDate();
        // Both loads run on every update, and their results arrive later through onData and
        // showScore.
        presenter.loadTopInData(getContext());
        presenter.loadScoreTotal(getContext());
        // The day count is only touched when the record date has at least 8 characters; otherwise
        // mDayText keeps its previous text.
        if (hosuserInfoData != null && !TextUtils.isEmpty(hosuserInfoData.getPcCQJCyysj()) && hosuserInfoData.getPcCQJCyysj().length() >= 8) {
            String dateStr = DateUtils.formatDate(hosuserInfoData.getPcCQJCyysj(), "-");
            // A negative count means the date has already passed, so it is shown as a positive
            // number with the beyond label; for example, -3 shows 3 with tv_beyond visible, while
            // 5 shows 5 with it hidden.
            int days = DateUtils.daysFromNow(dateStr);
            if (days < 0) {
                tv_beyond.setVisibility(View.VISIBLE);
                mDayText.setText("" + (-days));
            } else {
                tv_beyond.setVisibility(View.GONE);
                mDayText.setText("" + days);
            }
        }

        // Any binding value other than 1 shows the unbound panel, and a bound user with no score
        // falls back to the same panel.
        if (1 != UserSession.getInstance(getContext()).getUserInfo().getBinding()) { //未绑定
            mUnBindScoreV.setVisibility(View.VISIBLE);
            mBindScoreV.setVisibility(View.GONE);
        } else {
            if (hosuserInfoData == null || TextUtils.isEmpty(hosuserInfoData.getPcCQJCgwpf())) { //无评分
                mUnBindScoreV.setVisibility(View.VISIBLE);
                mBindScoreV.setVisibility(View.GONE);
            } else {                        //已绑定
                mUnBindScoreV.setVisibility(View.GONE);
                mBindScoreV.setVisibility(View.VISIBLE);
                // Strips the unit character so that only the number is shown.
                mScoreText.setText(hosuserInfoData.getPcCQJCgwpf().replace("分", ""));
            }
        }
    }

    /**
     * Reloads presenter data only when updateView never ran, the stored date is empty, or the
     * session user or its confinement date has changed. Unlike updateView, it leaves the day count
     * and panels alone and does not update the stored id or date.
     */
    public void refreshIfChanged() {
        UserInfo userInfo = UserSession.getInstance(getContext()).getUserInfo();
        if (userId == -1
                || TextUtils.isEmpty(confinementDate)
                || userId != userInfo.getId()
                || !confinementDate.equals(userInfo.getConfinementDate())) {
            presenter.loadTopInData(getContext());
            presenter.loadScoreTotal(getContext());
        }
    }

    @OnClick(R.id.ll_gwpf)
    public void gotoScoreDetailAction() {
        // Returns without action on rapid taps, when no score has arrived through showScore, or
        // when the hospital name contains the city prefix.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if(TextUtils.isEmpty(score)) {
            return;
        }

        UserInfo userInfo = UserSession.getInstance(getContext()).getUserInfo();
        if(!TextUtils.isEmpty(userInfo.getHospiatalName())&&userInfo.getHospiatalName().contains("无锡")) {
            return;
        }

        // The score is passed as a string extra named score.
        Intent intent = new Intent(getContext(), ScoreDetailActivity.class);
        intent.putExtra("score", score);
        getContext().startActivity(intent);
    }

    @Override
    public void onData(HomeTopInModule.HomeTopInData homeTopInData) {
        this.homeTopInData = homeTopInData;
        int days = homeTopInData.getDays();
        // Splits the day count into whole weeks and remaining days; for example, 45 days gives 6
        // weeks and 3 days.
        String msg = "孕" + (days / 7) + "周+" + (days % 7) + "天";
        if (homeHeaderToTopListener != null) {
            homeHeaderToTopListener.onMessage(msg);
        }
        // An empty icon URL leaves the previous image in place; otherwise Picasso loads the icon
        // through ImageTransform.
        if (!TextUtils.isEmpty(homeTopInData.getIconSmall())) {
            Picasso.with(getContext()).load(homeTopInData.getIconSmall())
                    .transform(new ImageTransform())
                    .into(mIconImage);
        }
    }

    @Override
    public void onError(String error) {
        // An empty message shows no toast.
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showScore(String score) {
        // The score is only stored here; gotoScoreDetailAction reads it and does nothing while it
        // is empty.
        this.score = score;
    }
}
