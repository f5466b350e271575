/*
 * Shows the latest feeding, diaper and sleep entries for one baby and opens the screens that add
 * new ones. The baby id arrives through setBabyId. Each resume, and each id change once the
 * presenter exists, asks the presenter for the summary. onData then fills three groups of text
 * views from the result and blanks a group that has no entry. The three record buttons refuse to
 * open their screens until an id is set. getInstance shares one object that onDestroy releases.
 */
package com.ralbedor.fuyou.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.babyrec.BabyDiaperActivity;
import com.ralbedor.fuyou.activity.babyrec.BabyFeedActivity;
import com.ralbedor.fuyou.activity.babyrec.BabySleepActivity;
import com.ralbedor.fuyou.contract.BabyRecModuleView;
import com.ralbedor.fuyou.presenter.baby.BabyRecordPresenter;
import com.prirenia.basictools.BaseFragment;
import com.prirenia.basictools.LoadingDialog;
import com.prirenia.basictools.mvp.model.baby.BabyRecModule;
import com.valrizo.citypicker.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BabyRecFragment extends BaseFragment implements BabyRecModuleView {
    private static BabyRecFragment instance = null;
    /**
     * Null until setBabyId is called; while it is null or empty, loading and navigation are both
     * skipped.
     */
    private String babyId;//已添加的宝宝ID
    LoadingDialog progressDialog;
    private BabyRecordPresenter presenter;
    @BindView(R.id.tv_rec_feeddate)
    TextView tvFeedDate;
    @BindView(R.id.tv_rec_diaperdate)
    TextView tvDiaperDate;
    @BindView(R.id.tv_rec_sleepdate)
    TextView tvSleepDate;
    @BindView(R.id.tv_rec_feedtype)
    TextView tvFeedType;
    @BindView(R.id.tv_rec_feedtime)
    TextView tvFeedTime;
    @BindView(R.id.tv_rec_diaper)
    TextView tvDiaperType;
    @BindView(R.id.tv_rec_diaperstatus)
    TextView tvDiaperStatus;
    @BindView(R.id.tv_rec_sleepstatus)
    TextView tvSleepStatus;
    @BindView(R.id.tv_rec_sleeptime)
    TextView tvSleepTime;

    public static BabyRecFragment getInstance() {
        if (instance == null) {
            instance = new BabyRecFragment();

        }
        return instance;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baby_rec, container, false);
        ButterKnife.bind(this, view);
        progressDialog = new LoadingDialog(getActivity());
        // The presenter is non-null only after the view has been created, and setBabyId uses that
        // to decide whether it can reload right away.
        presenter = new BabyRecordPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Calls onResume directly so a new baby id reloads the summary at once instead of waiting for
     * the next resume. Before the view exists the id waits for the fragment's own onResume.
     */
    public void setBabyId(String id){
        babyId=id;
        if (presenter != null) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without an id nothing is loaded, so the text views keep their layout defaults.
        if(!TextUtils.isEmpty(babyId)){
            presenter.loadBabyRecord(getActivity(),babyId);//刷新宝宝记录时间
        }
    }

    /**
     * 喂奶记录
     */
    @OnClick(R.id.rl_feed)
    public void feed() {
        // Blocks the feeding screen until a baby exists; otherwise the id is passed under the "id"
        // extra.
        if (TextUtils.isEmpty(babyId)) {
            ToastUtils.showToast(getActivity(), "请先添加宝宝");
        } else {
            Intent intent = new Intent(getActivity(), BabyFeedActivity.class);
            intent.putExtra("id", babyId);
            startActivity(intent);
        }

    }

    /**
     * 换尿布记录
     */
    @OnClick(R.id.rl_diaper)
    public void diaper() {
        // Same guard and "id" extra as feed, for the diaper screen.
        if (TextUtils.isEmpty(babyId)) {
            ToastUtils.showToast(getActivity(), "请先添加宝宝");
        } else {
            Intent intent = new Intent(getActivity(), BabyDiaperActivity.class);
            intent.putExtra("id", babyId);
            startActivity(intent);
        }

    }

    /**
     * 睡眠记录
     */
    @OnClick(R.id.rl_sleep)
    public void sleep() {
        // Same guard and "id" extra as feed, for the sleep screen.
        if (TextUtils.isEmpty(babyId)) {
            ToastUtils.showToast(getActivity(), "请先添加宝宝");
        } else {
            Intent intent = new Intent(getActivity(), BabySleepActivity.class);
            intent.putExtra("id", babyId);
            startActivity(intent);
        }

    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Parses times with milliseconds and a numeric zone offset such as +0800; a string lacking
     * either fails parse and jumps to the catch below.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    @Override
    public void onData(BabyRecModule baseModule) {
        //喂养
        Date date;
        // One try covers all three groups, so a failure in the feeding group leaves the diaper and
        // sleep views showing their previous text.
        try {
            if (baseModule.getEntity().getNurse() != null) {
                date = dateFormat.parse(baseModule.getEntity().getNurse().getRecordTime());
                tvFeedDate.setText(formatDate(date));
                String type = baseModule.getEntity().getNurse().getType();
                // Feeding codes 1, 2 and 3 choose direct breastfeeding, bottled breast milk and
                // formula. Any other code updates the date but leaves the type and amount text
                // from the last load.
                if ("1".equals(type)) {
                    tvFeedType.setText("母乳亲喂");
                    tvFeedTime.setText(baseModule.getEntity().getNurse().getLnMin()+baseModule.getEntity().getNurse().getRnMin()+"分");
                } else if ("2".equals(type)) {
                    tvFeedType.setText("母乳瓶喂");
                    tvFeedTime.setText(baseModule.getEntity().getNurse().getBfbMl()+"ml");
                } else if ("3".equals(type)) {
                    tvFeedType.setText("奶粉");
                    tvFeedTime.setText(baseModule.getEntity().getNurse().getBfmMl()+"ml");
                }
            } else {
                tvFeedDate.setText("");
                tvFeedType.setText("");
                tvFeedTime.setText("");
            }
            if (baseModule.getEntity().getDiaper() != null) {
                date = dateFormat.parse(baseModule.getEntity().getDiaper().getRecordTime());
                tvDiaperDate.setText(formatDate(date));
                String type = baseModule.getEntity().getDiaper().getType();
                tvDiaperType.setText(type);
                // A stool entry shows shape and colour, and a urine entry shows the urine colour.
                // Any other type is treated as a mixed entry that shows both.
                if ("臭臭".equals(type)) {
                    tvDiaperStatus.setText(baseModule.getEntity().getDiaper().getShitShape()+" "+baseModule.getEntity().getDiaper().getShitColor());
                } else if ("嘘嘘".equals(type)) {
                    tvDiaperStatus.setText(baseModule.getEntity().getDiaper().getPeeColor());
                } else {
                    // Overrides the raw type just written above, so a mixed entry is labelled as
                    // stool.
                    tvDiaperType.setText("臭臭");
                    String status = baseModule.getEntity().getDiaper().getShitShape() + "," + baseModule.getEntity().getDiaper().getShitColor()+"   嘘嘘  "+baseModule.getEntity().getDiaper().getPeeColor();
                    tvDiaperStatus.setText(status);
                }

            } else {
                tvDiaperDate.setText("");
                tvDiaperStatus.setText("");
                tvDiaperType.setText("");
            }

            if (baseModule.getEntity().getSleep() != null) {
                // The sleep group is dated by the time the baby fell asleep.
                date = dateFormat.parse(baseModule.getEntity().getSleep().getInTime());
                tvSleepDate.setText(formatDate(date));
                tvSleepStatus.setText("睡眠");
                // The value is treated as seconds: "5400" gives 90 minutes and shows 1小时30分钟.
                // Integer division drops leftover seconds, so "5459" also gives 90. A non-numeric
                // value throws into the catch.
                int minute = Integer.parseInt(baseModule.getEntity().getSleep().getCalculate())/60;
                tvSleepTime.setText(minute/60+"小时"+minute%60+"分钟");
            } else {
                tvSleepDate.setText("");
                tvSleepStatus.setText("");
                tvSleepTime.setText("");
            }

        } catch (Exception e) {
            // Errors are only printed; any views already set in this call keep their new text.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with its screen; the next getInstance call builds a new one.
        instance = null;
    }
}
