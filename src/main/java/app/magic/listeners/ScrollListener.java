package app.magic.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Decides when the list has reached its end; the subclass's onLoadMore decides whether and how to
 * load the next page.
 */
public abstract class ScrollListener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager layoutManager;

    public ScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    // Loads the next page of the selected category once the list reaches its end
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getChildCount();
        int lastVisibleItem = layoutManager.getItemCount();
        int firstvisibleitemposition = layoutManager.findFirstVisibleItemPosition();
        // The shown rows reach the last item: the subclass may load the next page.
        if (totalItemCount + firstvisibleitemposition >= lastVisibleItem && firstvisibleitemposition >= 0) {
            onLoadMore(lastVisibleItem);
        }
    }

    protected abstract void onLoadMore(int currentPage);
}
