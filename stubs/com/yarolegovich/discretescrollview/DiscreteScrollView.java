/* Stand-in for the DiscreteScrollView library (yarolegovich), which no registry serves: only its listener type is used. */
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollView {

    public interface OnItemChangedListener<T extends RecyclerView.ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }
}
