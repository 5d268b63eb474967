package recycler.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Forwards every scroll callback to scrollListener first, then to each of scrollListeners, in that
 * order.
 */
public class RecyclerScrollDispatcher extends RecyclerView.OnScrollListener {

    public final EasyRecyclerView recyclerView;

    public RecyclerScrollDispatcher(EasyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // scrollListener may be null, but scrollListeners is iterated unchecked and must never be
        // null.
        if (this.recyclerView.scrollListener != null) {
            // The inner RecyclerView argument is passed on, not the EasyRecyclerView held in the
            // field.
            this.recyclerView.scrollListener.onScrollStateChanged(recyclerView, newState);
        }
        for (RecyclerView.OnScrollListener listener : this.recyclerView.scrollListeners) {
            listener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.recyclerView.scrollListener != null) {
            this.recyclerView.scrollListener.onScrolled(recyclerView, dx, dy);
        }
        for (RecyclerView.OnScrollListener listener : this.recyclerView.scrollListeners) {
            listener.onScrolled(recyclerView, dx, dy);
        }
    }
}
