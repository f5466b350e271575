/*
 * Adapts a list of strings to item_classify rows and forwards a tapped row's string and index to a
 * ClassifyListener.
 */
package com.prirenia.basictools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * A list of labels to pick one from; a tap tells the listener the label and its position.
 */
public class ClassifyPicker extends BaseRecyclerAdapter<String> {

    public ClassifyPicker(final List<String> items, final ClassifyListener listener) {
        super(R.layout.item_classify, items);
        // The listener reads the constructor's items list at the tapped position, so that list
        // must still hold the row's label when the tap arrives.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                listener.onClassifySelected(items.get(position), position);
            }
        });
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflateItemView(layoutId, parent));
    }

    /**
     * The row's root view is cast to TextView, so item_classify's root has to be a TextView.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, String item) {
        ((TextView) holder.itemView).setText(item);
    }

    public interface ClassifyListener {
        void onClassifySelected(String name, int position);
    }
}
