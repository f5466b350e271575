/*
 * Backs a form where a mother and father preparing for pregnancy record marriage and planned ages,
 * height, weight, body figure, pre-pregnancy check result and thoughts, loaded and submitted
 * through HealthBookUnPregnantPresenter. onCreate binds the views and asks the presenter to load,
 * and the presenter answers through the view callbacks, which fill the items and close the loading
 * dialog. Figure and health items open a picker or radio dialog; each click handler first stores
 * selectedTarget, and one shared listener reads it to decide which parent's item receives the
 * choice. Height and weight watchers derive a BMI and figure category, while BMI watchers decide
 * whether figure can still be picked by hand.
 */
package com.ralbedor.fuyou.activity.healthbook.unpregnant;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.presenter.healthbook.unpregnant.HealthBookUnPregnantPresenter;
import com.ralbedor.fuyou.view.healthbook.HealthBookEditItemView;
import com.ralbedor.fuyou.widget.healthbook.HealthBookAddRadioDialog;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.ClassifyPicker;
import com.prirenia.basictools.mvp.view.healthbook.unpregnant.HealthBookUnPregnantView;
import com.prirenia.basictools.mvp.model.healthbook.UnPregnant.HealthBookUnPregnantSelfBean;
import com.prirenia.basictools.view.HealthBookDetailItemView;
import com.prirenia.basictools.weight.HealthBookAddRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class HealthBookUnMotherActivity extends BaseToolBarActivity implements HealthBookUnPregnantView {
    /**
     * Values for selectedTarget; each click handler sets one before opening a picker or dialog,
     * and the listeners compare against them. The field starts at 0, equal to motherFigureMode,
     * until a handler runs.
     */
    private final int motherFigureMode = 0;
    private final int fatherFigureMode = 1;
    private final int motherHealthMode = 2;
    private final int fatherHealthMode = 3;

    // which item the currently open picker writes its result to
    private int selectedTarget;

    /**
     * Hosts the figure picker; showPicker opens it and figureListener hides it again with GONE
     * once a choice is made.
     */
    @BindView(R.id.health_book_un_mother_recycler)
    HealthBookAddRecyclerView mAddRecyclerView;

    @BindView(R.id.health_book_un_mother_item_mother_height)
    HealthBookDetailItemView mMotherHeight;
    @BindView(R.id.health_book_un_mother_item_mother_pregnant)
    HealthBookDetailItemView mMotherPregnant;
    @BindView(R.id.health_book_un_mother_item_mother_marrage_age)
    HealthBookDetailItemView mMotherMarriage;
    @BindView(R.id.health_book_un_mother_item_mother_bmi)
    HealthBookDetailItemView mMotherBMI;
    /**
     * The thoughts items are HealthBookEditItemView, unlike the others, and map to the bean's
     * thoughts fields on load and submit.
     */
    @BindView(R.id.health_book_un_mother_item_mother_feel)
    HealthBookEditItemView mMotherFeel;
    @BindView(R.id.health_book_un_mother_item_mother_weight)
    HealthBookDetailItemView mMotherWeight;
    @BindView(R.id.health_book_un_mother_item_mother_figure)
    HealthBookDetailItemView mMotherFigure;
    @BindView(R.id.health_book_un_mother_item_mother_health)
    HealthBookDetailItemView mMotherHealth;

    @BindView(R.id.health_book_un_mother_item_father_height)
    HealthBookDetailItemView mFatherHeight;
    @BindView(R.id.health_book_un_mother_item_father_pregnant)
    HealthBookDetailItemView mFatherPregnant;
    @BindView(R.id.health_book_un_mother_item_father_marrage_age)
    HealthBookDetailItemView mFatherMarriage;
    @BindView(R.id.health_book_un_mother_item_father_bmi)
    HealthBookDetailItemView mFatherBMI;
    @BindView(R.id.health_book_un_mother_item_father_feel)
    HealthBookEditItemView mFatherFeel;
    @BindView(R.id.health_book_un_mother_item_father_weight)
    HealthBookDetailItemView mFatherWeight;
    @BindView(R.id.health_book_un_mother_item_father_figure)
    HealthBookDetailItemView mFatherFigure;
    @BindView(R.id.health_book_un_mother_item_father_health)
    HealthBookDetailItemView mFatherHealth;

    HealthBookUnPregnantPresenter presenter;
    /**
     * Starts empty; showData replaces it with the loaded bean, and submit writes every item into
     * whichever instance is current, so any bean fields this screen never sets keep their loaded
     * values.
     */
    HealthBookUnPregnantSelfBean selfBean = new HealthBookUnPregnantSelfBean();
    /**
     * Created once here and reused by both health actions.
     */
    private HealthBookAddRadioDialog healthCheckDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_book_un_mother);
        // Binding must come before the addTextWatcher calls below, because the @BindView fields
        // stay null until then.
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title, "备孕爸妈自我记录");

        healthCheckDialog = new HealthBookAddRadioDialog(this);
        presenter = new HealthBookUnPregnantPresenter(this);
        // The dialog shown here is dismissed by whichever callback the presenter answers with:
        // showData, showError or showMessage.
        loadingDialog.show("数据加载中");
        presenter.loadData(this);

        // Height and weight watchers recompute BMI; the BMI watchers then react to that result and
        // toggle whether figure can be picked by hand.
        mMotherHeight.addTextWatcher(motherHeightWatcher);
        mMotherWeight.addTextWatcher(motherWeightWatcher);
        mFatherHeight.addTextWatcher(fatherHeightWatcher);
        mFatherWeight.addTextWatcher(fatherWeightWatcher);
        mMotherBMI.addTextWatcher(motherBmiWatcher);
        mFatherBMI.addTextWatcher(fatherBmiWatcher);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the submit item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.submit, menu);
        return true;
    }

    @OnClick(R.id.health_book_un_mother_item_mother_figure)
    public void motherFigureAction() {
        // Clears input focus first so no text field keeps focus while the picker is open, then
        // records the target that figureListener reads.
        resetFields();
        selectedTarget = motherFigureMode;
        String[] params = getResources().getStringArray(R.array.health_book_figure);
        // Arrays.asList gives a fixed-size view; copying it hands showPicker a regular ArrayList.
        ArrayList<String> param = new ArrayList<>(Arrays.asList(params));
        mAddRecyclerView.showPicker(figureListener, "身材", param);
    }

    @OnClick(R.id.health_book_un_mother_item_father_figure)
    public void fatherFigureAction() {
        // Same picker and listener as the mother's; only selectedTarget differs, which routes the
        // choice to mFatherFigure.
        resetFields();
        selectedTarget = fatherFigureMode;
        String[] params = getResources().getStringArray(R.array.health_book_figure);
        ArrayList<String> param = new ArrayList<>(Arrays.asList(params));
        mAddRecyclerView.showPicker(figureListener, "身材", param);
    }

    @OnClick(R.id.health_book_un_mother_item_mother_health)
    public void motherHealthAction() {
        resetFields();
        selectedTarget = motherHealthMode;
        String[] params = getResources().getStringArray(R.array.health_book_health_check);
        ArrayList<String> param = new ArrayList<>(Arrays.asList(params));
        // The two numeric arguments are passed to show as they stand.
        healthCheckDialog.show(param, "孕前检查结果", healthCheckListener, 1, 50, null);
    }

    @OnClick(R.id.health_book_un_mother_item_father_health)
    public void fatherHealthAction() {
        resetFields();
        selectedTarget = fatherHealthMode;
        String[] params = getResources().getStringArray(R.array.health_book_health_check);
        ArrayList<String> param = new ArrayList<>(Arrays.asList(params));
        // Same dialog, title and listener as motherHealthAction; the fatherHealthMode target makes
        // the listener fill mFatherHealth instead.
        healthCheckDialog.show(param, "孕前检查结果", healthCheckListener, 1, 50, null);
    }

    /**
     * Clears focus from the ten typed inputs of both parents; BMI, figure and health items are not
     * in this list.
     */
    private void resetFields() {
        mMotherMarriage.clearInputFocus();
        mFatherMarriage.clearInputFocus();
        mMotherPregnant.clearInputFocus();
        mFatherPregnant.clearInputFocus();
        mMotherHeight.clearInputFocus();
        mFatherHeight.clearInputFocus();
        mMotherWeight.clearInputFocus();
        mFatherWeight.clearInputFocus();
        mMotherFeel.clearInputFocus();
        mFatherFeel.clearInputFocus();
    }

    /**
     * Maps a BMI string to a category: 30 and above, 25 up to 30, 18.5 up to 25, then everything
     * lower. Each lower bound is inclusive, so 25.00 falls in the second band. The input must
     * parse as a float; callers pass a non-empty output of calculateBmi.
     */
    private String getBmiFigure(String bmi) {
        // Nothing here catches NumberFormatException, so a string that isn't a number propagates
        // to the caller.
        Float bmiFloat = Float.parseFloat(bmi);
        if (bmiFloat >= 30f)
            return "肥胖";
        else if ((bmiFloat >= 25f) & (bmiFloat < 30f))
            return "超重";
        else if ((bmiFloat >= 18.5) & (bmiFloat < 25f))
            return "正常体重";
        else return "低体重";
    }

    /**
     * Height is in centimetres and weight in kilograms, so height is divided by 100 before
     * squaring. For 160 and 55: 1.6 squared is 2.56, and 55 / 2.56 = 21.484..., which formats to
     * "21.48". The ".00" pattern always gives two decimals but no leading zero, so a BMI under 1
     * would come out like ".50". The watchers check emptiness before calling; values that give no
     * BMI, such as a zero height or a lone ".", give "".
     */
    private String calculateBmi(String height, String weight) {
        Float h, w;
        try {
            // Dividing by 100 turns centimetres into metres; a parse failure in either string
            // returns before any division happens.
            h = Float.parseFloat(height) / 100;
            w = Float.parseFloat(weight);
        } catch (NumberFormatException e) {
            return "";
        }
        // Float arithmetic doesn't throw on zero: height 0 with weight 55 gives Infinity, and both
        // 0 gives NaN, which the next check turns into an empty string.
        Float bmi = w / (h * h);
        if (bmi.isInfinite() || bmi.isNaN()) {
            return "";
        }

        // DecimalFormat rounds with HALF_EVEN by default when dropping digits past the second
        // decimal.
        DecimalFormat df = new DecimalFormat(".00");
        return df.format(bmi);
    }

    /**
     * Shared by both health dialogs; selectedTarget tells it whose item to fill, and a figure mode
     * leaves both health items unchanged.
     */
    private HealthBookAddRadioDialog.OnRadioSelectListener healthCheckListener = new HealthBookAddRadioDialog.OnRadioSelectListener() {
        @Override
        public void onSelected(String text) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides the soft keyboard using the decor view's window token, so a keyboard left open
            // by an earlier text field doesn't stay over the form after a choice.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (selectedTarget == motherHealthMode) {
                mMotherHealth.setValue(text);
            } else if (selectedTarget == fatherHealthMode) {
                mFatherHealth.setValue(text);
            }
        }
    };

    /**
     * Shared by both figure pickers; only the parent label is stored, and a health mode in
     * selectedTarget changes nothing beyond hiding the picker.
     */
    private ClassifyPicker.ClassifyListener figureListener = new ClassifyPicker.ClassifyListener() {
        @Override
        public void onClassifySelected(String parentClassify, int childClassifyID) {
            mAddRecyclerView.setVisibility(View.GONE);
            if (selectedTarget == motherFigureMode) {
                mMotherFigure.setValue(parentClassify);
            } else if (selectedTarget == fatherFigureMode) {
                mFatherFigure.setValue(parentClassify);
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other menu items skip validation and go straight to super.
        if (R.id.submit == item.getItemId()) {
            // && stops at the first empty field, so only one "cannot be empty" toast shows per
            // tap. BMI, figure and check result are not checked here and may be submitted empty.
            if (
                    checkNotEmpty(mMotherMarriage.getValueStr(), "妈妈结婚年龄") &&
                            checkNotEmpty(mMotherPregnant.getValueStr(), "妈妈计划结婚年龄") &&
                            checkNotEmpty(mMotherHeight.getValueStr(), "妈妈身高") &&
                            checkNotEmpty(mMotherWeight.getValueStr(), "妈妈体重") &&
                            checkNotEmpty(mMotherFeel.getValueStr(), "妈妈记录感想") &&

                            checkNotEmpty(mFatherMarriage.getValueStr(), "爸爸结婚年龄") &&
                            checkNotEmpty(mFatherPregnant.getValueStr(), "爸爸计划结婚年龄") &&
                            checkNotEmpty(mFatherHeight.getValueStr(), "爸爸身高") &&
                            checkNotEmpty(mFatherWeight.getValueStr(), "爸爸体重") &&
                            checkNotEmpty(mFatherFeel.getValueStr(), "爸爸记录感想")
                    ) {
                // Copies every item, including the unchecked ones, into selfBean; mother values
                // use the m-prefixed setters and father values the f-prefixed ones.
                selfBean.setmMarryAge(mMotherMarriage.getValueStr());
                selfBean.setmPlanAge(mMotherPregnant.getValueStr());
                selfBean.setmHeight(mMotherHeight.getValueStr());
                selfBean.setmWeight(mMotherWeight.getValueStr());
                selfBean.setmBMI(mMotherBMI.getValueStr());
                selfBean.setmFigure(mMotherFigure.getValueStr());
                selfBean.setmCheckResult(mMotherHealth.getValueStr());
                selfBean.setmThoughts(mMotherFeel.getValueStr());

                selfBean.setfMarryAge(mFatherMarriage.getValueStr());
                selfBean.setfPlanAge(mFatherPregnant.getValueStr());
                selfBean.setfHeight(mFatherHeight.getValueStr());
                selfBean.setfWeight(mFatherWeight.getValueStr());
                selfBean.setfBMI(mFatherBMI.getValueStr());
                selfBean.setfFigure(mFatherFigure.getValueStr());
                selfBean.setfCheckResult(mFatherHealth.getValueStr());
              selfBean.setfThoughts(mFatherFeel.getValueStr());

                // The presenter's reply closes this dialog: showSubmitSuccess also finishes the
                // activity, while showError and showMessage leave the form open for another try.
                loadingDialog.show("提交");
                presenter.submit(this, selfBean);
            } else {
                // Returning false without calling super leaves the event unconsumed; the toast
                // from checkNotEmpty is the only feedback.
                return false;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a missing value fails as well; on failure the
     * toast names the field, making the first empty one visible to the user.
     */
    private boolean checkNotEmpty(String target, String name) {
        boolean notEmpty = true;
        if (TextUtils.isEmpty(target)) {
            notEmpty = false;
            showToast(name + "不能为空");
        }
        return notEmpty;
    }
    @Override
    public void showData(HealthBookUnPregnantSelfBean bean) {
        // A null bean keeps the empty selfBean and leaves the items as they are, but the loading
        // dialog still closes below.
        if (bean != null) {
            // Adopting the loaded instance means a later submit writes into it rather than into a
            // fresh bean.
            selfBean = bean;
            mMotherMarriage.setValue(selfBean.getmMarryAge());
            mMotherPregnant.setValue(selfBean.getmPlanAge());
            mMotherHeight.setValue(selfBean.getmHeight());
            mMotherWeight.setValue(selfBean.getmWeight());
            mMotherBMI.setValue(selfBean.getmBMI());
            mMotherFigure.setValue(selfBean.getmFigure());
            mMotherHealth.setValue(selfBean.getmCheckResult());
            mMotherFeel.setValue(selfBean.getmThoughts());

            mFatherMarriage.setValue(selfBean.getfMarryAge());
            mFatherPregnant.setValue(selfBean.getfPlanAge());
            mFatherHeight.setValue(selfBean.getfHeight());
            mFatherWeight.setValue(selfBean.getfWeight());
            mFatherBMI.setValue(selfBean.getfBMI());
            mFatherFigure.setValue(selfBean.getfFigure());
            mFatherHealth.setValue(selfBean.getfCheckResult());
            mFatherFeel.setValue(selfBean.getfThoughts());
        }
        loadingDialog.dismiss();
    }

    @Override
    public void showError(String message) {
        // Both error paths close the loading dialog before toasting so the form is usable again.
        loadingDialog.dismiss();
        showToast(message);
    }

    @Override
    public void showSubmitSuccess() {
        loadingDialog.dismiss();
        showToast("提交成功");
        // Closes the form after a successful submit.
        finish();
    }

    @Override
    public void showMessage(String message) {
        loadingDialog.dismiss();
        showToast(message);
    }

    /**
     * Reads both items' current values rather than the editable, so the same logic works whichever
     * of height or weight changed. With 160 and 55, BMI becomes "21.48" and figure "正常体重";
     * emptying either field clears BMI but leaves figure at its last value.
     */
    TextWatcher motherHeightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // & evaluates both sides; since each operand only reads a value, the result matches
            // what && would give.
            boolean allFilled = !TextUtils.isEmpty(mMotherWeight.getValueStr()) &
                    !TextUtils.isEmpty(mMotherHeight.getValueStr());
            if (allFilled) {
                mMotherBMI.setValue(calculateBmi(mMotherHeight.getValueStr(), mMotherWeight.getValueStr()));
                // When calculateBmi returns empty, as for a height of 0, figure is left alone,
                // because getBmiFigure can't parse an empty string.
                if (!TextUtils.isEmpty(mMotherBMI.getValueStr()))
                    mMotherFigure.setValue(getBmiFigure(mMotherBMI.getValueStr()));
            } else {
                mMotherBMI.setValue("");
            }
        }
    };
    /**
     * Father's copy of motherHeightWatcher, reading and writing only the father's items.
     */
    TextWatcher fatherHeightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            boolean allFilled = !TextUtils.isEmpty(mFatherWeight.getValueStr()) &
                    !TextUtils.isEmpty(mFatherHeight.getValueStr());
            if (allFilled) {
                mFatherBMI.setValue(calculateBmi(mFatherHeight.getValueStr(), mFatherWeight.getValueStr()));
                if (!TextUtils.isEmpty(mFatherBMI.getValueStr()))
                    mFatherFigure.setValue(getBmiFigure(mFatherBMI.getValueStr()));
            } else {
                mFatherBMI.setValue("");
            }
        }
    };
    /**
     * Same body as motherHeightWatcher, so a change in weight recomputes BMI and figure just as a
     * height change does.
     */
    TextWatcher motherWeightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            boolean allFilled = !TextUtils.isEmpty(mMotherWeight.getValueStr()) &
                    !TextUtils.isEmpty(mMotherHeight.getValueStr());
            if (allFilled) {
                mMotherBMI.setValue(calculateBmi(mMotherHeight.getValueStr(), mMotherWeight.getValueStr()));
                if (!TextUtils.isEmpty(mMotherBMI.getValueStr()))
                    mMotherFigure.setValue(getBmiFigure(mMotherBMI.getValueStr()));
            } else {
                mMotherBMI.setValue("");
            }
        }
    };
    /**
     * Same body as fatherHeightWatcher, attached to the father's weight item.
     */
    TextWatcher fatherWeightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            boolean allFilled = !TextUtils.isEmpty(mFatherWeight.getValueStr()) &
                    !TextUtils.isEmpty(mFatherHeight.getValueStr());
            if (allFilled) {
                mFatherBMI.setValue(calculateBmi(mFatherHeight.getValueStr(), mFatherWeight.getValueStr()));
                if (!TextUtils.isEmpty(mFatherBMI.getValueStr()))
                    mFatherFigure.setValue(getBmiFigure(mFatherBMI.getValueStr()));
            } else {
                mFatherBMI.setValue("");
            }
        }
    };
    /**
     * Runs whenever the mother's BMI item changes, including when the height and weight watchers
     * set it. With BMI, height and weight all present, figure follows from the BMI and is made
     * non-clickable; otherwise it becomes clickable again.
     */
    TextWatcher motherBmiWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            boolean allFilled = !TextUtils.isEmpty(mMotherBMI.getValueStr()) &
                    !TextUtils.isEmpty(mMotherHeight.getValueStr()) &
                    !TextUtils.isEmpty(mMotherWeight.getValueStr());
            if (allFilled) {
                mMotherFigure.setSelectable(false);
                mMotherFigure.setClickable(false);
            } else {
                mMotherFigure.setSelectable(true);
                mMotherFigure.setClickable(true);
                // A new listener is attached on each change that leaves any of the three values
                // empty; it repeats motherFigureAction's steps so the picker still routes the
                // choice to the mother.
                mMotherFigure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resetFields();
                        selectedTarget = motherFigureMode;
                        String[] params = getResources().getStringArray(R.array.health_book_figure);
                        ArrayList<String> param = new ArrayList<>(Arrays.asList(params));
                        mAddRecyclerView.showPicker(figureListener, "身材", param);
                    }
                });
            }
        }
    };
    /**
     * Father's counterpart of motherBmiWatcher; its click listener sets fatherFigureMode so the
     * pick lands in mFatherFigure.
     */
    TextWatcher fatherBmiWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            boolean allFilled = !TextUtils.isEmpty(mFatherBMI.getValueStr()) &
                    !TextUtils.isEmpty(mFatherHeight.getValueStr()) &
                    !TextUtils.isEmpty(mFatherWeight.getValueStr());
            if (allFilled) {
                mFatherFigure.setSelectable(false);
                mFatherFigure.setClickable(false);
            } else {
                mFatherFigure.setSelectable(true);
                mFatherFigure.setClickable(true);
                mFatherFigure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resetFields();
                        selectedTarget = fatherFigureMode;
                        String[] params = getResources().getStringArray(R.array.health_book_figure);
                        ArrayList<String> param = new ArrayList<>(Arrays.asList(params));
                        mAddRecyclerView.showPicker(figureListener, "身材", param);
                    }
                });
            }
        }
    };
}
