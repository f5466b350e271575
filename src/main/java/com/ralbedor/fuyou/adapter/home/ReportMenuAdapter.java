/*
 * Shows report menu entries as image-and-name tiles and hands the tapped entry to a
 * caller-supplied OnReportClickListener rather than navigating itself. createHolder inflates
 * pregnant_check_menu_item into a ReportMenuViewHolder. bindItem passes each ReportData to the
 * holder's bind, which keeps the item for the click, loads its picture with Picasso and sets its
 * name.
 */
package com.ralbedor.fuyou.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.prirenia.basictools.mvp.model.home.ReportModule;
import com.squareup.picasso.Picasso;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * 报告查询菜单
 */

public class ReportMenuAdapter extends BaseRecyclerAdapter<ReportModule.ReportData> {
	private Context context;
	/**
	 * May be null; taps are then ignored.
	 */
	private OnReportClickListener listener;

	public ReportMenuAdapter(List<ReportModule.ReportData> list, Context context,OnReportClickListener listener) {
		super(R.layout.pregnant_check_menu_item, list);
		this.context = context;
		this.listener=listener;
	}

	@Override
	protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.pregnant_check_menu_item, parent, false);
		return new ReportMenuViewHolder(view);
	}

	@Override
	protected void bindItem(BaseViewHolder viewhoder, ReportModule.ReportData item) {
		ReportMenuViewHolder holder=(ReportMenuViewHolder)viewhoder;
		holder.bind(item,viewhoder.getAdapterPosition());
	}

	public class ReportMenuViewHolder extends BaseViewHolder
			implements View.OnClickListener
	{
		private ImageView imageView;
		private TextView nameView;

		/**
		 * The item from the latest bind, so a recycled holder passes on the entry it currently
		 * displays.
		 */
		private ReportModule.ReportData reportData;

		public ReportMenuViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
			imageView = itemView.findViewById(R.id.pregnant_check_menu_image);
			nameView = itemView.findViewById(R.id.pregnant_check_menu_text);
		}

		public void bind(ReportModule.ReportData data,int position){
			this.reportData=data;
			// An empty pic clears the image a recycled row showed, or was still loading, before.
			if (!TextUtils.isEmpty(data.getPic())) {
				Picasso.with(context).load(data.getPic()).into(imageView);
			} else {
				Picasso.with(context).cancelRequest(imageView);
				imageView.setImageDrawable(null);
			}
			nameView.setText(data.getName());
		}

		@Override
		public void onClick(View view) {
			if(listener!=null){
				// The listener receives the data object itself, not a position.
				listener.onItemClick(reportData);
			}
		}
	}

	/**
	 * Callback through which the screen that owns the menu decides what a tapped entry opens.
	 */
	public interface OnReportClickListener{
		void onItemClick(ReportModule.ReportData item);
	}
}
