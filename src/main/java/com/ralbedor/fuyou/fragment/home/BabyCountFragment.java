/*
 * Shows the feeding statistics and details recorded for one baby on one day. The day comes from a
 * date picker, from taps on a week calendar, or on first show from today. Each choice stores
 * selectedDate and, if a baby id is set, asks BabyRecordPresenter for that day's counts. setBabyId
 * and onResume reload the same way. The presenter answers through onBabyCount, which fills the two
 * non-scrolling lists or shows the empty view, or through onError. babyId can arrive before or
 * after the views exist, so a non-null presenter marks that a reload can already run.
 */
package com.ralbedor.fuyou.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.adapter.home.DetailAdapter;
import com.ralbedor.fuyou.adapter.home.StatisticAdapter;
import com.ralbedor.fuyou.contract.BabyCountCallback;
import com.ralbedor.fuyou.presenter.baby.BabyRecordPresenter;
import com.ralbedor.fuyou.widget.basecalendar.OnCalendarClickListener;
import com.ralbedor.fuyou.widget.basecalendar.week.WeekCalendarView;
import com.prirenia.basictools.BaseFragment;
import com.prirenia.basictools.LoadingDialog;
import com.prirenia.basictools.mvp.model.baby.BabyCountData;
import com.valrizo.citypicker.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BabyCountFragment extends BaseFragment implements BabyCountCallback {

    /**
     * Shared instance; the first getInstance call creates it, and every later call returns the
     * same object until onDestroy lets it go.
     */
    private static BabyCountFragment instance = null;

    private TimePickerView pickerView;

    @BindView(R.id.wcvCalendar)
    WeekCalendarView weekView;

    @BindView(R.id.tv_time)
    TextView mTimeView;

    @BindView(R.id.rv1)
    RecyclerView statisticList;
    @BindView(R.id.rv2)
    RecyclerView detailList;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.ll_no)
    LinearLayout emptyView;
    @BindView(R.id.ll_rv)
    LinearLayout listsView;

    /**
     * All three are taken at creation. The picker opens on selectedCalendar, maxCalendar bounds
     * its range at that moment, and onViewCreated moves minCalendar back to 2000. Picks never
     * change selectedCalendar; selectedDate holds the current choice.
     */
    Calendar selectedCalendar = Calendar.getInstance();
    Calendar minCalendar = Calendar.getInstance();
    Calendar maxCalendar = Calendar.getInstance();

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    private String babyId;

    LoadingDialog loadingDialog;

    /**
     * The chosen day in the text form made by formatDate. It is what every request sends and what
     * tvDate shows.
     */
    private String selectedDate;

    private BabyRecordPresenter presenter;

    public static BabyCountFragment getInstance() {
        if (instance == null) {
            instance = new BabyCountFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baby_count, container, false);
        ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog(getActivity());
        presenter = new BabyRecordPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // lists scroll with the page, not on their own
        statisticList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Nested scrolling and focus are also turned off, so the lists take neither the scroll nor
        // the focus away from the page.
        statisticList.setNestedScrollingEnabled(false);
        statisticList.setHasFixedSize(true);
        statisticList.setFocusable(false);

        detailList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        detailList.setNestedScrollingEnabled(false);
        detailList.setHasFixedSize(true);
        detailList.setFocusable(false);

        // With zero-based months this is January 1, 2000, the earliest day the picker offers.
        minCalendar.set(2000, 0, 1);
        // The picker shows only year, month and day. A pick updates both date texts and reloads at
        // once; with no baby id it shows a toast instead of sending a request.
        pickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTimeView.setText(formatDate(date));
                selectedDate = formatDate(date);
                tvDate.setText(selectedDate);
                if (!TextUtils.isEmpty(babyId)) {
                    presenter.requestBabyCount(getActivity(), babyId, selectedDate);
                } else {
                    ToastUtils.showToast(getActivity(), "请先添加宝宝");
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedCalendar)
                .setRangDate(minCalendar, maxCalendar)
                .build();

        // The default day is the creation day, so the first onResume asks for today's counts.
        mTimeView.setText(formatDate(selectedCalendar.getTime()));
        selectedDate = formatDate(selectedCalendar.getTime());

        weekView.setScrollable(false);
        weekView.setOnCalendarClickListener(new OnCalendarClickListener() {
            // Page changes load nothing; only a tapped date triggers a load.
            @Override
            public void onPageChange(int year, int month, int day) {

            }

            @Override
            public void onClickDate(int year, int month, int day) {
                // A fresh Calendar keeps the current time of day and sets only the date. The month
                // is passed as given, and Calendar reads it as zero-based, so 0 means January.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                Date date = calendar.getTime();
                selectedDate = formatDate(date);
                mTimeView.setText(selectedDate);
                tvDate.setText(selectedDate);
                // This takes the same path as a picker choice: both texts change first, then comes
                // the request or the toast.
                if (!TextUtils.isEmpty(babyId)) {
                    presenter.requestBabyCount(getActivity(), babyId, selectedDate);
                } else {
                    ToastUtils.showToast(getActivity(), "请先添加宝宝");
                }

            }
        });



    }

    public void setBabyId(String id) {
        // Calls onResume directly to reload for the new baby. The presenter is only created in
        // onCreateView; before that the id waits for the fragment's own onResume.
        babyId = id;
        if (presenter != null) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counts reload each time the fragment resumes, and also when setBabyId calls this
        // directly. With a null or empty id no request is sent.
        if (!TextUtils.isEmpty(babyId)) {
            presenter.requestBabyCount(getActivity(), babyId, selectedDate);
        }
    }

    @OnClick(R.id.ll_picktime)
    public void pickTime() {
        pickerView.show();
    }

    @Override
    public void onBabyCount(BabyCountData countData) {
        // Visibility depends only on the statistic list. With statistics the lists show and the
        // date label is refreshed; with none the empty view shows, even if details came back.
        if (countData.getStatistic().size() > 0) {
            listsView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            tvDate.setText(selectedDate);
        } else {
            listsView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // The adapters are replaced on every answer, in either branch, so even hidden lists hold
        // the latest data.
        StatisticAdapter statisticAdapter = new StatisticAdapter(getContext(), countData.getStatistic());
        statisticList.setAdapter(statisticAdapter);
        DetailAdapter detailAdapter = new DetailAdapter(getContext(), countData.getDetail());
        detailList.setAdapter(detailAdapter);
    }

    @Override
    public void onError(String errMsg) {
        // The day asked for could not be loaded: the rows of the day shown before go, and the user
        // is told why.
        listsView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        ToastUtils.showToast(getActivity(), errMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with its screen; the next getInstance call builds a new one.
        instance = null;
    }

}
