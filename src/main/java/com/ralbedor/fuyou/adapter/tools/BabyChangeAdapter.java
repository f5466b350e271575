/*
 * Lists the baby's day-by-day changes: each BabyChangeData fills an item_change row, with its
 * month value in tv_day and its content in tv_content.
 */
package com.ralbedor.fuyou.adapter.tools;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.prirenia.basictools.mvp.model.BabyChangeModule;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * 宝宝变化: a row a day, the baby's age and the day's change.
 */
public class BabyChangeAdapter extends BaseRecyclerAdapter<BabyChangeModule.BabyChangeData> {

	public BabyChangeAdapter(List<BabyChangeModule.BabyChangeData> list) {
		super(R.layout.item_change, list);
	}

	@Override
	protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
		return new BaseViewHolder(inflateItemView(layoutId, parent));
	}

	/**
	 * The value from getMonth goes into the view named tv_day, which is the same slot the fetus
	 * and mother lists fill.
	 */
	@Override
	protected void bindItem(BaseViewHolder holder, BabyChangeModule.BabyChangeData item) {
		((TextView) holder.itemView.findViewById(R.id.tv_day)).setText(item.getMonth());
		((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(item.getContent());
	}
}
