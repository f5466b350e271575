/*
 * Lists per-kind totals in a RecyclerView: each BabyCountTotalData becomes a baby_count_item row
 * that shows its name and its count.
 */
package com.ralbedor.fuyou.adapter.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.prirenia.basictools.mvp.model.baby.BabyCountTotalData;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * 宝宝统计: one row per kind of record with the day's count.
 */
public class StatisticAdapter extends BaseRecyclerAdapter<BabyCountTotalData> {

    public StatisticAdapter(Context context, List<BabyCountTotalData> list) {
        super(R.layout.baby_count_item, list);
    }

    /**
     * viewType is ignored; every row is built from layoutId.
     */
    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflateItemView(layoutId, parent));
    }

    /**
     * count_time is left as the layout has it. The count is shown with 次 appended, so 3 reads
     * "3次".
     */
    @Override
    protected void bindItem(BaseViewHolder holder, BabyCountTotalData item) {
        ((TextView) holder.itemView.findViewById(R.id.count_name)).setText(item.getName());
        ((TextView) holder.itemView.findViewById(R.id.count_value)).setText(item.getCount() + "次");
    }
}
