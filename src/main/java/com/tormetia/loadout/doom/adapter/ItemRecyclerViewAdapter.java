/*
 * Shows one row per PartObject: a switch labelled with the part name and, while the switch is on,
 * the selected item's name and an image. Toggling the switch writes the new state into the
 * PartObject, reports it to the listener and rebinds the row so the extra views show or hide.
 * Tapping the item name reports the part to the same listener. The list is kept by reference, so
 * parts changed here are seen by whoever else holds that list.
 */
package com.tormetia.loadout.doom.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormetia.loadout.doom.R;
import com.tormetia.loadout.doom.model.LModel;
import com.tormetia.loadout.doom.model.PartObject;

import java.util.List;

public class ItemRecyclerViewAdapter extends RecyclerView.Adapter<ItemRecyclerViewAdapter.ViewHolder> {

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The switch carries the part name as its text; the item text and image are shown only
         * while it is checked.
         */
        SwitchCompat switchCompat;
        TextView textViewItem;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            switchCompat = (SwitchCompat) itemView.findViewById(R.id.switchCompat);
            textViewItem = (TextView) itemView.findViewById(R.id.textView_item);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);

            // A tap on the item name passes true in the flag slot, while a switch toggle passes
            // its checked state there, so a listener can tell the two apart only by the view
            // argument.
            textViewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (itemRecyclerViewAdapterListener != null && position != RecyclerView.NO_POSITION) {
                        itemRecyclerViewAdapterListener
                                .onItemClick(view, position, partObjectList.get(position), true);
                    }
                }
            });

            // Field initializers run before this constructor body, so mOnCheckedChangeListener is
            // already set here.
            switchCompat.setOnCheckedChangeListener(mOnCheckedChangeListener);
        }

        /**
         * Kept as a field so disableOnCheckedChangeListener and enableOnCheckedChangeListener can
         * remove and reattach this same instance around changes made in code.
         */
        CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int position = getAdapterPosition();
                // Until the next layout after setPartObjectList the row has no position; its
                // rebind then puts the switch back to the part's state.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The part is updated before the listener and the rebind run, because
                // onBindViewHolder reads isChecked to set the switch and the extra views;
                // otherwise the rebind would flip the switch back.
                partObjectList.get(position).setChecked(isChecked);

                if(itemRecyclerViewAdapterListener != null) {
                    itemRecyclerViewAdapterListener
                            .onItemClick(compoundButton, position, partObjectList.get(position), isChecked);
                }

                //change visibility of extra views
                notifyItemChanged(position);
            }
        };

        /**
         * Used by onBindViewHolder so that setting the switch from the model is not treated as a
         * user toggle.
         */
        public void disableOnCheckedChangeListener() {
            switchCompat.setOnCheckedChangeListener(null);
        }

        public void enableOnCheckedChangeListener() {
            switchCompat.setOnCheckedChangeListener(mOnCheckedChangeListener);
        }
    }

    /**
     * May be null; getItemCount then reports zero rows until setPartObjectList supplies a list.
     */
    private List<PartObject> partObjectList;
    private ItemRecyclerViewAdapterListener itemRecyclerViewAdapterListener;

    public interface ItemRecyclerViewAdapterListener {
        void onItemClick(View view, int position, PartObject partObject, boolean categoryIconPressed);
    }

    public interface ItemModelAdapterListener {
        void onItemClick(LModel model);
    }

    /**
     * Swaps in the new list and redraws every row; positions taken before this call are not valid
     * until the next layout.
     */
    public void setPartObjectList(List<PartObject> partObjectList) {
        this.partObjectList = partObjectList;
        notifyDataSetChanged();
    }

    public ItemRecyclerViewAdapter(List<PartObject> partObjectList, ItemRecyclerViewAdapterListener listener) {
        this.partObjectList = partObjectList;
        itemRecyclerViewAdapterListener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_part, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The switch text and checked state are set on every bind because holders are recycled
        // across parts.
        PartObject object = partObjectList.get(position);
        holder.switchCompat.setText(object.getName());

        boolean isChecked = object.isChecked();
        // Without muting, setChecked on a recycled holder would fire onCheckedChanged, call the
        // listener and call notifyItemChanged from inside a bind.
        holder.disableOnCheckedChangeListener();
        holder.switchCompat.setChecked(isChecked);
        holder.enableOnCheckedChangeListener();
        if (isChecked) {
            holder.textViewItem.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.textViewItem.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
        }

        // Set even while hidden, so the name is already current when the switch turns on; it needs
        // an item at the part's selected index.
        holder.textViewItem.setText(object.getSelectedItemName());
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing during layout.
        return partObjectList == null ? 0 : partObjectList.size();
    }
}
