/*
 * Adapter for PickVideoData live rows on pre_live_list_item, each bound by a PreLiveViewHolder.
 */
package com.example.perunimodule.adapter;

import android.view.ViewGroup;

import com.example.perunimodule.R;
import com.example.perunimodule.activity.DoctorLiveActivity;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

public class PreLiveAdapter extends BaseRecyclerAdapter<PickVideoData> {

    private int layoutId = R.layout.pre_live_list_item;
    /**
     * Kept as DoctorLiveActivity rather than a plain Context, so each holder can pass a tapped
     * item to its selectVideo and load pictures with it.
     */
    private DoctorLiveActivity activity;

    public PreLiveAdapter(DoctorLiveActivity activity, List<PickVideoData> data) {
        super(R.layout.pre_live_list_item, data);
        this.activity = activity;
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, PickVideoData item) {
        // The cast holds because createHolder only builds PreLiveViewHolder.
        PreLiveViewHolder holder = (PreLiveViewHolder) baseHolder;
        holder.bind(item);
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent,
                                       int viewType) {
        return new PreLiveViewHolder(inflateItemView(layoutId, parent), activity);
    }

}
