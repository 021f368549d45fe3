/*
 * Paged loading for a RecyclerView. with() captures the list's current adapter and listens to
 * scrolling. onScrolled calls onLoadMore once the last visible row comes within the threshold of
 * the end. addLoadingListItem swaps in LoadingAdapter, which wraps the captured adapter and adds a
 * progress row until setHasMoreDataToLoad turns loading off. The list must already have its
 * adapter and a LinearLayoutManager.
 */
package com.belravia.armoney.utils.paginate;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class Paginate extends RecyclerView.OnScrollListener {

    public interface Callbacks {
        void onLoadMore();

        boolean isLoading();

        boolean hasLoadedAllItems();
    }

    /**
     * View type of the progress row; the wrapped adapter's own view types must differ from it, or
     * its rows are built as progress rows.
     */
    private static final int LOADING_VIEW_TYPE = Integer.MAX_VALUE - 50;

    private final RecyclerView recyclerView;
    private final Callbacks callbacks;
    private final RecyclerView.Adapter adapter;
    private final LoadingAdapter loadingAdapter = new LoadingAdapter();
    /**
     * Starts at 0, so loading triggers only once the last row is visible.
     */
    private int loadingTriggerThreshold;
    private boolean hasMoreDataToLoad = true;

    private Paginate(RecyclerView recyclerView, Callbacks callbacks) {
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        this.adapter = recyclerView.getAdapter();
        recyclerView.addOnScrollListener(this);
    }

    public static Paginate with(RecyclerView recyclerView, Callbacks callbacks) {
        return new Paginate(recyclerView, callbacks);
    }

    public Paginate setLoadingTriggerThreshold(int loadingTriggerThreshold) {
        this.loadingTriggerThreshold = loadingTriggerThreshold;
        return this;
    }

    public Paginate addLoadingListItem(boolean addLoadingListItem) {
        if (addLoadingListItem) {
            // Only whole-list onChanged notifications reach the wrapper; range notifications from
            // the wrapped adapter are not relayed.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    loadingAdapter.notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(loadingAdapter);
        }
        return this;
    }

    public Paginate build() {
        return this;
    }

    public void setHasMoreDataToLoad(boolean hasMoreDataToLoad) {
        this.hasMoreDataToLoad = hasMoreDataToLoad;
        loadingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (hasMoreDataToLoad && !callbacks.isLoading() && !callbacks.hasLoadedAllItems()
                && adapter.getItemCount() - 1 - lastVisible <= loadingTriggerThreshold) {
            callbacks.onLoadMore();
        }
    }

    /** The list's adapter with a loading row at its end while more data may come. */
    private class LoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // One extra slot at the end while more data may come, so 12 rows give 13.
            return adapter.getItemCount() + (hasMoreDataToLoad ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position == adapter.getItemCount() ? LOADING_VIEW_TYPE : adapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == LOADING_VIEW_TYPE) {
                return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The progress row in the last slot is left unbound.
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
            }
        }
    }
}
