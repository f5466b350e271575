/*
 * Shows text options as multiple-choice rows and records which are checked in a boolean array
 * parallel to the options; getSelectedPositions reads that array back.
 */
package com.ralbedor.fuyou.adapter.healthbook;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * Options to check any of: a tap checks or unchecks the option.
 */
public class HealthBookCheckAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<String> options;
    /**
     * Sized once from the options in the constructor, so the options list must not change length
     * afterwards.
     */
    private boolean[] checked;

    public HealthBookCheckAdapter(List<String> options) {
        this.options = options;
        checked = new boolean[options.size()];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(options.get(position));
        // The mark is restored from the array on every bind, so recycled rows show the right
        // state.
        row.setChecked(checked[position]);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The array is written before the row flips, so both end with the same new state;
                // the position is read at tap time rather than taken from the bind.
                checked[holder.getAdapterPosition()] = !row.isChecked();
                row.setChecked(!row.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /** The checked options' positions as decimal texts, in the options' order. */
    public List<String> getSelectedPositions() {
        // For example, with four options and rows 1 and 3 checked, the result is "1" then "3".
        List<String> positions = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                positions.add(String.valueOf(i));
            }
        }
        return positions;
    }
}
