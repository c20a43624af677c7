/*
 * Builds the fragment_subscribe binding from an inflated tree. The public constructor has
 * mapBindings collect views into a 34-slot array. The private one casts the id-mapped slots into
 * the superclass fields and keeps the root FrameLayout and an inner LinearLayout. It also wraps up
 * to ten included shimmer rows, tags the root and requests a first pass. No variables or
 * observable fields are bound, so the dirty flag is the only state: invalidateAll sets it,
 * executeBindings resets it and hasPendingBindings reads it, all under the instance lock.
 */
package com.vallatix.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public class FragmentSubscribeBindingImpl extends FragmentSubscribeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The twenty-two views with ids take slots 12 to 33. For example, R.id.view_pager maps to
        // 30, so bindings[30] becomes viewPager. Slots 0 and 1 hold the root and the inner
        // LinearLayout, and slots 2 to 11 hold the ten included rows. None of those has an entry
        // here. That gives 2 + 10 + 22 = 34 slots.
        sViewsWithIds.put(R.id.appbar_layout, 12);
        sViewsWithIds.put(R.id.title_bar, 13);
        sViewsWithIds.put(R.id.subscribe_search_view, 14);
        sViewsWithIds.put(R.id.switch_card_type, 15);
        sViewsWithIds.put(R.id.main_manager_subscribe, 16);
        sViewsWithIds.put(R.id.tabRecyclerView, 17);
        sViewsWithIds.put(R.id.infosource_layout, 18);
        sViewsWithIds.put(R.id.infosource_all_read_tv, 19);
        sViewsWithIds.put(R.id.infosource_name_tv, 20);
        sViewsWithIds.put(R.id.infosource_img_all, 21);
        sViewsWithIds.put(R.id.channel_info_divider, 22);
        sViewsWithIds.put(R.id.infosource_article_count, 23);
        sViewsWithIds.put(R.id.ll_subscrib_filter, 24);
        sViewsWithIds.put(R.id.bigcard_all_read_tv, 25);
        sViewsWithIds.put(R.id.bigcard_subscribe_name_tv, 26);
        sViewsWithIds.put(R.id.bigcard_select_arrow, 27);
        sViewsWithIds.put(R.id.bigcard_divider, 28);
        sViewsWithIds.put(R.id.bigcard_article_count, 29);
        sViewsWithIds.put(R.id.view_pager, 30);
        sViewsWithIds.put(R.id.read_state_tab, 31);
        sViewsWithIds.put(R.id.empty_state_view, 32);
        sViewsWithIds.put(R.id.shimmerFrameLayout, 33);
    }
    /**
     * Slot 0 is kept as the root FrameLayout, and slot 1 (below) as the LinearLayout.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The include fields are named out of slot order. Those suffixed 11 to 19 take slots 2 to 10,
     * and mboundView110 takes slot 11. Each stays null when its slot is empty.
     */
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeSubsBinding mboundView11;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeSubsBinding mboundView110;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeSubsBinding mboundView12;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeSubsBinding mboundView13;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeSubsBinding mboundView14;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeSubsBinding mboundView15;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeSubsBinding mboundView16;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeSubsBinding mboundView17;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeSubsBinding mboundView18;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeSubsBinding mboundView19;

    public FragmentSubscribeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 34 must match the highest slot index in sViewsWithIds plus one. A smaller
        // array would leave no room for the shimmerFrameLayout in slot 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentSubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example,
        // appbarLayout comes from slot 12 and bigcardAllReadTv from slot 25. Reordering a cast
        // would hand a view to the wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (com.vallatix.common.view.EmptyStateView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.vallatix.main.view.SwitchTabView) bindings[31]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[30]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags on slots 0 and 1 are cleared once mapping is done, leaving those views with no
        // tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each included row is optional. If its slot holds a view, it is bound with
        // ItemShimmerHomeSubsBinding, otherwise the field is null.
        Object temp___mboundView11 = bindings[2] != null ? com.vallatix.main.databinding.ItemShimmerHomeSubsBinding.bind((View) bindings[2]) : null;
        if (temp___mboundView11 != null) {
            mboundView11 = (com.vallatix.main.databinding.ItemShimmerHomeSubsBinding) temp___mboundView11;
        } else {
            mboundView11 = null;
        }
        // Slot 11 goes to mboundView110, the last of the ten rows, although the field sits second
        // in this sequence.
        Object temp___mboundView110 = bindings[11] != null ? com.vallatix.main.databinding.ItemShimmerHomeSubsBinding.bind((View) bindings[11]) : null;
        if (temp___mboundView110 != null) {
            mboundView110 = (com.vallatix.main.databinding.ItemShimmerHomeSubsBinding) temp___mboundView110;
        } else {
            mboundView110 = null;
        }
        Object temp___mboundView12 = bindings[3] != null ? com.vallatix.main.databinding.ItemShimmerHomeSubsBinding.bind((View) bindings[3]) : null;
        if (temp___mboundView12 != null) {
            mboundView12 = (com.vallatix.main.databinding.ItemShimmerHomeSubsBinding) temp___mboundView12;
        } else {
            mboundView12 = null;
        }
        Object temp___mboundView13 = bindings[4] != null ? com.vallatix.main.databinding.ItemShimmerHomeSubsBinding.bind((View) bindings[4]) : null;
        if (temp___mboundView13 != null) {
            mboundView13 = (com.vallatix.main.databinding.ItemShimmerHomeSubsBinding) temp___mboundView13;
        } else {
            mboundView13 = null;
        }
        Object temp___mboundView14 = bindings[5] != null ? com.vallatix.main.databinding.ItemShimmerHomeSubsBinding.bind((View) bindings[5]) : null;
        if (temp___mboundView14 != null) {
            mboundView14 = (com.vallatix.main.databinding.ItemShimmerHomeSubsBinding) temp___mboundView14;
        } else {
            mboundView14 = null;
        }
        Object temp___mboundView15 = bindings[6] != null ? com.vallatix.main.databinding.ItemShimmerHomeSubsBinding.bind((View) bindings[6]) : null;
        if (temp___mboundView15 != null) {
            mboundView15 = (com.vallatix.main.databinding.ItemShimmerHomeSubsBinding) temp___mboundView15;
        } else {
            mboundView15 = null;
        }
        Object temp___mboundView16 = bindings[7] != null ? com.vallatix.main.databinding.ItemShimmerHomeSubsBinding.bind((View) bindings[7]) : null;
        if (temp___mboundView16 != null) {
            mboundView16 = (com.vallatix.main.databinding.ItemShimmerHomeSubsBinding) temp___mboundView16;
        } else {
            mboundView16 = null;
        }
        Object temp___mboundView17 = bindings[8] != null ? com.vallatix.main.databinding.ItemShimmerHomeSubsBinding.bind((View) bindings[8]) : null;
        if (temp___mboundView17 != null) {
            mboundView17 = (com.vallatix.main.databinding.ItemShimmerHomeSubsBinding) temp___mboundView17;
        } else {
            mboundView17 = null;
        }
        Object temp___mboundView18 = bindings[9] != null ? com.vallatix.main.databinding.ItemShimmerHomeSubsBinding.bind((View) bindings[9]) : null;
        if (temp___mboundView18 != null) {
            mboundView18 = (com.vallatix.main.databinding.ItemShimmerHomeSubsBinding) temp___mboundView18;
        } else {
            mboundView18 = null;
        }
        Object temp___mboundView19 = bindings[10] != null ? com.vallatix.main.databinding.ItemShimmerHomeSubsBinding.bind((View) bindings[10]) : null;
        if (temp___mboundView19 != null) {
            mboundView19 = (com.vallatix.main.databinding.ItemShimmerHomeSubsBinding) temp___mboundView19;
        } else {
            mboundView19 = null;
        }
        // Tagging the root lets a later bind or DataBindingUtil.getBinding on the same view return
        // this instance. invalidateAll then schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags. requestRebind runs after it is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero flag, including the initial all-ones value, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value and stores neither.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change is ever treated as needing a rebind. This matches the
        // local field count of 0 passed to the superclass.
        return false;
    }

    /**
     * Every bit is set until the constructor's invalidateAll sets the flag to 0x1. Zero means
     * nothing is pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // Only clears the flag. No view is updated, so hasPendingBindings returns false afterwards
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
