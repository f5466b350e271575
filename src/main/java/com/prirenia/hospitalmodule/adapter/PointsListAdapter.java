/*
 * Supplies a ListView with one row per point, showing its name and its floor followed by "楼".
 * Recycled row views keep their holder in the view tag, so getView looks up the TextViews only
 * when it inflates a new row. The item id is simply the row position.
 */
package com.prirenia.hospitalmodule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.mvp.model.hospital.Points;

import java.util.List;

/**
 * 地图点位列表适配
 */

public class PointsListAdapter extends BaseAdapter{
    private Context context;
    private List<Points> points;

    public PointsListAdapter(Context context, List<Points> points){
        this.context = context;
        this.points = points;
    }

    @Override
    public int getCount() {
        return points.size();
    }

    @Override
    public Object getItem(int position) {
        return points.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup parent) {
        PointsListViewHolder holder ;
        // A null convertView means a new row must be inflated. Otherwise the holder stored in the
        // tag gives the existing TextViews.
        if (view == null){
            holder = new PointsListViewHolder();
            view = View.inflate(context, R.layout.item_ponit_list,null);
            holder.nameText = view.findViewById(R.id.tv);
            holder.floorText = view.findViewById(R.id.tv_f);
            view.setTag(holder);
        }else {
            holder = (PointsListViewHolder) view.getTag();
        }
        holder.nameText.setText(points.get(i).getName());
        // The floor value is shown as stored with "楼" appended, so "3" reads "3楼".
        holder.floorText.setText(points.get(i).getFloor() + "楼");
        return view;
    }

    public class PointsListViewHolder{
        private TextView nameText;
        private TextView floorText;
    }
}
