package com.vallatix.common.view.tablayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a ViewPager2, one fragment per bean, and what the tab of each bean looks like:
 * its layout (getTabLayoutID) and its content in the selected or plain state (bindDataToTab).
 * A tab click shows that page unless the subclass decides otherwise in onTabClick.
 */
public abstract class FragPageAdapterVp2<T> extends FragmentStateAdapter {
    private final List<T> list = new ArrayList<>();
    ViewPager2 viewPager;

    public FragPageAdapterVp2(@NonNull Fragment fragment) {
        super(fragment);
    }

    public FragPageAdapterVp2(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public abstract Fragment createFragment(T bean, int position);

    public abstract int getTabLayoutID(int position, T bean);

    public abstract void bindDataToTab(TabViewHolder holder, int position, T bean, boolean isSelected);

    public void onTabClick(TabViewHolder holder, int position, T bean) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return createFragment(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void add(List<T> beans) {
        list.addAll(beans);
        notifyDataSetChanged();
    }

    public void addNoNotify(List<T> beans) {
        list.addAll(beans);
    }

    public void clearNoNotify() {
        list.clear();
    }
}
