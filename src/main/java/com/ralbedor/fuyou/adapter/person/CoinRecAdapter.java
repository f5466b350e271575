/*
 * Lists coin records in a RecyclerView: each CoinRecData fills one item_coin_rec row with its
 * title, its creation time and its score.
 */
package com.ralbedor.fuyou.adapter.person;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirenia.basictools.mvp.model.person.CoinRecData;
import com.ralbedor.fuyou.R;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * 乐币记录: what earned the coins, when, and how many.
 */
public class CoinRecAdapter extends BaseRecyclerAdapter<CoinRecData> {

    public CoinRecAdapter(Context context, List<CoinRecData> list) {
        super(R.layout.item_coin_rec, list);
    }

    /**
     * viewType is not used, so all rows share one layout.
     */
    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflateItemView(layoutId, parent));
    }

    /**
     * Every bind sets all three views, so a reused row keeps nothing from the item it showed
     * before.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, CoinRecData item) {
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(item.getCreateTime());
        ((TextView) holder.itemView.findViewById(R.id.tv_score)).setText(item.getScore());
    }
}
