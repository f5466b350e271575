package com.ralbedor.fuyou.period;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralbedor.fuyou.R;

/**
 * Popup under a day card: an arrow pointing at the card, then two items, "the period started on
 * this day" and "the period ended on this day". An item closes the popup.
 */
public class PeriodSettingsPopup extends PopupWindow {
    private View arrow;

    public PeriodSettingsPopup(Context context, final Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.period_settings_popup, null);
        setContentView(view);
        setWidth((int) context.getResources().getDimension(R.dimen.period_settings_width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background lets a touch outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        arrow = view.findViewById(R.id.period_settings_arrow);
        view.findViewById(R.id.period_settings_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onFirstItemClick();
            }
        });
        view.findViewById(R.id.period_settings_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSecondItemClick();
            }
        });
    }

    /**
     * 箭头距弹框左边的距离
     */
    public void setArrowOffset(int offset) {
        ((ViewGroup.MarginLayoutParams) arrow.getLayoutParams()).leftMargin = offset;
        arrow.requestLayout();
    }

    public interface Listener {
        void onFirstItemClick();

        void onSecondItemClick();
    }
}
