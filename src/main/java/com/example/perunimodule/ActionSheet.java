/*
 * Shows a list of TodayFocusData items in a dialog pinned to the bottom-left of the screen, with
 * one row per item drawn by a MusicAdapter. The constructor only records the context, the default
 * display and the list. build creates the views and the dialog. cancelOnTouchOutside and show act
 * on that dialog, so build has to run before either of them.
 */
package com.example.perunimodule;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.perunimodule.adapter.MusicAdapter;
import com.prirenia.basictools.mvp.model.home.TodayFocusData;

import java.util.List;

public class ActionSheet {
    private Context context;
    private Display display;

    private Dialog dialog;

    private RecyclerView recyclerView;
    private MusicAdapter adapter;
    private List<TodayFocusData> items;

    public ActionSheet(Context context,List<TodayFocusData> items) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display is read here so build can stretch the sheet to the full screen width.
        display = windowManager.getDefaultDisplay();
        this.items = items;
    }

    public ActionSheet build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_actionsheet, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        recyclerView = view.findViewById(R.id.music_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The third argument starts the adapter with position 0 selected.
        adapter = new MusicAdapter(context, items, 0);
        recyclerView.setAdapter(adapter);

        // 定义Dialog布局和参数
        dialog = new Dialog(context);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with the zero x and y offsets set below puts the window flush
        // against the bottom-left corner.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        return this;
    }

    public ActionSheet cancelOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

}
