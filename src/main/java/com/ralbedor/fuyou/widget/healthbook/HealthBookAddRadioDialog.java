/*
 * Shows a single-choice dialog in which the last option stands for a free-text answer typed into
 * an input field. The constructor builds the window once. show() sets up the input, stores the
 * listener and, when the dialog is hidden, binds a new HealthBookRadioAdapter over the options. On
 * confirm, onClick reads the adapter's selected position: the last index reports the trimmed typed
 * text, and any other non-negative index reports that option's label. Both paths close the dialog
 * after the listener runs.
 */
package com.ralbedor.fuyou.widget.healthbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.adapter.healthbook.HealthBookRadioAdapter;
import com.prirenia.basictools.LoadingDialog;

import java.util.List;

/**
 * Description: 健康档案添加、单选弹出框
 */

public class HealthBookAddRadioDialog implements View.OnClickListener {

    protected LoadingDialog loadingDialog;
    /**
     * The alpha byte 00 makes this color fully transparent, so the window draws no frame of its
     * own around the layout.
     */
    private final int backgroundColor = 0x00FFFFFF;
    private Dialog dialog;

    private Context context;
    private HealthBookRadioAdapter adapter;

    private TextView titleText;
    private ImageView cancelImage;
    private Button sureButton;
    private RecyclerView optionRecycler;
    private EditText inputEdit;

    private OnRadioSelectListener listener;
    private List<String> options;


    /**
     * The dialog is built once. show() reconfigures the input field on every call.
     */
    public HealthBookAddRadioDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        this.context = context;

        Window window = dialog.getWindow();
        // This is requested before setContentView, because Android accepts window features only
        // before content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        Drawable drawable = new ColorDrawable(backgroundColor);
        window.setBackgroundDrawable(drawable);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // With a null parent the layout's root parameters are lost, so the WRAP_CONTENT params
        // given to setContentView size the view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_health_book_add_radio, null);

        titleText = view.findViewById(R.id.health_book_add_radio_text_title);
        inputEdit = view.findViewById(R.id.health_book_add_radio_edit);
        sureButton = view.findViewById(R.id.health_book_add_radio_button_sure);
        sureButton.setOnClickListener(this);
        cancelImage = view.findViewById(R.id.health_book_add_radio_image_cancel);
        cancelImage.setOnClickListener(this);

        optionRecycler = view.findViewById(R.id.health_book_add_radio_recycler);
        optionRecycler.setLayoutManager(new LinearLayoutManager(context));

        dialog.setContentView(view, params);
    }

    @Override
    public void onClick(View v) {
        if(v == sureButton) {
            // 选中最后一项时使用输入的描述
            if((options.size() - 1) == adapter.getSelectedPosition()) {
                String text = inputEdit.getText().toString().trim();
                // An empty or whitespace-only entry shows a toast and returns early, so the dialog
                // stays open for another try.
                if(TextUtils.isEmpty(text)) {
                    Toast.makeText(context, "请输入描述", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(listener != null) {
                    listener.onSelected(text);
                }
            } else {
                // A negative position means nothing has been picked, so the dialog stays open
                // after the toast.
                if(adapter.getSelectedPosition() < 0) {
                    Toast.makeText(context, "请先选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(listener != null) {
                    listener.onSelected(options.get(adapter.getSelectedPosition()));
                }
            }
            dismiss();
        } else if(v == cancelImage) {
            dismiss();
        }
    }

    /**
     * inputType goes to setInputType, length caps the characters, and hint becomes the input's hint.
     * The input is cleared on every call, even while the dialog is showing.
     */
    public void show(List<String> options, String title, OnRadioSelectListener listener, int inputType,int length,String hint) {
        titleText.setText(title);
        inputEdit.setText(null);
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        inputEdit.setInputType(inputType);
        //设置输入字符的长度
        inputEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(length)
        });
        inputEdit.setHint(hint);
        this.listener = listener;

       //软键盘默认隐藏
        ((Activity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // While the dialog is showing, the current options and selection stay in place; only the
        // title, input settings and listener take the new values.
        if(!dialog.isShowing()) {
            this.options = options;
            adapter = new HealthBookRadioAdapter(options);
            optionRecycler.setAdapter(adapter);
            dialog.show();
        }
    }

    public void dismiss() {
        if(dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnRadioSelectListener {
        void onSelected(String text);
    }

}
