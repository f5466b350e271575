/*
 * Slides up a panel inside the layout that lists choices. Picking any entry but the last reports
 * that entry at once and hides the panel. Picking the last entry opens a date picker, and the
 * chosen date is reported together with that entry. show() makes the view visible, builds a
 * ClassifyPicker adapter over the items and animates the panel up. The listener passed to show()
 * receives both kinds of result, so it must be non-null before any entry is tapped.
 */
package com.ralbedor.fuyou.widget.healthbook;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.prirenia.basictools.ClassifyPicker;
import com.prirenia.basictools.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description: 选择时间下拉列表框
 */

public class HealthBookAddRecyclerTimeView extends RelativeLayout {

    @BindView(R.id.health_book_add_recycler_show)
    View mShowView;
    @BindView(R.id.health_book_add_recycler_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.health_book_add_recycler_text_title)
    TextView mTitleText;
    /**
     * The slide-in animation lasts this many milliseconds.
     */
    private final int animationDuration = 300;
    private int translationOffset;
    private OnTimeSelectListener listener;
    private String selectedDate;

    public HealthBookAddRecyclerTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.health_book_add_recycler, this);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The offset is the value StringUtils.dipToPx returns for 100.0F. The panel starts that
        // far below its resting place.
        translationOffset = StringUtils.dipToPx(context, 100.0F);
    }

    public void show(OnTimeSelectListener listener, String title, final List<String> items, String selectedText) {
        setVisibility(VISIBLE);
        mTitleText.setText(title);
        this.listener = listener;
        selectedDate = TextUtils.isEmpty(selectedText) ? "2017-1-1" : selectedText;
        ClassifyPicker adapter = new ClassifyPicker(items, new ClassifyPicker.ClassifyListener() {
            @Override
            public void onClassifySelected(String text, int position) {
                // 最后一项需要再选择日期
                if(position != (items.size() - 1)) {
                    // A non-last entry reports a null time, so the listener can tell the two cases
                    // apart by checking whether time is null.
                    HealthBookAddRecyclerTimeView.this.listener.onTimeSelected(null, text);
                    dismissAction();
                } else {
                    showDatePicker(text);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Animates translationY from translationOffset down to 0 over 300 ms, so the panel rises
        // into place on every call to show().
        ObjectAnimator animator = ObjectAnimator.ofFloat(mShowView, "translationY", translationOffset, 0);
        animator.setDuration(animationDuration);
        animator.start();
    }

    private void showDatePicker(final String disease) {
        Calendar initialDate = Calendar.getInstance();
        Calendar earliestDate = Calendar.getInstance();
        Calendar latestDate = Calendar.getInstance();
        // Calendar months count from 0, so (2017, 0, 1) is 1 January 2017. The picker opens on
        // that date and allows dates from 1 January 2000 up to the current moment held by
        // latestDate.
        initialDate.set(2017, 0, 1);
        earliestDate.set(2000, 0, 1);
        com.bigkoo.pickerview.builder.TimePickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String showTime = StringUtils.formatDate(date);
                // The tapped entry's text reaches the listener as leftText, and time is the picked
                // date after formatting.
                HealthBookAddRecyclerTimeView.this.listener.onTimeSelected(showTime, disease);
            }
        });
        // The flags show the year, month and day columns and hide hour, minute and second.
        pickerBuilder.setType(new boolean[]{true, true, true, false, false, false}).setDate(initialDate).setRangDate(earliestDate, latestDate).build().show();
    }

    @OnClick(R.id.health_book_add_recycler_text_dismiss)
    public void dismissAction() {
        setVisibility(GONE);
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(String time, String leftText);
    }
}
