/*
 * Collects an application form and pictures, then submits both for the consultation id it is sent.
 * Pictures picked through the system content picker are kept as Uris. On submit with all four
 * fields filled, upload(0) starts a chain. Each picture is read, Base64-encoded and uploaded, and
 * only its success starts the next. After the last picture, apply sends the form. The progress
 * dialog stays up for the chain and is dismissed on any failure or at the end. With no pictures,
 * upload(0) goes straight to apply.
 */
package com.prirenia.hospitalmodule.activity.consult;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.BaseApp;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.prirenia.hospitalmodule.util.SexPopupWindow;
import com.prirenia.hospitalmodule.util.UploadProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 会诊申请: the application of the consultation it is sent ("id"): the patient's name, sex, age and
 * condition, with pictures, which upload one by one before the application is submitted.
 */
public class ConsultApplyActivity extends BaseToolBarActivity implements View.OnClickListener {
    /**
     * Request code that ties the content picker's result back in onActivityResult.
     */
    private static final int PICK_PICTURE = 1;
    private EditText nameEdit, ageEdit, contentEdit;
    private TextView sexText;
    private Button picturesButton;
    private final List<Uri> pictures = new ArrayList<>();
    private UploadProgressDialog uploadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_apply);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        nameEdit = findViewById(R.id.consult_apply_name);
        ageEdit = findViewById(R.id.consult_apply_age);
        contentEdit = findViewById(R.id.consult_apply_content);
        sexText = findViewById(R.id.consult_apply_sex);
        picturesButton = findViewById(R.id.consult_apply_pictures);
        sexText.setOnClickListener(this);
        picturesButton.setOnClickListener(this);
        findViewById(R.id.consult_apply_submit).setOnClickListener(this);
        uploadDialog = new UploadProgressDialog(this);
    }

    @Override
    public void onClick(View v) {
        if (v == sexText) {
            new SexPopupWindow(this, new SexPopupWindow.SexListener() {
                @Override
                public void onSexSelected(String sex) {
                    sexText.setText(sex);
                }
            }).showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (v == picturesButton) {
            // Each trip through the picker adds one image; the button can be used again for more.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
        } else if (TextUtils.isEmpty(nameEdit.getText()) || TextUtils.isEmpty(sexText.getText())
                || TextUtils.isEmpty(ageEdit.getText()) || TextUtils.isEmpty(contentEdit.getText())) {
            // The sex field counts as required too; it is filled only through the popup.
            showToast("请填写完整信息");
        } else {
            uploadDialog.show();
            upload(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null) {
            // Picking the same image twice adds it twice. With 3 pictures the button reads its
            // label followed by "（3）".
            pictures.add(data.getData());
            picturesButton.setText(getString(R.string.consult_pictures) + "（" + pictures.size() + "）");
        }
    }

    /** Uploads the pictures from the index on, then submits the application. */
    private void upload(final int index) {
        // Ends the chain: once index reaches the count, every picture has uploaded, so the form is
        // sent.
        if (index == pictures.size()) {
            apply();
            return;
        }
        // Shows a 1-based number, so index 0 reads as picture 1.
        uploadDialog.setMessage("正在上传第" + (index + 1) + "张图片");
        String picture;
        try {
            // Reads the whole file into memory. NO_WRAP gives one line with no breaks. If a file
            // cannot be read, the chain stops before its request; pictures already uploaded stay
            // uploaded.
            picture = Base64.encodeToString(read(pictures.get(index)), Base64.NO_WRAP);
        } catch (IOException e) {
            uploadDialog.dismiss();
            showToast("图片读取失败");
            return;
        }
        BaseApp.apiService.uploadConsultPicture(getIntent().getStringExtra("id"), picture).enqueue(new ApiCallback<BaseModule>() {
            @Override
            public void onData(BaseModule data) {
                // Integer division: with 3 pictures the progress reads 33, 66, then 100.
                uploadDialog.setProgress((index + 1) * 100 / pictures.size());
                // The next upload starts only from this success callback, so uploads run one at a
                // time and in order.
                upload(index + 1);
            }

            @Override
            public void onError(String msg) {
                // A failure stops the chain and the form is not sent. A new submit starts again at
                // index 0 and uploads every picture again.
                uploadDialog.dismiss();
                showToast(msg);
            }
        });
    }

    private byte[] read(Uri uri) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the stream whether the copy ends or throws.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            // read blocks until it gets a byte or reaches the end, so a result of 0 or less
            // happens only at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private void apply() {
        // Uses the same "id" extra as the picture uploads, so pictures and form go to one
        // consultation.
        BaseApp.apiService.applyConsult(getIntent().getStringExtra("id"), nameEdit.getText().toString(),
                sexText.getText().toString(), ageEdit.getText().toString(), contentEdit.getText().toString())
                .enqueue(new ApiCallback<BaseModule>() {
                    @Override
                    public void onData(BaseModule data) {
                        uploadDialog.dismiss();
                        showToast("申请已提交");
                        // The screen closes only on success; on an error the form stays filled for
                        // another try.
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        uploadDialog.dismiss();
                        showToast(msg);
                    }
                });
    }
}
