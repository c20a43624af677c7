/*
 * Concrete binding for fragment_subscribe_feed. A static table maps five view ids to slots 16
 * through 20 of a 21-slot array, and mapBindings fills that array by walking the root view. The
 * private constructor casts the slots into the parent's public fields and wraps twelve placeholder
 * views in their own item bindings. The layout declares no variables and observes no fields, so
 * the rebind cycle comes down to one flag: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.vallatix.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSubscribeFeedBindingImpl extends FragmentSubscribeFeedBinding {

    /**
     * No include tags need resolving in this layout, so mapBindings gets null for the includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 15 go to views that mapBindings finds by their binding tags, and these
        // id-keyed entries take the slots after them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vallatix.main.R.id.refresh_layout, 16);
        sViewsWithIds.put(com.vallatix.main.R.id.headerLayout, 17);
        sViewsWithIds.put(com.vallatix.main.R.id.tab_recycler_view, 18);
        sViewsWithIds.put(com.vallatix.main.R.id.shimmerFrameLayout, 19);
        sViewsWithIds.put(com.vallatix.main.R.id.view_empty_data, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeArticleBinding mboundView11;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeArticleBinding mboundView12;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeArticleBinding mboundView13;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeArticleBinding mboundView14;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeArticleBinding mboundView15;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeArticleBinding mboundView16;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeArticleBinding mboundView17;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeArticleBinding mboundView18;
    @Nullable
    private final com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding mboundView2;
    @Nullable
    private final com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding mboundView21;
    @Nullable
    private final com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding mboundView22;
    @Nullable
    private final com.vallatix.main.databinding.ItemBigcardShimmerHomeFindArticleBinding mboundView3;

    /**
     * 21 is the array length: one slot for each indexed view, from 0 for the root up to 20 for
     * viewEmptyData.
     */
    public FragmentSubscribeFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentSubscribeFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. With nothing observed, onFieldChange has no
        // case to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.vallatix.common.view.SubscribeWelviNexHeader) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[16]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.vallatix.common.view.EmptyDataView) bindings[20]
            );
        // The tag marked this view for mapBindings, and once the view is found it is set back to
        // null.
        this.bigcardShimmerGroup.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slots 4 through 11 are the eight article placeholders. A null slot leaves its field null
        // instead of calling bind on a missing view.
        this.mboundView11 = bindings[4] != null ? com.vallatix.main.databinding.ItemShimmerHomeArticleBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView12 = bindings[5] != null ? com.vallatix.main.databinding.ItemShimmerHomeArticleBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView13 = bindings[6] != null ? com.vallatix.main.databinding.ItemShimmerHomeArticleBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView14 = bindings[7] != null ? com.vallatix.main.databinding.ItemShimmerHomeArticleBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView15 = bindings[8] != null ? com.vallatix.main.databinding.ItemShimmerHomeArticleBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView16 = bindings[9] != null ? com.vallatix.main.databinding.ItemShimmerHomeArticleBinding.bind((android.view.View) bindings[9]) : null;
        this.mboundView17 = bindings[10] != null ? com.vallatix.main.databinding.ItemShimmerHomeArticleBinding.bind((android.view.View) bindings[10]) : null;
        this.mboundView18 = bindings[11] != null ? com.vallatix.main.databinding.ItemShimmerHomeArticleBinding.bind((android.view.View) bindings[11]) : null;
        // Slots 12 to 14 hold the three multi-article placeholders, and slot 15 holds the big-card
        // placeholder.
        this.mboundView2 = bindings[12] != null ? com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding.bind((android.view.View) bindings[12]) : null;
        this.mboundView21 = bindings[13] != null ? com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding.bind((android.view.View) bindings[13]) : null;
        this.mboundView22 = bindings[14] != null ? com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding.bind((android.view.View) bindings[14]) : null;
        this.mboundView3 = bindings[15] != null ? com.vallatix.main.databinding.ItemBigcardShimmerHomeFindArticleBinding.bind((android.view.View) bindings[15]) : null;
        this.multiShimmerGroup.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // object.
        setRootTag(root);
        // Leaves one rebind pending after construction. When it runs, it only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed in, because 0x1, meaning "rebind
                // everything", is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so the id and the value are ignored and every call returns
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same monitor as invalidateAll and hasPendingBindings. With no
            // expressions in the layout, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
