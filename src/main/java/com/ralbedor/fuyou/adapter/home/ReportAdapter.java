/*
 * Lists the report entries held by a ReportModule and opens PregnantCheckActivity on a tap,
 * passing the whole module plus the tapped row's index. The constructor gives report.getEntity()
 * to the base adapter as its item list and keeps the module for the click. bindItem passes each
 * item and its adapter position to the holder's bind, which loads the picture with Picasso and
 * sets the name and sub-name.
 */
package com.ralbedor.fuyou.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedor.fuyou.PregnantCheckActivity;
import com.ralbedor.fuyou.R;
import com.prirenia.basictools.mvp.model.home.ReportModule;
import com.squareup.picasso.Picasso;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

public class ReportAdapter extends BaseRecyclerAdapter<ReportModule.ReportData> {
	private Context context;
	private ReportModule report;

	public ReportAdapter(ReportModule report, Context context) {
		// getEntity is called here, so report must be non-null when the adapter is built.
		super(R.layout.report_item,report.getEntity());
		this.context = context;
		this.report=report;
	}

	@Override
	protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.report_item, parent, false);
		return new ReportItemViewHolder(view);
	}

	@Override
	protected void bindItem(BaseViewHolder viewhoder, ReportModule.ReportData item) {
		ReportItemViewHolder holder=(ReportItemViewHolder)viewhoder;
		// The adapter position is captured at bind time and later sent as the "index" extra.
		holder.bind(item,viewhoder.getAdapterPosition());
	}

	public class ReportItemViewHolder extends BaseViewHolder implements View.OnClickListener
	{
		private ImageView imageView;
		private TextView titleView;
		private TextView subtitleView;

		/**
		 * Position from the latest bind, so a recycled holder reports the row it currently shows.
		 */
		private int position;

		public ReportItemViewHolder(View view) {
			super(view);
			view.setOnClickListener(this);
			imageView = view.findViewById(R.id.report_item_image);
			titleView = view.findViewById(R.id.report_item_text_title);
			subtitleView = view.findViewById(R.id.report_item_text_subtitle);
		}

		public void bind(ReportModule.ReportData reportData,int position) {
			this.position=position;
			// An empty pic clears the image a recycled row showed, or was still loading, before.
			if (!TextUtils.isEmpty(reportData.getPic())) {
				Picasso.with(context).load(reportData.getPic()).into(imageView);
			} else {
				Picasso.with(context).cancelRequest(imageView);
				imageView.setImageDrawable(null);
			}
			titleView.setText(reportData.getName());
			subtitleView.setText(reportData.getSubName());
		}

		@Override
		public void onClick(View view) {
			// The receiving activity gets the full module plus an index into the same getEntity()
			// list that supplied this row.
			Intent intent=new Intent(context, PregnantCheckActivity.class);
			intent.putExtra("object",report);
			intent.putExtra("index",position);
			context.startActivity(intent);
		}
	}
}
