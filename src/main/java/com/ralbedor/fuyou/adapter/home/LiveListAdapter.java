/*
 * Binds PickVideoData items to rows inflated from home_live_list_item, using LiveVideoViewHolder
 * for both creating and filling each row. createHolder builds the holder with the adapter's
 * Context, and bindItem casts back to that same holder type and lets it draw the item.
 */
package com.ralbedor.fuyou.adapter.home;

import android.content.Context;
import android.view.ViewGroup;

import com.ralbedor.fuyou.R;
import com.example.perunimodule.adapter.LiveVideoViewHolder;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * 视频列表
 */

public class LiveListAdapter extends BaseRecyclerAdapter<PickVideoData> {
    private int layoutId;

    private Context context;


    public LiveListAdapter(Context context, List<PickVideoData> list) {
        super(R.layout.home_live_list_item,list);
        this.context=context;
        layoutId=R.layout.home_live_list_item;
    }

    @Override
    protected void bindItem(BaseViewHolder viewhoder, PickVideoData item) {
        // The cast holds because createHolder returns a LiveVideoViewHolder for every view type.
        LiveVideoViewHolder holder=(LiveVideoViewHolder)viewhoder;
        holder.bind(item);
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new LiveVideoViewHolder(inflateItemView(layoutId, parent),context);
    }
}
