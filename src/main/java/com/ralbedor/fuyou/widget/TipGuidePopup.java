package com.ralbedor.fuyou.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralbedor.fuyou.R;

/**
 * The health handbook's first-time guide; the handbook opens from its tool the next time.
 */
public class TipGuidePopup extends Dialog {

    public TipGuidePopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_tip_guide);
        findViewById(R.id.btn_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
