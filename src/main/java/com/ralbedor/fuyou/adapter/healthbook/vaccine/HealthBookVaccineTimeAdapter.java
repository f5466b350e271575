/*
 * Renders one flat list that mixes headings and doses, telling them apart by whether the bean has
 * a name. Dose rows pass their two button taps to the listener along with the bean, and the
 * adapter changes nothing itself. Headings inflate a group layout whose root is a text view; doses
 * inflate a layout with a name, a date and two buttons.
 */
package com.ralbedor.fuyou.adapter.healthbook.vaccine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirenia.basictools.mvp.model.healthbook.vaccine.HealthBookVaccineTimeBean;
import com.ralbedor.fuyou.R;

import java.util.ArrayList;

import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * A child's vaccine schedule: each age group's heading (a bean with only a group name), then its
 * doses with the day given, a detail button and a button that marks the dose given or clears it.
 */
public class HealthBookVaccineTimeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int HEADER = 1;
    private Context context;
    private ArrayList<HealthBookVaccineTimeBean> list;
    private OnVaccineClickListener listener;

    public HealthBookVaccineTimeAdapter(Context context, ArrayList<HealthBookVaccineTimeBean> list, OnVaccineClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A bean with a null name counts as a heading; any other bean is a dose, even one with an
        // empty name.
        return list.get(position).getName() == null ? HEADER : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(viewType == HEADER
                ? R.layout.item_health_book_vaccine_group : R.layout.item_health_book_vaccine_time, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final HealthBookVaccineTimeBean bean = list.get(position);
        if (getItemViewType(position) == HEADER) {
            ((TextView) holder.itemView).setText(bean.getGroupName());
            return;
        }
        // A null or empty finish day means the dose has not been given.
        boolean given = !TextUtils.isEmpty(bean.getFinish());
        ((TextView) holder.itemView.findViewById(R.id.vaccine_time_name)).setText(bean.getName());
        ((TextView) holder.itemView.findViewById(R.id.vaccine_time_finish_date)).setText(given ? bean.getFinish() : "未接种");
        TextView finish = holder.itemView.findViewById(R.id.vaccine_time_finish);
        // The button text follows the state: a given dose offers to clear it, and an open dose
        // offers to mark it.
        finish.setText(given ? "取消接种" : "标记接种");
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the bean bound to this row; the row shows the bean's new state
                // only after the adapter rebinds it.
                listener.onFinishClick(bean);
            }
        });
        holder.itemView.findViewById(R.id.vaccine_time_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDetailClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Both callbacks receive dose beans only, because heading rows get no listeners.
     */
    public interface OnVaccineClickListener {
        void onDetailClick(HealthBookVaccineTimeBean item);

        void onFinishClick(HealthBookVaccineTimeBean item);
    }
}
