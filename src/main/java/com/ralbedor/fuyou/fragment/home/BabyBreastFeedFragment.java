/*
 * Records one breast feed: the user picks a time and the minutes spent on each side from two
 * wheels, then submits them with feed code "1" through BabyRecordPresenter. onCreateView binds the
 * views and creates the presenter. onViewCreated reads the baby id, builds the time picker and
 * then fills both wheels in initViews. The wheel listeners only store the chosen minutes in
 * leftMinutes and rightMinutes, and commit reads them to either show a prompt or send the record.
 * onData closes the host activity after a save, and onError shows the message.
 */
package com.ralbedor.fuyou.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.contract.BaseModuleView;
import com.ralbedor.fuyou.presenter.baby.BabyRecordPresenter;
import com.prirenia.basictools.BaseFragment;
import com.prirenia.basictools.LoadingDialog;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.valrizo.citypicker.util.ToastUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 母乳喂养
 */
public class BabyBreastFeedFragment extends BaseFragment implements BaseModuleView {

    /**
     * Shared instance; the first getInstance call creates it, and later calls return the same
     * object until onDestroy lets it go.
     */
    private static BabyBreastFeedFragment instance = null;
    private TimePickerView pickerView;

    @BindView(R.id.wv_left)
    WheelView wheelLeft;
    @BindView(R.id.wv_right)
    WheelView wheelRight;
    @BindView(R.id.tv_time)
    TextView mTimeView;

    /**
     * All three calendars hold the moment the fragment was created. The picker opens at it,
     * endCalendar bounds the picker's range at it, and onViewCreated moves startCalendar back to
     * 2000.
     */
    Calendar nowCalendar = Calendar.getInstance();
    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();

    LoadingDialog loadingDialog;
    private String babyId;

    /**
     * Both start at "0", which commit treats as not yet chosen.
     */
    private String leftMinutes = "0";
    private String rightMinutes = "0";

    private BabyRecordPresenter presenter;

    public static BabyBreastFeedFragment getInstance() {
        if (instance == null) {
            instance = new BabyBreastFeedFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_breast, container, false);
        ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog(getActivity());
        presenter = new BabyRecordPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments babyId stays null and is sent that way on commit.
        Bundle args = getArguments();
        if (args != null) {
            babyId = args.getString("id");
        }

        // With zero-based months this is January 1, 2000, the earliest date the picker offers.
        startCalendar.set(2000, 0, 1);
        // The picker shows year through minute without seconds. A choice replaces the time text,
        // and commit sends that text as shown.
        pickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTimeView.setText(formatDateTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(nowCalendar)
                .setRangDate(startCalendar, endCalendar)
                .build();

        initViews();
    }

    @OnClick(R.id.ll_picktime)
    public void pickTime() {
        pickerView.show();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // The toast appears only when both sides are still "0"; left "15" with right "0" is sent.
        if("0".equals(leftMinutes)&"0".equals(rightMinutes)){
            ToastUtils.showToast(getActivity(),"请选择喂奶时间");
        }else {
            // Feed code "1" goes with both minute strings in the fifth and sixth slots, and the
            // two slots after them are sent empty.
            presenter.addFeedRecord(getActivity(), babyId, "1", mTimeView.getText().toString(),
                    leftMinutes, rightMinutes, "", "");
        }
    }

    private void initViews() {

        // The time text starts at the creation moment, so a submit without picking a time records
        // it.
        mTimeView.setText(formatDateTime(nowCalendar.getTime()));

        final List<String> values = new ArrayList<>();
        // Builds thirteen minute steps, 0 through 60 in steps of 5; i = 12 gives "60". Both wheels
        // share this one list.
        for (int i = 0; i < 13; i++) {
            values.add((i * 5) + "");
        }

        // One style object serves both wheels, so a change here restyles both of them.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = getActivity().getResources().getColor(R.color.colorPrimaryDark);
        style.textColor = Color.GRAY;
        style.selectedTextSize = 20;
        style.holoBorderColor = getActivity().getResources().getColor(R.color.colorPrimaryDark);
        style.textSize = 16;
        wheelLeft.setStyle(style);

        wheelLeft.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelLeft.setSkin(WheelView.Skin.Holo);
        wheelLeft.setExtraText("分", getActivity().getResources().getColor(R.color.colorPrimaryDark), 40, 70);
        wheelLeft.setWheelData(values);
        wheelLeft.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The position indexes the shared list, so position 3 stores "15".
                leftMinutes = values.get(position);
            }
        });

        wheelRight.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelRight.setSkin(WheelView.Skin.Holo);
        wheelRight.setStyle(style);
        wheelRight.setExtraText("分", getActivity().getResources().getColor(R.color.colorPrimaryDark), 40, 70);
        wheelRight.setWheelData(values);
        wheelRight.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                rightMinutes = values.get(position);
            }
        });
    }

    @Override
    public void onData(BaseModule baseModule) {
        loadingDialog.dismiss();
        // A successful save ends the host activity.
        getActivity().finish();
    }

    @Override
    public void onError(String errMsg) {
        // The form stays open with its values so the user can try again.
        ToastUtils.showToast(getActivity(), errMsg);
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with its screen; the next getInstance call builds a new one.
        instance = null;
    }

}
