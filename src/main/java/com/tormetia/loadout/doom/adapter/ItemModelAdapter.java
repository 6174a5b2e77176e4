package com.tormetia.loadout.doom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormetia.loadout.doom.R;
import com.tormetia.loadout.doom.model.LModel;

/**
 * Adapter over a fixed array of LModel, showing each model's skin name and reporting taps back as
 * the tapped model.
 */
public class ItemModelAdapter extends RecyclerView.Adapter<ItemModelAdapter.ViewHolder>{

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemModelAdapterListener {
        void onItemClick(LModel model);
    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView mTextView_name;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView_name = (TextView) itemView.findViewById(R.id.textView_name);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The position is read at click time, so after setModelList the tap reports the
            // model now at that row; until the next layout the row has none, and the tap is dropped.
            if (mItemModelAdapterListener != null && position != RecyclerView.NO_POSITION) {
                mItemModelAdapterListener.onItemClick(modelList[position]);
            }
        }
    }

    private LModel[] modelList;
    private ItemModelAdapterListener mItemModelAdapterListener;

    public void setModelList(LModel[] modelList) {
        this.modelList = modelList;
        // Every row is rebound, because the new array may differ in length and order.
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ItemModelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_itemmodel, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        LModel model = modelList[position];
        // skinNameID is passed as a string resource ID, not as text.
        holder.mTextView_name.setText(model.getSkinNameID());
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The array must be non-null here.
        return modelList.length;
    }

    public ItemModelAdapter(LModel[] modelList, ItemModelAdapterListener listener) {
        this.modelList = modelList;

        mItemModelAdapterListener = listener;
    }

    public LModel getModel(int position) {
        // Throws ArrayIndexOutOfBoundsException for a position outside the array.
        return modelList[position];
    }
}
