/*
 * Collects one urine diaper entry for a baby and submits it through the record presenter.
 * onCreateView binds the views and creates the loading dialog and the presenter. onViewCreated
 * reads the baby id from the arguments, builds a time picker, shows a starting time and makes the
 * colour group tint the preview image. commit sends the shown time text, the fixed type and the
 * chosen colour. onData closes the host activity after a save, while onError shows the message and
 * keeps the screen open.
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

public class BabyPeeFragment extends BaseFragment implements BaseModuleView {
    /**
     * One shared object handed out by getInstance; onDestroy sets it back to null.
     */
    private static BabyPeeFragment instance = null;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.rg_color)
    RadioGroup rgColor;
    @BindView(R.id.iv_shit)
    ImageView ivShit;
    private TimePickerView timePicker;
    /**
     * Captured when the fragment object is built and never updated after a pick, so the picker
     * always reopens at this starting time.
     */
    Calendar selectedDate = Calendar.getInstance();
    Calendar minDate = Calendar.getInstance();
    /**
     * Also the construction moment, so the picker cannot go past the time the fragment was
     * created.
     */
    Calendar maxDate = Calendar.getInstance();
    private String babyId;//已添加的宝宝ID
    LoadingDialog progressDialog;
    private BabyRecordPresenter presenter;
    /**
     * Sent as the record type on every commit; nothing in this class changes it.
     */
    private String type = "嘘嘘";
    /**
     * Sent as-is when the user never touches the colour group; otherwise replaced by the checked
     * button's label.
     */
    private  String color = "正常";


    /**
     * Lazy creation with no locking and no arguments set, so a caller that needs a baby id must
     * supply the arguments itself.
     */
    public static BabyPeeFragment getInstance() {
        if (instance == null) {
            instance = new BabyPeeFragment();

        }
        return instance;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baby_pee, container, false);
        ButterKnife.bind(this, view);
        // Built here because commit and both callbacks use them; the presenter gets this fragment
        // as the view that receives onData and onError.
        progressDialog = new LoadingDialog(getActivity());
        presenter = new BabyRecordPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments babyId stays null, and commit passes that null on unchanged.
        if (bundle != null) {
            babyId = bundle.getString("id");
        }
        // Calendar months are zero-based, so 0 is January; the time-of-day fields keep the values
        // from construction.
        minDate.set(2000, 0, 1);
        // The setType flags show year, month, day, hour and minute and hide seconds.
        timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the text changes, and that text is what commit sends.
                mTimeView.setText(formatDateTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(selectedDate)
                .setRangDate(minDate, maxDate)
                .build();
        // Fills the text with the construction time so commit has a value even if the user never
        // opens the picker.
        showSelectedTime();
        rgColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//监听RadioButton的变化
            @SuppressLint("ResourceAsColor")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedId = group.getCheckedRadioButtonId();
                // The button is looked up through the activity, so its id must be unique in the
                // activity's view tree.
                RadioButton radioButton = getActivity().findViewById(checkedId);
                // The label is stored before the switch, so a button whose id matches none of the
                // six cases still changes the saved colour but not the tint.
                color = radioButton.getText().toString();

                switch (checkedId) {
                    case R.id.pee_rb1:
                        ivShit.setBackgroundColor(getResources().getColor(R.color.babynormal));
                        break;
                    case R.id.pee_rb2:
                        ivShit.setBackgroundColor(getResources().getColor(R.color.babywhite));
                        break;
                    case R.id.pee_rb3:
                        ivShit.setBackgroundColor(getResources().getColor(R.color.babypink));
                        break;
                    case R.id.pee_rb4:
                        ivShit.setBackgroundColor(getResources().getColor(R.color.babyyellow));
                        break;
                    case R.id.pee_rb5:
                        ivShit.setBackgroundColor(getResources().getColor(R.color.babytea));
                        break;
                    case R.id.pee_rb6:
                        ivShit.setBackgroundColor(getResources().getColor(R.color.babyred));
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
        // Stool shape and stool colour go as empty strings and the urine colour goes last; the
        // time is the displayed text, in whatever format formatDateTime produced.
        presenter.saveDiaperRecord(getActivity(),babyId,type,mTimeView.getText().toString(),"","",color);
        // Shown after the request is started; each of the two callbacks dismisses it.
        progressDialog.show("提交中");
    }

    private void showSelectedTime() {
        mTimeView.setText(formatDateTime(selectedDate.getTime()));
    }


    @Override
    public void onData(BaseModule baseModule) {
        progressDialog.dismiss();
        // A save closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(getActivity(), msg);
        // The screen stays open, so the user can change the entry and commit again.
        progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with its screen; the next getInstance call builds a new one.
        instance = null;
    }
}
