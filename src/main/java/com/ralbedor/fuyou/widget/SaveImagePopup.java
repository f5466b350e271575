/*
 * Builds a focusable popup from the popup_save_image layout at the given size, on a white
 * background with the given elevation.
 */
package com.ralbedor.fuyou.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ralbedor.fuyou.R;

/**
 * The "save image" menu shown where a web image was long-pressed.
 */
public class SaveImagePopup extends PopupWindow {

    public SaveImagePopup(Context context, int elevation, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_save_image, null), width, height, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setElevation(elevation);
    }

    /**
     * Searches the inflated content view, so callers can reach the popup's own buttons by id.
     */
    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }
}
