/*
 * The base class and createHolder share one layout, and every holder receives the context given to
 * the constructor.
 */
package com.example.perunimodule.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.perunimodule.R;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * Video list inflated from pre_doc_list_item, with rows bound by PreDocViewHolder.
 */
public class PreDocAdapter extends BaseRecyclerAdapter<PickVideoData> {

    private int layoutId = R.layout.pre_doc_list_item;
    private Context context;

    public PreDocAdapter(Context context, List<PickVideoData> data) {
        // The layout id passed up matches layoutId, which createHolder uses for inflation.
        super(R.layout.pre_doc_list_item, data);
        this.context = context;
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, PickVideoData item) {
        // The cast holds because createHolder only ever builds PreDocViewHolder.
        PreDocViewHolder holder = (PreDocViewHolder) baseHolder;
        holder.bind(item);
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent,
                                       int viewType) {
        // Inflates against parent through the base class helper and hands each holder this
        // adapter's context.
        return new PreDocViewHolder(inflateItemView(layoutId, parent), context);
    }

}
