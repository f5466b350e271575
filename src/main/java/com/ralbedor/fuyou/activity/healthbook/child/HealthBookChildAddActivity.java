/*
 * Collects a new child's details and sends them, with the session's handbook URL, as one addChild
 * request. The name is typed, while the birthday, birth type and allergy text views are filled
 * only by pickers opened from their clicks. Those pickers are a time panel from the layout and two
 * dialogs built once in onCreate and reused on every click. Whatever text the three views hold at
 * submit time is uploaded unchanged. Submit needs a trimmed name and a non-empty birthday; on
 * success the screen finishes, and on error it stays and shows the message.
 */
package com.ralbedor.fuyou.activity.healthbook.child;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.widget.healthbook.HealthBookAddCheckDialog;
import com.ralbedor.fuyou.widget.healthbook.HealthBookAddRecyclerTimeView;
import com.ralbedor.fuyou.widget.healthbook.HealthBookChildAddRadioDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 添加儿童: a child's name, sex, birthday (from the date panel), birth type (an option, or the
 * description typed for the last, "其他") and allergies (any of a list), added to the health book.
 */
public class HealthBookChildAddActivity extends BaseToolBarActivity {
    private EditText nameEdit;
    private RadioGroup sexGroup;
    private TextView birthdayText;
    private TextView birthTypeText;
    private TextView allergyText;
    /**
     * An inline picker view found in the layout, unlike the two dialogs, which are created in
     * code.
     */
    private HealthBookAddRecyclerTimeView timeView;
    private HealthBookChildAddRadioDialog birthTypeDialog;
    private HealthBookAddCheckDialog allergyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_book_child_add);
        initToolbar(R.id.toolbar, R.id.toolbar_title, "添加儿童");
        nameEdit = findViewById(R.id.health_book_child_add_name);
        sexGroup = findViewById(R.id.health_book_child_add_sex);
        birthdayText = findViewById(R.id.health_book_child_add_birthday);
        birthTypeText = findViewById(R.id.health_book_child_add_birth_type);
        allergyText = findViewById(R.id.health_book_child_add_allergy);
        timeView = findViewById(R.id.health_book_child_add_time);
        birthTypeDialog = new HealthBookChildAddRadioDialog(this);
        allergyDialog = new HealthBookAddCheckDialog(this);
        birthdayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current birthday text is passed last, so reopening the panel gets the date
                // already chosen; the callback writes the picked date, then dismisses the panel
                // itself.
                timeView.show(new HealthBookAddRecyclerTimeView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelected(String time, String leftText) {
                        birthdayText.setText(time);
                        timeView.dismissAction();
                    }
                }, "出生日期", Collections.singletonList("选择日期"), birthdayText.getText().toString());
            }
        });
        birthTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read from the string array on each click and kept final so the listener below
                // can look up the picked option's position.
                final List<String> options = Arrays.asList(getResources().getStringArray(R.array.health_book_birth_type));
                birthTypeDialog.show(options, "分娩方式", new HealthBookChildAddRadioDialog.OnChildRadioSelectListener() {
                    @Override
                    public void onSelected(String text, String content) {
                        // Only the last option shows the typed content. For example, with three
                        // options, picking the third gives index 2 == 3 - 1, so content is shown;
                        // picking the second gives 1, so its own text is shown. Reordering the
                        // array changes which option takes typed text.
                        birthTypeText.setText(options.indexOf(text) == options.size() - 1 ? content : text);
                    }
                }, InputType.TYPE_CLASS_TEXT, 20, "请描述分娩方式");
            }
        });
        allergyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog reports one string for its selection, and that exact text is shown
                // and later uploaded.
                allergyDialog.show(Arrays.asList(getResources().getStringArray(R.array.health_book_allergy)), "过敏史",
                        new HealthBookAddCheckDialog.OnCheckSelectListener() {
                            @Override
                            public void onSelected(String text) {
                                allergyText.setText(text);
                            }
                        });
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.submit != item.getItemId()) {
            return super.onOptionsItemSelected(item);
        }
        String name = nameEdit.getText().toString().trim();
        // The birthday is checked through the view's text, which only the time panel sets; birth
        // type and allergy are not checked, so they may be sent as empty strings.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(birthdayText.getText())) {
            showToast("请填写宝宝姓名和出生日期");
            return true;
        }
        // Sex is sent as the label text of the checked radio button, not as its id.
        String sex = ((RadioButton) findViewById(sexGroup.getCheckedRadioButtonId())).getText().toString();
        loadingDialog.show("提交中");
        // The handbook URL is read from the session at submit time rather than cached in a field.
        App.apiService.addChild(UserSession.getInstance(this).getUserInfo().getMsbUrl(), name, sex,
                birthdayText.getText().toString(), birthTypeText.getText().toString(), allergyText.getText().toString())
                .enqueue(new ApiCallback<BaseModule>() {
                    @Override
                    public void onData(BaseModule data) {
                        loadingDialog.dismiss();
                        showToast("添加成功");
                        // The screen closes only on success; on error the input stays for another
                        // try.
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        loadingDialog.dismiss();
                        showToast(msg);
                    }
                });
        return true;
    }
}
