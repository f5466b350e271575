/*
 * Collects one stool diaper entry for a baby and submits it through the record presenter.
 * onCreateView binds the views and creates the loading dialog and the presenter. onViewCreated
 * reads the baby id, builds the time picker and wires two radio groups: one stores the
 * consistency, the other stores the colour and tints the preview. commit sends those two choices
 * with the shown time. onData closes the host activity and onError keeps it open with a message.
 * getInstance shares one object until onDestroy clears it.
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

public class BabyShitFragment extends BaseFragment implements BaseModuleView {
    private static BabyShitFragment instance = null;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.rg_status)
    RadioGroup rgStatus;
    @BindView(R.id.rg_color)
    RadioGroup rgColor;
    @BindView(R.id.iv_shit)
    ImageView ivShit;
    private TimePickerView timePicker;
    /**
     * Captured when the object is built and not updated by a pick, so the picker reopens at this
     * time and cannot go past the moment in maxDate.
     */
    Calendar selectedDate = Calendar.getInstance();
    Calendar minDate = Calendar.getInstance();
    Calendar maxDate = Calendar.getInstance();
    private String babyId;//已添加的宝宝ID
    LoadingDialog progressDialog;
    private BabyRecordPresenter presenter;
    /**
     * Fixed record type for this screen; nothing here changes it.
     */
    private String type = "臭臭";
    /**
     * Default consistency, sent when the user never changes the status group.
     */
    private  String status = "正常";
    /**
     * Default colour, sent when the user never changes the colour group.
     */
    private  String color = "黄色";


    public static BabyShitFragment getInstance() {
        if (instance == null) {
            instance = new BabyShitFragment();

        }
        return instance;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baby_shit, container, false);
        ButterKnife.bind(this, view);
        progressDialog = new LoadingDialog(getActivity());
        presenter = new BabyRecordPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments babyId stays null and is passed to the presenter unchanged.
            babyId = bundle.getString("id");
        }
        // Calendar months are zero-based, so 0 is January; the time-of-day fields keep the values
        // from construction.
        minDate.set(2000, 0, 1);
        timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the text changes, and commit reads the time from that text.
                mTimeView.setText(formatDateTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(selectedDate)
                .setRangDate(minDate, maxDate)
                .build();
        // Puts the construction time in the text so commit has a value without a pick.
        showSelectedTime();
        rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//监听RadioButton的变化
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedId = group.getCheckedRadioButtonId();
                // Looked up through the activity, so the button id must be unique in the
                // activity's view tree.
                RadioButton radioButton = getActivity().findViewById(checkedId);
                status = radioButton.getText().toString();
            }
        });

        rgColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//监听RadioButton的变化
            @SuppressLint("ResourceAsColor")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedId = group.getCheckedRadioButtonId();
                RadioButton radioButton = getActivity().findViewById(checkedId);
                color = radioButton.getText().toString();
                // The tint is chosen by label text, not by id, so it depends on the labels
                // matching these five strings exactly. Any other label still updates color above
                // but leaves the tint unchanged.
                switch (radioButton.getText().toString()){
                    case "黄色":
                        ivShit.setBackgroundColor(getResources().getColor(R.color.babyyellow));
                        break;

                    case "红色":
                        ivShit.setBackgroundColor(getResources().getColor(R.color.babyred));
                        break;

                    case "茶色":
                        ivShit.setBackgroundColor(getResources().getColor(R.color.babytea));
                        break;

                    case "绿色":
                        ivShit.setBackgroundColor(getResources().getColor(R.color.babygreen));
                        break;

                    case "黑色":
                        ivShit.setBackgroundColor(getResources().getColor(R.color.black));
                        break;
                }
            }
        });

    }

    @OnClick(R.id.ll_picktime)
    public void pickTime() {
        timePicker.show();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // Consistency and colour fill the stool slots and the urine colour goes as an empty
        // string, the reverse of the urine screen's call.
        presenter.saveDiaperRecord(getActivity(),babyId,type,mTimeView.getText().toString(),status,color,"");
        // Shown after the request is started; both callbacks dismiss it.
        progressDialog.show("提交中");
    }

    private void showSelectedTime() {
        mTimeView.setText(formatDateTime(selectedDate.getTime()));
    }


    @Override
    public void onData(BaseModule baseModule) {
        progressDialog.dismiss();
        // A save closes the whole host activity.
        getActivity().finish();
    }

    @Override
    public void onError(String msg) {
        // The screen stays open with the user's choices intact, so they can commit again.
        ToastUtils.showToast(getActivity(), msg);
        progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with its screen; the next getInstance call builds a new one.
        instance = null;
    }
}
