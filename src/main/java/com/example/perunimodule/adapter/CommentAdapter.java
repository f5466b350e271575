/*
 * Adapter for VideoCommentData rows on item_doc_comment, each built and bound by a
 * VideoCommentViewHolder.
 */
package com.example.perunimodule.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.perunimodule.R;
import com.prirenia.basictools.mvp.model.preuniversity.VideoCommentData;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

public class CommentAdapter extends BaseRecyclerAdapter<VideoCommentData> {


    private int layoutId = R.layout.item_doc_comment;
    private Context context;

    public CommentAdapter(Context context, List<VideoCommentData> data) {
        // The base class and createHolder both use item_doc_comment, here through the argument and
        // there through layoutId.
        super(R.layout.item_doc_comment, data);
        this.context = context;
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, VideoCommentData item) {
        // The cast holds because createHolder only builds VideoCommentViewHolder, which also gets
        // the adapter's context.
        VideoCommentViewHolder holder = (VideoCommentViewHolder) baseHolder;
        holder.bind(item);
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent,
                                            int viewType) {
        return new VideoCommentViewHolder(inflateItemView(layoutId, parent), context);
    }

}
