/*
 * Lists home articles with the same row layout as the collection list. A tapped article opens in a
 * new screen, through an intent that WebUrls builds from the article's id, title and summary.
 */
package com.ralbedor.fuyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirenia.basictools.mvp.model.home.HomeArticleModule;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.controller.WebUrls;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * 首页文章: one row per article, its title and summary; a tap opens the article.
 */
public class HomeArticleAdapter extends BaseRecyclerAdapter<HomeArticleModule> {

    public HomeArticleAdapter(final Context context, final List<HomeArticleModule> list, int type) {
        super(R.layout.item_collect_article, list);
        // The click looks the article up by position in the list passed here, so that list must be
        // the one the adapter shows, in the same order.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeArticleModule article = list.get(position);
                context.startActivity(WebUrls.openArticleIntent(context, article.getId(), article.getTitle(), article.getSummary()));
            }
        });
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout.
        return new BaseViewHolder(inflateItemView(layoutId, parent));
    }

    @Override
    protected void bindItem(BaseViewHolder holder, HomeArticleModule item) {
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_summary)).setText(item.getSummary());
    }
}
