/*
 * Shows points in a RecyclerView, each row with the point's name and its floor as a bracketed
 * Chinese numeral. Creation and binding are done by the nested holder.
 */
package com.prirenia.hospitalmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.mvp.model.hospital.Points;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

public class PointsRecyclerAdapter extends BaseRecyclerAdapter<Points> {

    private Context context;

    public PointsRecyclerAdapter(Context context, List<Points> data) {
        super(R.layout.item_ponit_list, data);
        this.context = context;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, Points points) {
        // The cast holds because createHolder returns only PointsRecyclerViewHolder rows.
        PointsRecyclerViewHolder viewHolder = (PointsRecyclerViewHolder) holder;
        viewHolder.bind(points);
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ponit_list, parent, false);
        return new PointsRecyclerViewHolder(view);
    }

    public class PointsRecyclerViewHolder extends BaseViewHolder {
        private TextView nameText, floorText;

        protected PointsRecyclerViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv);
            floorText = itemView.findViewById(R.id.tv_f);
        }

        /**
         * The name is shown as is, and the floor string is mapped to a numeral character.
         */
        private void bind(Points points){
            nameText.setText(points.getName());
            String floorS = "";
            // Only the strings "1" to "7" are mapped. Floor "3" becomes "[三楼]", and any other
            // value leaves floorS empty, giving "[楼]".
            switch (points.getFloor()){
                case "1":
                    floorS = "一";
                    break;
                case "2":
                    floorS = "二";
                    break;
                case "3":
                    floorS = "三";
                    break;
                case "4":
                    floorS = "四";
                    break;
                case "5":
                    floorS = "五";
                    break;
                case "6":
                    floorS = "六";
                    break;
                case "7":
                    floorS = "七";
                    break;
            }
            floorText.setText("[" + floorS + "楼]");
        }
    }
}
