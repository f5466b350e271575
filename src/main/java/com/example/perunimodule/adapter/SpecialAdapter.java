/*
 * Adapter for VideoSpecialData rows on pre_special_list_item, each bound by a SpecialViewHolder,
 * which opens DoctorSpecialDetailActivity on tap.
 */
package com.example.perunimodule.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.perunimodule.R;
import com.prirenia.basictools.mvp.model.preuniversity.VideoSpecialData;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

public class SpecialAdapter extends BaseRecyclerAdapter<VideoSpecialData> {

    private int layoutId = R.layout.pre_special_list_item;
    private Context context;

    public SpecialAdapter(Context context, List<VideoSpecialData> data) {
        super(R.layout.pre_special_list_item, data);
        this.context = context;
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, VideoSpecialData item) {
        // The cast holds because createHolder only builds SpecialViewHolder.
        SpecialViewHolder holder = (SpecialViewHolder) baseHolder;
        holder.bind(item);
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent,
                                          int viewType) {
        // Each holder receives the adapter's context, which it uses for Picasso and to start the
        // detail screen.
        return new SpecialViewHolder(inflateItemView(layoutId, parent), context);
    }

}
