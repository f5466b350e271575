/*
 * Shows a dialog that lists options with multiple selection and reports the chosen labels as one
 * comma-joined string. The constructor builds the window and view once. show() binds a fresh
 * HealthBookCheckAdapter over the options list, and onClick reads that adapter's selected
 * positions back against the same list. So show() has to run before the confirm button is tapped,
 * because onClick relies on the adapter and options that show() sets.
 */
package com.ralbedor.fuyou.widget.healthbook;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.adapter.healthbook.HealthBookCheckAdapter;
import com.prirenia.basictools.LoadingDialog;

import java.util.List;

/**
 * Description: 健康档案复选弹出框
 */

public class HealthBookAddCheckDialog implements View.OnClickListener {

    protected LoadingDialog loadingDialog;
    /**
     * The alpha byte 00 makes this color fully transparent, so only the inflated layout shows and
     * the default window frame does not.
     */
    private final int backgroundColor = 0x00FFFFFF;
    private Dialog dialog;

    private Context context;
    private HealthBookCheckAdapter adapter;

    private TextView titleText;
    private Button sureButton;
    private ImageView cancelImage;
    private RecyclerView recycler;

    private OnCheckSelectListener listener;
    private List<String> options;


    public HealthBookAddCheckDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        this.context = context;

        Window window = dialog.getWindow();
        // Window features must be requested before setContentView adds content, so this step comes
        // first.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        Drawable drawable = new ColorDrawable(backgroundColor);
        window.setBackgroundDrawable(drawable);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The view is inflated with no parent, so its root layout parameters are dropped; the
        // WRAP_CONTENT params passed to setContentView below size it instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_health_book_add_check, null);

        titleText = view.findViewById(R.id.health_book_add_check_select_text_title);
        sureButton = view.findViewById(R.id.health_book_add_check_select_button_sure);
        sureButton.setOnClickListener(this);
        cancelImage = view.findViewById(R.id.health_book_add_check_select_image_cancel);
        cancelImage.setOnClickListener(this);

        recycler = view.findViewById(R.id.health_book_add_check_select_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));

        dialog.setContentView(view, params);
    }

    @Override
    public void onClick(View v) {
        if(v == sureButton) {
            String text = "";
            // Each selected position comes as a string and is parsed to index options. For options
            // A, B, C with positions "0" and "2", text becomes "A,C," and the trailing comma is
            // cut below to give "A,C". With no selection the listener receives an empty string.
            for(String position : adapter.getSelectedPositions()) {
                text = text + options.get(Integer.valueOf(position)) + ",";
            }
            if(!TextUtils.isEmpty(text) && text.length() >= 1) text = text.substring(0, text.length() - 1);
            if(listener != null) {
                listener.onSelected(text);
                dismiss();
            }
        } else if(v == cancelImage) {
            dismiss();
        }
    }

    public void show(List<String> options, String title, OnCheckSelectListener listener) {
        titleText.setText(title);
        this.listener = listener;

        // The title and listener change on every call, but the options and adapter are replaced
        // only while the dialog is hidden. Each new adapter starts with nothing selected.
        if(!dialog.isShowing()) {
            this.options = options;
            adapter = new HealthBookCheckAdapter(options);
            recycler.setAdapter(adapter);
            dialog.show();
        }
    }

    public void dismiss() {
        if(dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnCheckSelectListener {
        void onSelected(String text);
    }
}
