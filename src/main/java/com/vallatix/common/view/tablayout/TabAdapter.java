/*
 * Holds the tab items' beans and the selected index, and asks FragPageAdapterVp2 for each item's
 * layout, binding and click handling. A selection change redraws only the old and new tab items. A
 * click on the intercept position runs the intercept listener, and a click on any other tab
 * reaches the page adapter's onTabClick.
 */
package com.vallatix.common.view.tablayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab strip: one item per bean in list_bean, laid out and bound by the page adapter, with
 * the item of the current page selected.
 */
public class TabAdapter<T> extends RecyclerView.Adapter<TabViewHolder> {
    public final List<T> list_bean = new ArrayList<>();
    private final FragPageAdapterVp2<T> pageAdapter;
    /**
     * Starts at 0, so the first tab is drawn selected before any page change arrives.
     */
    private int selectedPosition = 0;
    /**
     * -1 matches no adapter position, so no tab click is intercepted until setInterceptClick gives
     * one.
     */
    private int interceptPosition = -1;
    private View.OnClickListener interceptListener;

    TabAdapter(FragPageAdapterVp2<T> pageAdapter) {
        this.pageAdapter = pageAdapter;
    }

    void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // The size check avoids notifying an index that is gone. For example, if old is 3 and the
        // list now has 2 beans, only the new position is redrawn.
        if (old != position && old < list_bean.size()) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    void setInterceptClick(int position, View.OnClickListener listener) {
        interceptPosition = position;
        interceptListener = listener;
    }

    public void add(List<T> beans) {
        list_bean.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * The caller must notify after this and after clearNoNotify, or RecyclerView keeps the old
     * item count.
     */
    public void addNoNotify(List<T> beans) {
        list_bean.addAll(beans);
    }

    public void clearNoNotify() {
        list_bean.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // the layout id is the view type, so each layout gets holders of its own
        return pageAdapter.getTabLayoutID(position, list_bean.get(position));
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, inflated without attaching to the
        // parent.
        return new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        T bean = list_bean.get(position);
        pageAdapter.bindDataToTab(holder, position, bean, position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because the bound one goes stale after inserts.
            // It is NO_POSITION while the item is being removed.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (pos == interceptPosition && interceptListener != null) {
                interceptListener.onClick(v);
            } else {
                pageAdapter.onTabClick(holder, pos, list_bean.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_bean.size();
    }
}
