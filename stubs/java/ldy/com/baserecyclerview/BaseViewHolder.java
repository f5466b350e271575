// Stand-in for the ldy.com.baserecyclerview view holder (not served): a plain RecyclerView holder.
package ldy.com.baserecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
