/*
 * Adapter for TodayFocusData rows on item_music, used by ActionSheet's dialog list. Its
 * MusicViewHolder finds the name, playing icon and singer views, but bind only keeps the item, so
 * each row shows the layout as inflated.
 */
package com.example.perunimodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.perunimodule.R;
import com.prirenia.basictools.mvp.model.home.TodayFocusData;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

public class MusicAdapter extends BaseRecyclerAdapter<TodayFocusData> {

    private int layoutId = R.layout.item_music;
    private Context context;
    /**
     * Stored from the constructor; ActionSheet passes 0.
     */
    private int selectedPosition;

    public MusicAdapter(Context context, List<TodayFocusData> data, int selectedPosition) {
        super(R.layout.item_music, data);
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, TodayFocusData item) {
        MusicViewHolder holder = (MusicViewHolder) baseHolder;
        // The cast holds because createHolder only builds MusicViewHolder.
        holder.bind(item);
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent,
                                      int viewType) {
        return new MusicViewHolder(inflateItemView(layoutId, parent), context);
    }

    @Override
    public long getItemId(int position) {
        // Returns whatever the base adapter gives as the item id.
        return super.getItemId(position);
    }

    public class MusicViewHolder extends BaseViewHolder implements
            View.OnClickListener {
        private TodayFocusData data = null;
        private TextView nameView;
        private ImageView playingView;
        private TextView singerView;


        private Context context;

        public MusicViewHolder(View itemView, Context context) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            playingView = itemView.findViewById(R.id.iv_playing);
            singerView = itemView.findViewById(R.id.tv_singer);
            itemView.setOnClickListener(this);
            this.context = context;
        }

        /**
         * Keeps the item for onClick and leaves the text and icon views unchanged.
         */
        public void bind(TodayFocusData data) {
            this.data = data;

        }

        @Override
        public void onClick(View v) {
            if (data != null) {
            }
        }
    }


}
