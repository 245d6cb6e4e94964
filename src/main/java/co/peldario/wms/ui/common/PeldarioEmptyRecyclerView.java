package co.peldario.wms.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.peldario.wms.databinding.MergeViewPeldarioEmptyrecyclerviewBinding;

/**
 * A vertical list with an "empty" text shown while it has no items. With a listener set it asks
 * for the next page when scrolled to its end, and for the first page when its empty text is
 * tapped. Java, so that Kotlin callers may use adapter/recyclerView as properties and call
 * setAdapter()/getRecyclerView() alike.
 */
public class PeldarioEmptyRecyclerView extends FrameLayout {

    /** Asked for limit more items after the offset items the list holds. */
    public interface PeldarioEmptyRecyclerViewListener {
        void onLoadMore(int offset, int limit);
    }

    private static final int PAGE_SIZE = 15;

    private final MergeViewPeldarioEmptyrecyclerviewBinding binding;
    private CharSequence emptyText;
    @Nullable private PeldarioEmptyRecyclerViewListener listener;
    private boolean loading = false;

    // A change of the list ends the load that was asked for.
    private final RecyclerView.AdapterDataObserver loadObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            setLoading(false);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            setLoading(false);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            setLoading(false);
        }
    };

    public PeldarioEmptyRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PeldarioEmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = MergeViewPeldarioEmptyrecyclerviewBinding.inflate(LayoutInflater.from(context), this);
        emptyText = binding.emptyTextView.getText();
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        binding.recycler.setEmptyView(binding.emptyTextView);
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore();
            }
        });
        binding.emptyTextView.setOnClickListener(v -> loadMore());
    }

    @NonNull
    public EmptyRecyclerView getRecyclerView() {
        return binding.recycler;
    }

    @Nullable
    public RecyclerView.Adapter<?> getAdapter() {
        return binding.recycler.getAdapter();
    }

    public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
        RecyclerView.Adapter<?> old = binding.recycler.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(loadObserver);
        binding.recycler.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(loadObserver);
    }

    public void setEmptyText(@NonNull String text) {
        emptyText = text;
        if (!loading) binding.emptyTextView.setText(text);
    }

    /** While loading the list asks for no further page and an empty list shows no empty text. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        binding.emptyTextView.setText(loading ? "" : emptyText);
    }

    /** null stops the list asking for pages. */
    public void setPeldarioEmptyRecyclerViewListener(@Nullable PeldarioEmptyRecyclerViewListener listener) {
        this.listener = listener;
    }

    private void loadMore() {
        if (listener == null || loading) return;
        RecyclerView.Adapter<?> adapter = getAdapter();
        setLoading(true);
        listener.onLoadMore(adapter == null ? 0 : adapter.getItemCount(), PAGE_SIZE);
    }
}
