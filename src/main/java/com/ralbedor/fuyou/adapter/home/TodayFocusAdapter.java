/*
 * Lists today's focus tasks on the home screen; a tap logs an analytics event and then sends the
 * user to the task's target. Each row shows a title and a summary, plus a done marker chosen from
 * the item's done string. A tap on an item whose source is "4" runs a chain of checks: the user
 * must be bound, must have an msbUrl, the base info fetched from that url must have a name and
 * phone, and children or vaccine targets also need a non-empty health book list. Each failed step
 * shows a toast or opens the page that fills the gap. Other items open either a deep link with
 * title, score and done appended as query parameters, or a web page.
 */
package com.ralbedor.fuyou.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.WebUrlActivity;
import com.ralbedor.fuyou.activity.healthbook.HealthBookBaseInfoActivity;
import com.ralbedor.fuyou.activity.healthbook.child.HealthBookChildAddActivity;
import com.ralbedor.fuyou.controller.DeepLinkRouter;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookBaseInfoData;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookBaseInfoModule;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookModule;
import com.prirenia.basictools.mvp.model.home.TodayFocusData;
import com.prirenia.basictools.retrofit.ResultCallback;
import com.valrizo.citypicker.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

public class TodayFocusAdapter extends BaseRecyclerAdapter<TodayFocusData> {
	private final int viewType = 1;
	private int layoutId;
	Context context;

	public TodayFocusAdapter(Context context, List<TodayFocusData> list) {
		super(R.layout.item_home_today, list);
		this.context = context;
		this.layoutId = R.layout.item_home_today;
	}


