/*
 * Shows a day's baby records in a RecyclerView: the base adapter asks createHolder for a row built
 * from baby_count_item, then bindItem fills that row's time, name and content views from one
 * BabyCountDetailData.
 */
package com.ralbedor.fuyou.adapter.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.prirenia.basictools.mvp.model.baby.BabyCountDetailData;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * 宝宝统计明细: the day's records, each with its time, kind and what was noted.
 */
public class DetailAdapter extends BaseRecyclerAdapter<BabyCountDetailData> {

    public DetailAdapter(Context context, List<BabyCountDetailData> list) {
        super(R.layout.baby_count_item, list);
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // layoutId comes from the base adapter and viewType is not used, so every row shares the
        // one layout.
        return new BaseViewHolder(inflateItemView(layoutId, parent));
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BabyCountDetailData item) {
        ((TextView) holder.itemView.findViewById(R.id.count_time)).setText(item.getTime());
        ((TextView) holder.itemView.findViewById(R.id.count_name)).setText(item.getName());
        ((TextView) holder.itemView.findViewById(R.id.count_value)).setText(item.getContent());
    }
}
