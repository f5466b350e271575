/*
 * Shows the payment methods on PayForHosActivity as a single-choice list and writes the chosen
 * method's code back into the activity. onCreateViewHolder delegates to createPayWayViewHolder,
 * which inflates item_payway and fills in the holder's three views. onBindViewHolder delegates to
 * bindPayWay, which draws the label, the logo and a selected or unselected check mark from each
 * PayWayModule. The list passed in is kept by reference, so the selected flags a tap changes live
 * in the caller's list as well.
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
import com.ralbedor.fuyou.activity.home.PayForHosActivity;
import com.prirenia.basictools.mvp.model.home.PayWayModule;

import java.util.ArrayList;
import java.util.List;

public class PayForHosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * The empty list is only a starting value; the constructor replaces it with the caller's list.
	 */
	List<PayWayModule> payWays=new ArrayList<>();
	PayForHosActivity activity;
	LayoutInflater inflater;

	public PayForHosAdapter(PayForHosActivity activity, List<PayWayModule> payways){
		this.activity=activity;
		this.inflater=LayoutInflater.from(activity);
		this.payWays=payways;
	}

	/**
	 * 创建ViewHolder
	 */
	public PayForHosViewHolder createPayWayViewHolder(ViewGroup parent, int viewType){
		View view= inflater.inflate(R.layout.item_payway,parent,false);
		PayForHosViewHolder viewHolder= new PayForHosViewHolder(view);
		// The holder's view fields are filled here rather than in its constructor, so a
		// PayForHosViewHolder built any other way has null views.
		viewHolder.labelView=view.findViewById(R.id.tv_payway);
		viewHolder.logoView=view.findViewById(R.id.iv_logo);
		viewHolder.checkView=view.findViewById(R.id.iv_check);
		return viewHolder;
	}

	/**
	 * 数据绑定
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void bindPayWay(PayForHosViewHolder holder, int position){
		holder.labelView.setText(payWays.get(position).getPayway());
		// getLogo supplies a drawable resource id, which is resolved through the activity's
		// resources.
		holder.logoView.setImageDrawable(activity.getResources().getDrawable(payWays.get(position).getLogo()));
		// The check image follows the isSelected flag, so after a tap resets the flags every row
		// redraws to match the single chosen entry.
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
		// The cast holds because onCreateViewHolder only ever returns a PayForHosViewHolder.
		bindPayWay((PayForHosViewHolder)viewHolder,i);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createPayWayViewHolder(viewGroup,i);
	}

	public class PayForHosViewHolder extends RecyclerView.ViewHolder{
		ImageView logoView;
		ImageView checkView;
		TextView labelView;
		public PayForHosViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//修改支付方式标记
					activity.payWayCode=payWays.get(getAdapterPosition()).getPaycode();
					// Reset all flags first so the entry picked by getAdapterPosition() ends up as the only
					// selected one. A full notifyDataSetChanged refreshes the row that was
					// previously selected as well.
					for(int i=0;i<payWays.size();i++){
						payWays.get(i).setSelected(false);
					}
					payWays.get(getAdapterPosition()).setSelected(true);
					PayForHosAdapter.this.notifyDataSetChanged();
				}
			});

		}
	}
}
