/*
 * Records one bottle feed for a baby: the user picks a time, a volume from a wheel and one of two
 * feed codes, then submits them through BabyRecordPresenter. onCreateView binds the views and
 * creates the presenter. onViewCreated reads the baby id from the arguments, builds the time
 * picker and then calls initViews, which fills the wheel and wires the radio buttons. The
 * listeners only update the time text and the fields feedType and volume, and commit reads these
 * back when the button is pressed. The presenter answers through onData, which closes the host
 * activity, or through onError, which shows the message.
 */
package com.ralbedor.fuyou.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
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
 * 奶瓶喂养
 */
public class BabyBottleFeedFragment extends BaseFragment implements BaseModuleView {

    /**
     * Holds the one shared instance returned by getInstance; the first call creates it, and
     * onDestroy lets it go.
     */
    private static BabyBottleFeedFragment instance = null;
    private TimePickerView pickerView;

    @BindView(R.id.wv)
    WheelView wheelView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_volume)
    TextView mVolumeView;
    @BindView(R.id.rb1)
    RadioButton radioFirst;
    @BindView(R.id.rb2)
    RadioButton radioSecond;

    /**
     * All three calendars are taken when the fragment is created. The picker opens on that moment,
     * endCalendar bounds the picker's range at that same moment, and onViewCreated moves
     * startCalendar back to 2000.
     */
    Calendar nowCalendar = Calendar.getInstance();
    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();

    /**
     * The defaults match the starting UI: code "2" is the one the first radio button sets, and
     * "150" is the wheel entry at index 14 that initViews selects.
     */
    private String feedType = "2";
    private String volume = "150";

    LoadingDialog loadingDialog;
    private String babyId;

    private BabyRecordPresenter presenter;

    public static BabyBottleFeedFragment getInstance() {
        if (instance == null) {
            instance = new BabyBottleFeedFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_bottle, container, false);
        ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog(getActivity());
        presenter = new BabyRecordPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are optional; without them babyId stays null and is passed to the presenter
        // that way on commit.
        Bundle args = getArguments();
        if (args != null) {
            babyId = args.getString("id");
        }

        // Calendar months are zero-based, so this is January 1, 2000, the earliest date the picker
        // offers. The time of day stays as it was taken at creation.
        startCalendar.set(2000, 0, 1);
        // The type array turns on year, month, day, hour and minute and leaves out seconds. A
        // chosen date replaces the time text, and commit sends that text exactly as shown.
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
        // The volume goes in a different argument slot for each code: with code "2" it is the
        // seventh argument, otherwise the eighth. The other slots after the time are sent empty,
        // and the time is whatever text the time view holds.
        if ("2".equals(feedType)) {
            presenter.addFeedRecord(getActivity(), babyId, feedType, mTimeView.getText().toString(),
                    "", "", volume, "");
        } else {
            presenter.addFeedRecord(getActivity(), babyId, feedType, mTimeView.getText().toString(),
                    "", "", "", volume);
        }
    }

    private void initViews() {
        // The time text starts at the fragment's creation moment, so a submit without opening the
        // picker records that time.
        mTimeView.setText(formatDateTime(nowCalendar.getTime()));

        // Builds 30 volume strings, 10 through 300 in steps of 10; i runs from 1 to 30, so i = 15
        // gives "150".
        final List<String> values = new ArrayList<>();
        for (int i = 1; i < 31; i++) {
            values.add((i * 10) + "");
        }

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = getActivity().getResources().getColor(R.color.colorPrimaryDark);
        style.backgroundColor = 0;
        style.textColor = Color.GRAY;
        style.selectedTextSize = 20;
        style.holoBorderColor = 0;
        style.textSize = 16;
        wheelView.setStyle(style);

        // Index 14 is the fifteenth entry, "150", which matches the default volume field.
        wheelView.setSelection(14);
        wheelView.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setWheelData(values);
        wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The position indexes the same list that was given to setWheelData, so position 0
                // stores "10" and the label reads "10 ml".
                volume = values.get(position);
                mVolumeView.setText(volume + " ml");
            }
        });

        // Each listener sets its code only when its own button is checked, so the call made when a
        // button is unchecked changes nothing.
        radioFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (radioFirst.isChecked()) {
                    feedType = "2";
                }
            }
        });

        radioSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (radioSecond.isChecked()) {
                    feedType = "3";
                }
            }
        });

    }

    @Override
    public void onData(BaseModule baseModule) {
        // A successful save ends the host activity and takes the user off the form.
        loadingDialog.dismiss();
        getActivity().finish();
    }

    @Override
    public void onError(String errMsg) {
        // On failure the form stays open with its values, so the user can submit again.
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
