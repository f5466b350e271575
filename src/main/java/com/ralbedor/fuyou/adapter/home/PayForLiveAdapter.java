/*
 * Shows the payment methods on PayForLiveActivity as a single-choice list and stores the chosen
 * method's code in the activity's payWayCode. Row creation goes through createPayWayViewHolder,
 * which inflates item_payway and sets the label, logo and check views on the holder. Binding goes
 * through bindPayWay, which sets the label text, the logo resource and a check image matching the
 * item's selected flag. The adapter keeps the caller's list itself, so taps change the selected
 * flags in that same list.
 */
package com.ralbedor.fuyou.adapter.home;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.preuniversity.PayForLiveActivity;
import com.prirenia.basictools.mvp.model.home.PayWayModule;

import java.util.ArrayList;
import java.util.List;

public class PayForLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Replaced by the caller's list in the constructor; the new ArrayList is never read.
	 */
	List<PayWayModule> payWays=new ArrayList<>();
	PayForLiveActivity activity;
	LayoutInflater inflater;

	public PayForLiveAdapter(PayForLiveActivity activity, List<PayWayModule> payways){
		this.activity=activity;
		this.inflater=LayoutInflater.from(activity);
		this.payWays=payways;
	}

	/**
	 * 创建ViewHolder
	 */
	public PayForLiveViewHolder createPayWayViewHolder(ViewGroup parent,int viewType){
		View view= inflater.inflate(R.layout.item_payway,parent,false);
		PayForLiveViewHolder viewHolder= new PayForLiveViewHolder(view);
		// These views are assigned by the adapter after construction; the holder's constructor
		// only installs the click listener.
		viewHolder.labelView=view.findViewById(R.id.tv_payway);
		viewHolder.logoView=view.findViewById(R.id.iv_logo);
		viewHolder.checkView=view.findViewById(R.id.iv_check);
		return viewHolder;
	}

	/**
	 * 数据绑定
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void bindPayWay(PayForLiveViewHolder holder,int position){
		holder.labelView.setText(payWays.get(position).getPayway());
		// The logo is a drawable resource id from PayWayModule, looked up through the activity's
		// resources.
		holder.logoView.setImageDrawable(activity.getResources().getDrawable(payWays.get(position).getLogo()));
		// Rows with the selected flag get the consult_pay image and all others get
		// home_pay_unselected, so the check mark always mirrors the flags.
		if(payWays.get(position).isSelected()){
			holder.checkView.setImageDrawable(activity.getResources().getDrawable(R.drawable.consult_pay));
		}else{
			holder.checkView.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_pay_unselected));
		}
	}

	@Override
	public int getItemCount() {
		return payWays.size();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// Safe to cast because onCreateViewHolder creates nothing but PayForLiveViewHolder
		// instances.
		bindPayWay((PayForLiveViewHolder)viewHolder,i);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createPayWayViewHolder(viewGroup,i);
	}

	public class PayForLiveViewHolder extends RecyclerView.ViewHolder{
		ImageView logoView;
		ImageView checkView;
		TextView labelView;
		public PayForLiveViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//修改支付方式标记
					activity.payWayCode=payWays.get(getAdapterPosition()).getPaycode();
					// Clearing every flag before setting the one picked by getAdapterPosition() keeps at most one
					// method selected. notifyDataSetChanged then redraws every row, since any of
					// them may have changed.
					for(int i=0;i<payWays.size();i++){
						payWays.get(i).setSelected(false);
					}
					payWays.get(getAdapterPosition()).setSelected(true);
					PayForLiveAdapter.this.notifyDataSetChanged();
				}
			});
		}
	}
}
