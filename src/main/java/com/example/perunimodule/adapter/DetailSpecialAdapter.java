/*
 * Adapter for PickVideoData rows on detail_special_list_item. It reuses DoctorSayViewHolder, which
 * fills the title and counts and opens the detail screen on tap.
 */
package com.example.perunimodule.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.perunimodule.R;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

public class DetailSpecialAdapter extends BaseRecyclerAdapter<PickVideoData> {

    private int layoutId = R.layout.detail_special_list_item;
    private Context context;

    public DetailSpecialAdapter(Context context, List<PickVideoData> data) {
        super(R.layout.detail_special_list_item, data);
        this.context = context;
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, PickVideoData item) {
        // The cast holds because createHolder only builds DoctorSayViewHolder.
        DoctorSayViewHolder holder = (DoctorSayViewHolder) baseHolder;
        holder.bind(item);
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent,
                                          int viewType) {
        // The holder later starts DoctorSayDetailActivity from the context given here.
        return new DoctorSayViewHolder(inflateItemView(layoutId, parent), context);
    }

}
