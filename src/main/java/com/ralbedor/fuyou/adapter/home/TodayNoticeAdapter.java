/*
 * Lists today's important notices, each row showing a title and a status text, and opens the
 * notice's target on a tap. createHolder inflates item_today_notice into a TodayNoticeViewHolder,
 * and bindItem hands the item to its bind. The row's click listener reads the stored item: open
 * type "1" loads openBody as a web URL in WebUrlActivity, "2" routes it through DeepLinkRouter,
 * and any other value does nothing.
 */
package com.ralbedor.fuyou.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.WebUrlActivity;
import com.ralbedor.fuyou.controller.DeepLinkRouter;
import com.prirenia.basictools.mvp.model.home.TodayNoticeData;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * 今日重要通知
 */

public class TodayNoticeAdapter extends BaseRecyclerAdapter<TodayNoticeData> {
	private final int viewType = 1;
	private int layoutId;
	Context context;

	public TodayNoticeAdapter(Context context, List<TodayNoticeData> list) {
		super(R.layout.item_today_notice, list);
		this.context = context;
		this.layoutId = R.layout.item_today_notice;
	}


	@Override
	protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
		return new TodayNoticeViewHolder(inflateItemView(layoutId, parent),context,viewType);
	}

	@Override
	protected void bindItem(BaseViewHolder viewhoder, TodayNoticeData item) {
		TodayNoticeViewHolder holder=(TodayNoticeViewHolder)viewhoder;
		holder.bind(item);
	}

	@Override
	protected int getDefItemViewType(int position) {
		// Even positions get type 1 and odd positions the base adapter's default, so positions 0
		// and 2 return 1 while 1 and 3 defer to super; createHolder inflates the same layout
		// either way.
		if (position%2==0) {
			return viewType;
		}
		return super.getDefItemViewType(position);
	}

	public class TodayNoticeViewHolder extends BaseViewHolder implements View.OnClickListener{
		private TextView titleView;
		private TextView statusView;

		TodayNoticeData noticeData;

		public TodayNoticeViewHolder(final View itemView,final Context context,int viewType){
			super(itemView);
			titleView=itemView.findViewById(R.id.tv_title);
			statusView=itemView.findViewById(R.id.tv_status);
			// This anonymous listener handles taps on the row, using the noticeData stored by the
			// latest bind.
			this.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if("1".equals(noticeData.getOpenType())){
						Intent intent = new Intent(context, WebUrlActivity.class);
						intent.putExtra("weburl", noticeData.getOpenBody());
						context.startActivity(intent);
					}else if("2".equals(noticeData.getOpenType())){
						DeepLinkRouter.routeWithParams(context, noticeData.getOpenBody(), "");
					}
				}
			});
		}

		public void bind(TodayNoticeData data){
			// A null item leaves the title, status and stored notice from the previous binding in
			// place.
			if(data!=null){
				this.noticeData=data;
				titleView.setText(data.getTitle());
				// The status is shown as the raw text from the data, with no mapping.
				statusView.setText(data.getStatus());
			}
		}

		@Override
		public void onClick(View view) {
			if(noticeData==null){return;}
		}
	}

}
