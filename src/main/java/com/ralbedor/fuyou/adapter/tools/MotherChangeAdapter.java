/*
 * Lists the mother's day-by-day changes: each MotherChangeData fills an item_change row with its
 * week value and its content.
 */
package com.ralbedor.fuyou.adapter.tools;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.prirenia.basictools.mvp.model.MotherChangeModule;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * 妈妈变化: a row a day, the time since the delivery and the day's change.
 */
public class MotherChangeAdapter extends BaseRecyclerAdapter<MotherChangeModule.MotherChangeData> {

	public MotherChangeAdapter(List<MotherChangeModule.MotherChangeData> list) {
		super(R.layout.item_change, list);
	}

	@Override
	protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
		return new BaseViewHolder(inflateItemView(layoutId, parent));
	}

	/**
	 * Both views are set on every bind, so a reused row shows only the new item's week and
	 * content.
	 */
	@Override
	protected void bindItem(BaseViewHolder holder, MotherChangeModule.MotherChangeData item) {
		((TextView) holder.itemView.findViewById(R.id.tv_day)).setText(item.getWeek());
		((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(item.getContent());
	}
}
