package app.magic.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_MagicActivity;

/**
 * Every instance must be a Mv_MagicActivity.PageScrollListener, or the casts below throw
 * ClassCastException.
 */
public abstract class ScrollListener extends RecyclerView.q {
    public LinearLayoutManager layoutManager;

    public ScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    // Loads the next page of the selected category once the list reaches its end
    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.y();
        int lastVisibleItem = layoutManager.J();
        int firstvisibleitemposition = layoutManager.l1();
        // Skips while a page is loading or after the last page, so only one request starts until
        // isLoading is cleared.
        if (((Mv_MagicActivity.PageScrollListener) this).outer.isLoading || ((Mv_MagicActivity.PageScrollListener) this).outer.isLastPage)
            return;
        // The offset grows by pageSize before the request, e.g. offset 0 becomes 20 with pageSize
        // 20.
        if (totalItemCount + firstvisibleitemposition >= lastVisibleItem && firstvisibleitemposition >= 0) {
            ((Mv_MagicActivity.PageScrollListener) this).outer.isLoading = true;
            ((Mv_MagicActivity.PageScrollListener) this).outer.isLoadingMore = true;
            ((Mv_MagicActivity.PageScrollListener) this).outer.offset += ((Mv_MagicActivity.PageScrollListener) this).outer.pageSize;
            ((Mv_MagicActivity.PageScrollListener) this).outer.loadTemplates(((Mv_MagicActivity.PageScrollListener) this).outer.categories.get(((Mv_MagicActivity.PageScrollListener) this).outer.selectedCategory).id + "");
        }
    }
}
