/*
 * Binds collected topics to rows of item_collect_article, setting each row's title and summary
 * from the topic.
 */
package com.ralbedor.fuyou.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirenia.basictools.mvp.model.TopicSelfModule;
import com.ralbedor.fuyou.R;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * 我的收藏: one row per collected item, its title and summary.
 */
public class CollectArticleAdapter extends BaseRecyclerAdapter<TopicSelfModule.TopicData> {

    /**
     * Rows show the given list's items in order, and taps are not handled here.
     */
    public CollectArticleAdapter(Activity activity, List<TopicSelfModule.TopicData> list) {
        super(R.layout.item_collect_article, list);
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every row uses the one layout passed to the superclass, whatever the view type.
        return new BaseViewHolder(inflateItemView(layoutId, parent));
    }

    /**
     * Views are looked up by id on every bind, so the layout must contain tv_title and tv_summary.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, TopicSelfModule.TopicData item) {
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_summary)).setText(item.getSummary());
    }
}
