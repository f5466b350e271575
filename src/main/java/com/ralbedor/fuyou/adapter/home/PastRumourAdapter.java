/*
 * Lists past rumour entries: each row shows a title, a subtitle and an icon marking the entry as
 * truth or fake, and a tap opens the entry's deep link. createHolder inflates item_past_rumour
 * into a PastRumourViewHolder. bindItem hands each RumourModule to the holder's bind, which stores
 * it so the click handler routes with the item the row currently shows.
 */
package com.ralbedor.fuyou.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.controller.DeepLinkRouter;
import com.prirenia.basictools.mvp.model.home.RumourModule;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

public class PastRumourAdapter extends BaseRecyclerAdapter<RumourModule> {
	private int layoutId;
	Context context;

	public PastRumourAdapter(Context context, List<RumourModule> list) {
		super(R.layout.item_past_rumour, list);
		this.context = context;
		this.layoutId = R.layout.item_past_rumour;
	}

	@Override
	protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
		return new PastRumourViewHolder(inflateItemView(layoutId, parent),context);
	}

	@Override
	protected void bindItem(BaseViewHolder viewhoder, RumourModule item) {
		PastRumourViewHolder holder=(PastRumourViewHolder)viewhoder;
		holder.bind(item);
	}


	public class PastRumourViewHolder extends BaseViewHolder implements View.OnClickListener{
		private TextView titleView;
		private TextView subtitleView;
		private ImageView statusIcon;

		RumourModule rumour;

		public PastRumourViewHolder(final View itemView,final Context context){
			super(itemView);
			titleView = itemView.findViewById(R.id.tv_title);
			subtitleView = itemView.findViewById(R.id.tv_content);
			statusIcon = itemView.findViewById(R.id.iv_status);
			// This anonymous listener handles taps on the row, passing the scheme and params of
			// the rumour stored by the latest bind to DeepLinkRouter.
			this.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DeepLinkRouter.routeWithParams(context, rumour.getUrlScheme(), rumour.getUrlParam());
				}
			});
		}

		public void bind(RumourModule rumour){
			// A null item leaves the texts, icon and stored rumour exactly as the previous binding
			// left them.
			if(rumour!=null){
				this.rumour=rumour;
				titleView.setText(rumour.getTitle());
				subtitleView.setText(rumour.getSubTitle());
				// Only a result of "1" picks the truth icon; any other value, null included, shows
				// the fake icon.
				if ("1".equals(rumour.getResult())) {
					// context here is the outer adapter's field, since the holder has no field of
					// its own by that name.
					statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_home_rumor_truth));
				} else {
					statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_home_rumor_fake));
				}
			}
		}

		@Override
		public void onClick(View view) {
			if(rumour!=null) {
				DeepLinkRouter.routeWithParams(context, rumour.getUrlScheme(), rumour.getUrlParam());
			}
		}
	}
}
