/*
 * Concrete binding for fragment_topics_feed. A static table assigns view ids to slots 7–14 of the
 * array that mapBindings fills while walking the root. The constructor casts those slots into the
 * base-class fields and wraps five shimmer placeholder rows from slots 2–6 in
 * ItemShimmerHomeTopicBinding, then marks itself dirty and requests a rebind. The layout has no
 * variables or observed fields, so a binding pass only clears mDirtyFlags. That flag, guarded by
 * synchronized(this), is the state shared by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.vallatix.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatix.main.R;

public class FragmentTopicsFeedBindingImpl extends FragmentTopicsFeedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array; for example
        // R.id.refresh_layout lands in bindings[10], which the constructor later casts to
        // SmartRefreshLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.infosource_title_layout, 7);
        sViewsWithIds.put(R.id.infosource_tv_all, 8);
        sViewsWithIds.put(R.id.infosource_article_count, 9);
        sViewsWithIds.put(R.id.refresh_layout, 10);
        sViewsWithIds.put(R.id.headerLayout, 11);
        sViewsWithIds.put(R.id.tab_recycler_view, 12);
        sViewsWithIds.put(R.id.shimmerFrameLayout, 13);
        sViewsWithIds.put(R.id.view_empty_data, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeTopicBinding mboundView11;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeTopicBinding mboundView12;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeTopicBinding mboundView13;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeTopicBinding mboundView14;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeTopicBinding mboundView15;

    public FragmentTopicsFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the highest slot used is 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTopicsFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange below can
        // return false.
        super(bindingComponent, root, 0
            , (com.vallatix.common.view.TopicWelviNexHeader) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.vallatix.common.view.EmptyDataView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag frees the view's tag for use by the rest of the app once the view has
        // been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slots 2–6 hold the roots of the five shimmer item rows; a null slot leaves that field
        // null instead of failing in bind.
        Object containedBinding_1 = bindings[2];
        this.mboundView11 = containedBinding_1 != null ? com.vallatix.main.databinding.ItemShimmerHomeTopicBinding.bind((android.view.View) containedBinding_1) : null;
        Object containedBinding_2 = bindings[3];
        this.mboundView12 = containedBinding_2 != null ? com.vallatix.main.databinding.ItemShimmerHomeTopicBinding.bind((android.view.View) containedBinding_2) : null;
        Object containedBinding_3 = bindings[4];
        this.mboundView13 = containedBinding_3 != null ? com.vallatix.main.databinding.ItemShimmerHomeTopicBinding.bind((android.view.View) containedBinding_3) : null;
        Object containedBinding_4 = bindings[5];
        this.mboundView14 = containedBinding_4 != null ? com.vallatix.main.databinding.ItemShimmerHomeTopicBinding.bind((android.view.View) containedBinding_4) : null;
        Object containedBinding_5 = bindings[6];
        this.mboundView15 = containedBinding_5 != null ? com.vallatix.main.databinding.ItemShimmerHomeTopicBinding.bind((android.view.View) containedBinding_5) : null;
        // Stores this binding on the root so a later bind on the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists; any nonzero value means a binding pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; resetting the flag is the whole pass and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
