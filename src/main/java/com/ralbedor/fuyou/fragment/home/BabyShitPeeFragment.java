/*
 * Records one diaper entry for a baby. onCreateView binds the layout and creates the loading
 * dialog and the presenter. onViewCreated then reads the baby id, builds the time picker and hooks
 * up the three radio groups, whose listeners copy the checked button's label into string fields.
 * commit sends the shown time and those strings to the presenter, which reports back through
 * onData or onError. getInstance hands out one shared instance, which onDestroy clears.
 */
package com.ralbedor.fuyou.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import java.util.Calendar;
import java.util.Date;

public class BabyShitPeeFragment extends BaseFragment implements BaseModuleView {
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.rg_status)
    RadioGroup rgStatus;
    @BindView(R.id.rg_shit_color)
    RadioGroup rgShitColor;
    @BindView(R.id.rg_color)
    RadioGroup rgPeeColor;
    @BindView(R.id.iv_shit)
    ImageView ivShit;
    private static BabyShitPeeFragment instance = null;
    private TimePickerView pickerView;
    /**
     * Taken when the fragment object is created. The picker opens on this moment, and endCalendar,
     * taken at the same time, is the latest time that can be picked while this instance lives.
     */
    Calendar nowCalendar = Calendar.getInstance();
    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();
    private String babyId;
    private BabyRecordPresenter presenter;
    LoadingDialog loadingDialog;
    /**
     * These are the values commit sends for any group the user never touches; each listener
     * replaces its value with the checked button's label.
     */
    private String type = "臭臭嘘嘘";
    private String shitStatus = "正常";
    private String shitColor = "黄色";
    private String peeStatus = "正常";

    public static BabyShitPeeFragment getInstance() {
        if (instance == null) {
            instance = new BabyShitPeeFragment();
        }
        return instance;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baby_shitpee, container, false);
        ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog(getActivity());
        presenter = new BabyRecordPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without an "id" argument babyId stays null and reaches the presenter as null.
            babyId = args.getString("id");
        }
        // Calendar months are zero-based, so the 0 is the first month of the year; this sets the
        // earliest time the picker allows.
        startCalendar.set(2000, 0, 1);
        pickerView = new TimePickerBuilder(getActivity(),
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        mTimeView.setText(formatDateTime(date));
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(nowCalendar)
                .setRangDate(startCalendar, endCalendar)
                .build();
        // Fills the label with the creation time, so commit has a value even if the picker is
        // never opened.
        showCurrentTime();
        rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int chooseId = group.getCheckedRadioButtonId();
                // The checked button is looked up by id across the activity's whole view tree; its
                // label text, not its id, becomes the stored value.
                RadioButton radioButton = getActivity().findViewById(chooseId);
                shitStatus = radioButton.getText().toString();
            }
        });
        rgShitColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int chooseId = group.getCheckedRadioButtonId();
                RadioButton radioButton = getActivity().findViewById(chooseId);
                shitColor = radioButton.getText().toString();
                // Only rbc1 to rbc5 tint the preview image; any other id leaves the image
                // background as it was.
                switch (chooseId) {
                    case R.id.rbc1:
                        ivShit.setBackgroundColor(getResources().getColor(R.color.babyyellow));
                        break;
                    case R.id.rbc2:
                        ivShit.setBackgroundColor(getResources().getColor(R.color.babyred));
                        break;
                    case R.id.rbc3:
                        ivShit.setBackgroundColor(getResources().getColor(R.color.babytea));
                        break;
                    case R.id.rbc4:
                        ivShit.setBackgroundColor(getResources().getColor(R.color.babygreen));
                        break;
                    case R.id.rbc5:
                        ivShit.setBackgroundColor(getResources().getColor(R.color.black));
                        break;
                }
            }
        });

        rgPeeColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int chooseId = group.getCheckedRadioButtonId();
                RadioButton radioButton = getActivity().findViewById(chooseId);
                peeStatus = radioButton.getText().toString();
            }
        });

    }


    @OnClick(R.id.ll_picktime)
    public void pickTime() {
        pickerView.show();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // The time comes from the label text, so the submitted value is whatever the picker or
        // showCurrentTime last wrote there.
        presenter.saveDiaperRecord(getActivity(), babyId, type, mTimeView.getText().toString(),
                shitStatus, shitColor, peeStatus);
        // The dialog stays up until onData or onError dismisses it.
        loadingDialog.show("提交中");
    }

    private void showCurrentTime() {
        mTimeView.setText(formatDateTime(nowCalendar.getTime()));
    }

    @Override
    public void onData(BaseModule model) {
        //数据提交成功
        loadingDialog.dismiss();
        // On success the whole host activity closes, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onError(String errorMsg) {
        // On failure the screen stays open with its selections, so the user can commit again.
        ToastUtils.showToast(getActivity(), errorMsg);
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with its screen; the next getInstance call builds a new one.
        instance = null;
    }
}
