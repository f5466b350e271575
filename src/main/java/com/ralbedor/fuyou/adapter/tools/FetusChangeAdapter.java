/*
 * Lists the fetus's day-by-day changes: each FetusChangeData fills an item_change row with its
 * pregnancy week and its content.
 */
package com.ralbedor.fuyou.adapter.tools;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.prirenia.basictools.mvp.model.FetusChangeModule;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * 胎儿发育: a row a day, the pregnancy week and the day's change.
 */
public class FetusChangeAdapter extends BaseRecyclerAdapter<FetusChangeModule.FetusChangeData> {

	public FetusChangeAdapter(List<FetusChangeModule.FetusChangeData> list, Context context) {
		super(R.layout.item_change, list);
	}

	/**
	 * viewType is ignored, so every row comes from layoutId.
	 */
	@Override
	protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
		return new BaseViewHolder(inflateItemView(layoutId, parent));
	}

	/**
	 * getPregnantWeek's value goes into tv_day, the same slot the baby and mother lists fill with
	 * month and week.
	 */
	@Override
	protected void bindItem(BaseViewHolder holder, FetusChangeModule.FetusChangeData item) {
		((TextView) holder.itemView.findViewById(R.id.tv_day)).setText(item.getPregnantWeek());
		((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(item.getContent());
	}
}
