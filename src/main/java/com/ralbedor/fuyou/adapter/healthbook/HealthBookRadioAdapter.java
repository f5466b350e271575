/*
 * Shows options as single-choice rows. The only state is the chosen position, and every bind
 * compares its row against it to set the check mark.
 */
package com.ralbedor.fuyou.adapter.healthbook;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.List;

import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * Options to choose one of: a tap checks the option and unchecks the others.
 */
public class HealthBookRadioAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<String> options;
    /**
     * -1 means no choice; it matches no row, so all rows start unchecked.
     */
    private int selectedPosition = -1;

    public HealthBookRadioAdapter(List<String> options) {
        this.options = options;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(options.get(position));
        row.setChecked(position == selectedPosition);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's current position is read at tap time rather than the position from
                // the bind.
                selectedPosition = holder.getAdapterPosition();
                // Rebinding every row is what unchecks the previous choice; tapping the chosen row
                // again keeps it chosen, so a choice cannot be undone.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /** -1 while nothing is chosen. */
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
