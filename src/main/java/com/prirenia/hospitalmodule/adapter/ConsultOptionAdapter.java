/*
 * Shows a single-choice list of option strings. Tapping a row records its position as selected,
 * reports the row's text to the listener and redraws every row. Highlighting is applied only once
 * setSelectedStyle has given a text color resource above zero. Before that, rows keep the layout's
 * own styling. selectedPosition starts at -1, so no row is highlighted at first.
 */
package com.prirenia.hospitalmodule.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hospitalmodule.R;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * 远程会诊-我的会诊-筛选接口adapter
 */

public class ConsultOptionAdapter extends BaseRecyclerAdapter<String> {
    private Context context;
    private OptionSelectListener listener;
    private int selectedPosition = -1;
    private int selectedBackgroundRes = -1;
    private int selectedTextColorRes = -1;

    public ConsultOptionAdapter(Context context, List<String> data, OptionSelectListener listener) {
        super(R.layout.consult_option_single_item, data);
        this.context = context;
        this.listener = listener;
    }

    public void setSelectedStyle(int bgRes, int colRes) {
        this.selectedBackgroundRes = bgRes;
        this.selectedTextColorRes = colRes;
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_option_single_item, parent, false);
        return new ConsultOptionViewHolder(view);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, String data) {
        ConsultOptionViewHolder viewHolder = (ConsultOptionViewHolder) holder;
        // The position taken at bind time is what onClick later stores as the selection.
        viewHolder.bind(data, holder.getAdapterPosition());
    }

    public class ConsultOptionViewHolder extends BaseViewHolder implements View.OnClickListener {
        private TextView optionText;
        private int position;

        public ConsultOptionViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            optionText = itemView.findViewById(R.id.consult_option_item_text_root);
        }

        public void bind(String option, int position) {
            optionText.setText(option);
            this.position = position;
            // Only the text color resource is checked, so setSelectedStyle must receive both
            // resources before the background one is applied.
            if (selectedTextColorRes > 0) {
                if (this.position == selectedPosition) {
                    ColorStateList colorStateList = context.getResources().getColorStateList(selectedTextColorRes);
                    optionText.setTextColor(colorStateList);
                    optionText.setBackgroundResource(selectedBackgroundRes);
                } else {
                    optionText.setBackgroundColor(Color.TRANSPARENT);
                    ColorStateList colorStateList = context.getResources().getColorStateList(R.color.colorDrakGray);
                    optionText.setTextColor(colorStateList);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // notifyDataSetChanged rebinds all rows, so the old row loses its highlight and the
            // tapped one gains it. The listener may be null, in which case only the highlight
            // changes.
            selectedPosition = position;
            if(listener != null){
                listener.onSelected(optionText.getText().toString());
            }
            ConsultOptionAdapter.this.notifyDataSetChanged();
        }
    }

    public interface OptionSelectListener {
        void onSelected(String option);
    }
}
