package com.vallatix.common.view.tablayout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Ties a tab strip (a horizontal RecyclerView) to a ViewPager2: the page adapter fills the
 * pager, a TabAdapter over the same beans fills the strip, and a page change selects its tab,
 * scrolls the strip to it and tells the page change callback.
 */
public class TabMediatorVp2<T> {
    public interface MyPageChangeCallback {
        void onPageSelected(int position);
    }

    private final RecyclerView tabLayout;
    private final ViewPager2 viewPager;
    private TabAdapter<T> tabAdapter;
    private MyPageChangeCallback pageChangeCallback;
    private int interceptPosition = -1;
    private View.OnClickListener interceptListener;

    public TabMediatorVp2(RecyclerView tabLayout, ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (tabAdapter != null && position < tabAdapter.getItemCount()) {
                    tabAdapter.setSelectedPosition(position);
                    tabLayout.smoothScrollToPosition(position);
                }
                if (pageChangeCallback != null) {
                    pageChangeCallback.onPageSelected(position);
                }
            }
        });
    }

    public TabAdapter<T> setAdapter(FragPageAdapterVp2<T> pageAdapter) {
        pageAdapter.viewPager = viewPager;
        viewPager.setAdapter(pageAdapter);
        tabAdapter = new TabAdapter<>(pageAdapter);
        tabAdapter.setInterceptClick(interceptPosition, interceptListener);
        if (tabLayout.getLayoutManager() == null) {
            tabLayout.setLayoutManager(new LinearLayoutManager(tabLayout.getContext(), RecyclerView.HORIZONTAL, false));
        }
        tabLayout.setAdapter(tabAdapter);
        return tabAdapter;
    }

    /** A click on the tab at position runs listener instead of showing its page. */
    public void setInterceptClick(int position, View.OnClickListener listener) {
        interceptPosition = position;
        interceptListener = listener;
        if (tabAdapter != null) {
            tabAdapter.setInterceptClick(position, listener);
        }
    }

    public void setPageChangeCallback(MyPageChangeCallback callback) {
        this.pageChangeCallback = callback;
    }
}
