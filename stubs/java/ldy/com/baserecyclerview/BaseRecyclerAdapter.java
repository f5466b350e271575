// Stand-in for the ldy.com.baserecyclerview adapter (not served): a RecyclerView adapter over a list,
// whose subclasses make and fill the rows, with a header, a footer, a divider, row clicks, and
// load-more (the loading view, a spinner unless one is set, shows below the rows once a page is full
// and asks its listener for more when it comes into view).
package ldy.com.baserecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.List;

import ldy.com.baserecyclerview.recyclerview.SwipeMenuCreator;
import ldy.com.baserecyclerview.recyclerview.SwipeMenuItemClickListener;
import ldy.com.baserecyclerview.recyclerview.SwipeMenuRecyclerView;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOADING_VIEW = 0x10000222;
    private static final int FOOTER_VIEW = 0x10000333;

    protected int layoutId;
    protected List<T> mData;
    /** The context of the list the rows are made for, once the first row is made. */
    protected Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private View headerView;
    private View footerView;
    private View loadingView;
    private RecyclerView.ItemDecoration divider;
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    private int pageSize = -1;
    private boolean nextLoadEnable;
    private boolean loadingMore;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public BaseRecyclerAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.mData = data;
    }

    protected abstract BaseViewHolder createHolder(ViewGroup parent, int viewType);

    protected abstract void bindItem(BaseViewHolder holder, T item);

    /** The view type of the row at a data position; one type unless a subclass says otherwise. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected View inflateItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void addHeaderView(View header) {
        headerView = header;
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footerView = footer;
        notifyDataSetChanged();
    }

    public void setLoadingView(View loading) {
        loadingView = loading;
    }

    public void setDivider(RecyclerView.ItemDecoration divider) {
        this.divider = divider;
    }

    /** Rows are shown as they come; there is no animation to open. */
    public void openLoadAnimation() {
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Ready to ask for more: no load is under way. */
    public void initLoadMore() {
        loadingMore = false;
    }

    /** More is asked for only while enabled and once the list holds at least pageSize rows. */
    public void openLoadMore(int pageSize, boolean enable) {
        this.pageSize = pageSize;
        this.nextLoadEnable = enable;
    }

    /** After a load: whether there may be more; the list is shown anew. */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        nextLoadEnable = isNextLoad;
        loadingMore = false;
        notifyDataSetChanged();
    }

    /** The caller removed the data row at this position. */
    public void notifyRemoved(int position) {
        notifyItemRemoved(position + headerCount());
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        swipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        swipeMenuItemClickListener = listener;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    private int dataCount() {
        return mData == null ? 0 : mData.size();
    }

    private boolean isLoadMore() {
        return nextLoadEnable && pageSize != -1 && onLoadMoreListener != null && dataCount() >= pageSize;
    }

    @Override
    public int getItemCount() {
        return headerCount() + dataCount() + (isLoadMore() ? 1 : 0) + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount();
        if (dataPosition < dataCount()) {
            return getDefItemViewType(dataPosition);
        }
        return dataPosition == dataCount() && isLoadMore() ? LOADING_VIEW : FOOTER_VIEW;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (divider != null) {
            recyclerView.addItemDecoration(divider);
        }
        if (recyclerView instanceof SwipeMenuRecyclerView) {
            SwipeMenuRecyclerView swipe = (SwipeMenuRecyclerView) recyclerView;
            if (swipeMenuCreator != null) {
                swipe.setSwipeMenuCreator(swipeMenuCreator);
            }
            if (swipeMenuItemClickListener != null) {
                swipe.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return new BaseViewHolder(detach(headerView));
            case LOADING_VIEW:
                return new BaseViewHolder(detach(loadingView != null ? loadingView : new ProgressBar(parent.getContext())));
            case FOOTER_VIEW:
                return new BaseViewHolder(detach(footerView));
            default:
                final BaseViewHolder holder = createHolder(parent, viewType);
                if (holder.itemView.hasOnClickListeners()) {
                    return holder; // a row that handles its own clicks keeps its listener
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            onItemClickListener.onItemClick(v, holder.getAdapterPosition() - headerCount());
                        }
                    }
                });
                return holder;
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            if (isLoadMore() && !loadingMore) {
                loadingMore = true;
                onLoadMoreListener.onLoadMore();
            }
        } else if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW) {
            bindItem(holder, mData.get(position - headerCount()));
        }
    }
}
