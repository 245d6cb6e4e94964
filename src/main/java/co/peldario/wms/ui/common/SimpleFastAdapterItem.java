/*
 * Adapts a SimpleFastAdapterItemData to a FastAdapter row. The constructor copies its id and
 * selection into the item, bindView writes the data and selection state into the row's views, and
 * unbindView clears the texts when the row is recycled.
 */
package co.peldario.wms.ui.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import co.peldario.wms.R;
import co.peldario.wms.databinding.ViewSimpleFastAdapterItemBinding;

/**
 * A row of a simple choice list (locations, serial numbers): its title, an optional quantity, and
 * a tick while selected. Java, so that Kotlin callers may read entityId as a property and call
 * getEntityId() alike.
 */
public class SimpleFastAdapterItem extends AbstractItem<SimpleFastAdapterItem.ViewHolder> {

    private final SimpleFastAdapterItemData data;

    public SimpleFastAdapterItem(@NonNull SimpleFastAdapterItemData data) {
        this.data = data;
        // FastAdapter tells rows apart by this identifier, so two items with the same entityId
        // share one.
        setIdentifier(data.getEntityId());
        // Only the starting selection; bindView reads isSelected, not data, so later changes of
        // the item's selection show.
        setSelected(data.getSelected());
    }

    public int getEntityId() {
        return data.getEntityId();
    }

    @Override
    public int getType() {
        return R.id.simpleFastAdapterItem;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_simple_fast_adapter_item;
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(@NonNull View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, @NonNull List<?> payloads) {
        super.bindView(holder, payloads);
        holder.binding.lblTitle.setText(data.getTitle());
        holder.binding.lblQuantity.setText(data.getQuantity());
        // A null quantity hides the label; an empty string still shows it.
        holder.binding.lblQuantity.setVisibility(data.getQuantity() == null ? View.GONE : View.VISIBLE);
        holder.binding.imgIndicator.setImageResource(R.drawable.ic_action_done);
        // INVISIBLE rather than GONE keeps the tick's space, so titles line up whether ticked or
        // not.
        holder.binding.imgIndicator.setVisibility(isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.binding.getRoot().setBackgroundResource(isSelected() ? R.drawable.bg_item_list_selected : R.drawable.bg_item_list);
    }

    @Override
    public void unbindView(@NonNull ViewHolder holder) {
        // Cleared so a recycled row shows no old text before it is bound again.
        holder.binding.lblTitle.setText(null);
        holder.binding.lblQuantity.setText(null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewSimpleFastAdapterItemBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ViewSimpleFastAdapterItemBinding.bind(itemView);
        }
    }
}
