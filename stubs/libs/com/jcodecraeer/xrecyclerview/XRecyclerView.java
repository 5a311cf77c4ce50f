// Stand-in for XRecyclerView (the library is not available to this build): a support RecyclerView
// that asks its listener for the next page when scrolled to its end and for a refresh when pulled
// down at its top, with a footer line built in code.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 支持下拉刷新和加载更多的RecyclerView
 * <p>
 * The adapter given to {@link #setAdapter} is wrapped so that the footer is its last item; the
 * wrapped adapter's own positions are unchanged.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * How far (in dp) a pull at the top has to go to start a refresh.
     */
    private static final int PULL_DISTANCE_DP = 60;

    private LoadingListener mLoadingListener;
    private LoadingMoreFooter mFootView;
    private boolean pullRefreshEnabled = true;
    private boolean isRefreshing = false;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    private float downY = -1;

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mFootView = new LoadingMoreFooter(context);
        mFootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public LoadingMoreFooter getDefaultFootView() {
        return mFootView;
    }

    /**
     * The footer here is a plain text line, so the progress style has nothing to change.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * 刷新结束
     */
    public void refreshComplete() {
        isRefreshing = false;
    }

    /**
     * 加载更多结束
     */
    public void loadMoreComplete() {
        isLoadingData = false;
        mFootView.setState(isNoMore ? LoadingMoreFooter.STATE_NO_MORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * While there is no more, reaching the end asks for nothing and the footer shows the no-more
     * hint.
     */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setState(isNoMore ? LoadingMoreFooter.STATE_NO_MORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            loadMoreIfAtEnd();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            loadMoreIfAtEnd();
        }
    }

    private void loadMoreIfAtEnd() {
        if (mLoadingListener == null || isLoadingData || isNoMore || isRefreshing
                || getAdapter() == null || getLayoutManager() == null || getAdapter().getItemCount() <= 1) {
            return;
        }
        // At the end when the last item before the footer is shown whole.
        View lastItem = getLayoutManager().findViewByPosition(getAdapter().getItemCount() - 2);
        if (lastItem == null || lastItem.getBottom() > getHeight() - getPaddingBottom()) {
            return;
        }
        isLoadingData = true;
        mFootView.setState(LoadingMoreFooter.STATE_LOADING);
        mLoadingListener.onLoadMore();
    }

    /**
     * Watches every touch (items may take the down event) for a downward pull that starts and ends
     * with the list at its top.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This stub shows no refresh header, unlike the library's pull header; a pull only
                // triggers onRefresh.
                downY = canScrollVertically(-1) ? -1 : ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float pullDistance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                if (downY >= 0 && ev.getY() - downY > pullDistance && !canScrollVertically(-1)
                        && pullRefreshEnabled && !isRefreshing && mLoadingListener != null) {
                    isRefreshing = true;
                    // A refresh starts again from the first page, so more may come after it.
                    setNoMore(false);
                    mLoadingListener.onRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    /**
     * The caller's adapter followed by the footer.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // The app's adapters only call notifyDataSetChanged.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(mFootView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
            }
        }
    }
}