	@Override
	protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
		return new TodayFocusViewHolder(inflateItemView(layoutId, parent),context,viewType);
	}

	@Override
	protected void bindItem(BaseViewHolder viewhoder, TodayFocusData item) {
		TodayFocusViewHolder holder=(TodayFocusViewHolder)viewhoder;
		holder.bind(item);
	}

	/**
	 * Defers to the base adapter, so rows get its default type and createHolder inflates the same
	 * layout for each.
	 */
	@Override
	protected int getDefItemViewType(int position) {
		return super.getDefItemViewType(position);
	}

	public class TodayFocusViewHolder extends BaseViewHolder implements View.OnClickListener
			{
		private RelativeLayout rootLayout;
		private TextView titleView;
		private TextView contentView;
		private ImageView doneIconView;
		private ImageView iconView;

		TodayFocusData focusData;

		public TodayFocusViewHolder(final View itemView, final Context context, int viewType) {
			super(itemView);
			rootLayout = itemView.findViewById(R.id.rl_bg);
			titleView = itemView.findViewById(R.id.tv_title);
			contentView = itemView.findViewById(R.id.tv_content);
			iconView = itemView.findViewById(R.id.iv);
			doneIconView = itemView.findViewById(R.id.iv_isdone);
			// This anonymous listener handles taps on the row and reads the focusData stored by
			// the latest bind.
			this.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HashMap<String, String> eventParams = new HashMap<>();
					// The event TODAY_FOCUS is tagged with the task title under the key "type".
					eventParams.put("type", focusData.getTitle());
					MobclickAgent.onEvent(context, "TODAY_FOCUS", eventParams);

					if ("4".equals(focusData.getSource())) {
						// Binding must be exactly 1; any other value shows the "please bind first"
						// toast and stops before any request is made.
						if (1 != UserSession.getInstance(context).getUserInfo().getBinding()) {
							Toast.makeText(context, "请先绑定", Toast.LENGTH_SHORT).show();
							return;
						}
						checkHealthBookAndOpen(context);
					} else {
						if ("go_url_schemes".equals(focusData.getOpenType())) {
							if (focusData.getOpenBody().contains("?")) {
								DeepLinkRouter.routeWithParams(context, focusData.getOpenBody() + "&title=" + focusData.getTitle() + "&score=" + focusData.getScore() + "&done=" + focusData.getDone(), "");
							} else {
								DeepLinkRouter.routeWithParams(context, focusData.getOpenBody() + "?title=" + focusData.getTitle() + "&score=" + focusData.getScore() + "&done=" + focusData.getDone(), "");
							}
						} else if ("go_url".equals(focusData.getOpenType())) {
							Intent intent = new Intent(context, WebUrlActivity.class);
							intent.putExtra("weburl", focusData.getOpenBody());
							context.startActivity(intent);
						}
					}
				}
			});
		}

		public void bind(TodayFocusData data) {
			// A null item leaves the row and the stored focusData as they were.
			if (data != null) {
				this.focusData = data;
				titleView.setText(data.getTitle());
				contentView.setText(data.getSummary());
				// Only the exact string "true" counts as done; both branches set visibility and
				// icon so a recycled row never keeps the previous item's state.
				if ("true".equals(this.focusData.getDone())) {
					doneIconView.setVisibility(View.VISIBLE);
					iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.circle_primary_selected));
				} else {
					doneIconView.setVisibility(View.GONE);
					iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.circle_blue_selected));
				}
			}
		}

		@Override
		public void onClick(View v) {
			if (focusData == null) {
				return;
			}
		}

		/**
		 * Runs the source "4" checks: msbUrl from the session, then base info fetched from it,
		 * then either the route, the child health book check or the base info page.
		 */
		public void checkHealthBookAndOpen(final Context context) {
			String url = UserSession.getInstance(context).getUserInfo().getMsbUrl();
			// An empty or null msbUrl means no medical institution is bound, so a toast is shown
			// and no request is sent.
			if (TextUtils.isEmpty(url)) {
				ToastUtils.showToast(context, "未绑定医疗机构");
			} else {
				// The request is asynchronous; focusData is read when the response arrives, so it
				// reflects the item the holder is bound to at that moment.
				App.apiService.fetchBaseInfo(url)
						.enqueue(new ResultCallback<HealthBookBaseInfoModule>() {
							@Override
							public void onSuccess(HealthBookBaseInfoModule module) {
								HealthBookBaseInfoData entity = module.getEntity();
								// Base info counts as complete only when the entity exists and
								// both MName and MTel are non-empty; otherwise
								// HealthBookBaseInfoActivity opens so the user can fill them in.
								if (entity != null && !TextUtils.isEmpty(entity.getMName()) && !TextUtils.isEmpty(entity.getMTel())) {
									// The non-short-circuit | evaluates both contains calls, but
									// the result matches ||: a target containing either word goes
									// to the child health book check.
									if (focusData.getOpenBody().contains("Children") | focusData.getOpenBody().contains("Vaccine")) {
										//带儿童预防接种需要检查是否建立儿童健康档案
										checkChildHealthBook();
									} else {
										DeepLinkRouter.routeWithParams(context, focusData
												.getOpenBody(), "");
									}
								} else {
									Intent intent = new Intent(context, HealthBookBaseInfoActivity.class);
									context.startActivity(intent);
								}
							}

							@Override
							public void onFailure(String failMsg) {
								ToastUtils.showToast(context, failMsg);
							}
						});
			}

		}

		public void checkChildHealthBook() {
			// msbUrl is read from the session again rather than passed in from
			// checkHealthBookAndOpen.
			String url = UserSession.getInstance(context).getUserInfo().getMsbUrl();

			App.apiService.fetchHealthBook(url)
					.enqueue(new ResultCallback<HealthBookModule>() {
						@Override
						public void onSuccess(HealthBookModule module) {
							//检查儿童的保健手册
							if (module.getList() != null && module.getList().size() > 0) {
								DeepLinkRouter.routeWithParams(context, focusData
										.getOpenBody(), "");
							} else {
								//不存在就打开建立儿童健康档案页面
								Intent intent = new Intent(context, HealthBookChildAddActivity.class);
								context.startActivity(intent);
							}

						}

						@Override
						public void onFailure(String failMsg) {
							// The failure message from ResultCallback is shown as given.
							ToastUtils.showToast(context, failMsg);
						}
					});
		}
	}


}
