/*
 * Builds the concrete binding for the recommend-article layout, which has no variables or
 * expressions. mapBindings fills a 23-slot array. Slots 0 to 17 come from views tagged in the
 * layout, and slots 18 to 22 come from the id table. The private constructor hands six slots to
 * the parent and keeps the root and shimmerGroup. It wraps each included placeholder view in its
 * own item binding when that view's slot is filled. The only rebind state is mDirtyFlags, which
 * invalidateAll sets and executeBindings clears.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatix.common.view.EmptyDataView;
import com.vallatix.main.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentRecommendArticleBindingImpl extends FragmentRecommendArticleBinding  {

    // Views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Kept only here because the parent class declares no field for this group; it is filled from
     * slot 1.
     */
    @NonNull
    private final LinearLayout shimmerGroup;
    /**
     * Nullable because the constructor leaves it null when its slot is empty. shimmerItemN reads
     * slot N+2, so shimmerItem1 reads slot 3.
     */
    @Nullable
    private final ItemShimmerHomeFindArticleBinding shimmerItem1;
    @Nullable
    private final ItemShimmerHomeFindArticleBinding shimmerItem2;
    @Nullable
    private final ItemShimmerHomeFindArticleBinding shimmerItem3;
    @Nullable
    private final ItemShimmerHomeFindArticleBinding shimmerItem4;
    @Nullable
    private final ItemShimmerHomeFindArticleBinding shimmerItem5;
    @Nullable
    private final ItemShimmerHomeFindArticleBinding shimmerItem6;
    @Nullable
    private final ItemShimmerHomeFindArticleBinding shimmerItem7;
    @Nullable
    private final ItemShimmerHomeFindArticleBinding shimmerItem8;
    @Nullable
    private final ItemShimmerHomeFindArticleBinding shimmerItem9;
    @Nullable
    private final ItemShimmerHomeFindArticleBinding shimmerItem10;
    /**
     * multiShimmerItemN reads slot N+12. For example, multiShimmerItem5 reads slot 17, the last
     * slot in the tagged range.
     */
    @Nullable
    private final ItemMultiShimmerHomeFindArticleBinding multiShimmerItem1;
    @Nullable
    private final ItemMultiShimmerHomeFindArticleBinding multiShimmerItem2;
    @Nullable
    private final ItemMultiShimmerHomeFindArticleBinding multiShimmerItem3;
    @Nullable
    private final ItemMultiShimmerHomeFindArticleBinding multiShimmerItem4;
    @Nullable
    private final ItemMultiShimmerHomeFindArticleBinding multiShimmerItem5;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids start at 18 because slots 0 to 17 belong to tagged views. The top id slot is 22, so
        // the array size passed to mapBindings is 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 18);
        sViewsWithIds.put(R.id.tab_recycler_view, 19);
        sViewsWithIds.put(R.id.fl_change, 20);
        sViewsWithIds.put(R.id.shimmerFrameLayout, 21);
        sViewsWithIds.put(R.id.view_empty_data, 22);
    }

    public FragmentRecommendArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Any slot whose view mapBindings does not find stays null; the placeholder bindings below
        // rely on this.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Of these six, only multiShimmerGroup comes from the tagged range (slot 2). The other
        // five are views with ids in slots 18 to 22.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[20]
            , (LinearLayout) bindings[2]
            , (SmartRefreshLayout) bindings[18]
            , (ShimmerFrameLayout) bindings[21]
            , (RecyclerView) bindings[19]
            , (EmptyDataView) bindings[22]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the layout tag that let mapBindings place the root in slot 0.
        this.mboundView0.setTag(null);
        this.shimmerGroup = (LinearLayout) bindings[1];
        // Clears the binding tag that mapBindings read to put this view in slot 1.
        this.shimmerGroup.setTag(null);
        // included shimmer placeholders may be absent, so each is bound only when present
        this.shimmerItem1 = bindings[3] != null ? ItemShimmerHomeFindArticleBinding.bind((View) bindings[3]) : null;
        // shimmerItem10 reads slot 12, following the N+2 rule. Assignment order has no effect,
        // because each line reads only its own slot.
        this.shimmerItem10 = bindings[12] != null ? ItemShimmerHomeFindArticleBinding.bind((View) bindings[12]) : null;
        this.shimmerItem2 = bindings[4] != null ? ItemShimmerHomeFindArticleBinding.bind((View) bindings[4]) : null;
        this.shimmerItem3 = bindings[5] != null ? ItemShimmerHomeFindArticleBinding.bind((View) bindings[5]) : null;
        this.shimmerItem4 = bindings[6] != null ? ItemShimmerHomeFindArticleBinding.bind((View) bindings[6]) : null;
        this.shimmerItem5 = bindings[7] != null ? ItemShimmerHomeFindArticleBinding.bind((View) bindings[7]) : null;
        this.shimmerItem6 = bindings[8] != null ? ItemShimmerHomeFindArticleBinding.bind((View) bindings[8]) : null;
        this.shimmerItem7 = bindings[9] != null ? ItemShimmerHomeFindArticleBinding.bind((View) bindings[9]) : null;
        this.shimmerItem8 = bindings[10] != null ? ItemShimmerHomeFindArticleBinding.bind((View) bindings[10]) : null;
        this.shimmerItem9 = bindings[11] != null ? ItemShimmerHomeFindArticleBinding.bind((View) bindings[11]) : null;
        // Multi placeholders continue right after the ten single ones, in slots 13 to 17.
        this.multiShimmerItem1 = bindings[13] != null ? ItemMultiShimmerHomeFindArticleBinding.bind((View) bindings[13]) : null;
        this.multiShimmerItem2 = bindings[14] != null ? ItemMultiShimmerHomeFindArticleBinding.bind((View) bindings[14]) : null;
        this.multiShimmerItem3 = bindings[15] != null ? ItemMultiShimmerHomeFindArticleBinding.bind((View) bindings[15]) : null;
        this.multiShimmerItem4 = bindings[16] != null ? ItemMultiShimmerHomeFindArticleBinding.bind((View) bindings[16]) : null;
        this.multiShimmerItem5 = bindings[17] != null ? ItemMultiShimmerHomeFindArticleBinding.bind((View) bindings[17]) : null;
        // The parent constructor assigned multiShimmerGroup, so its binding tag is cleared here,
        // after super has returned.
        this.multiShimmerGroup.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Leaves a pending pass, so hasPendingBindings is true until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id or value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
