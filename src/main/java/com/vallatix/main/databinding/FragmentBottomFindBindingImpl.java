/*
 * Concrete binding for fragment_bottom_find. One mapBindings pass fills a 28-slot array. The base
 * fields receive the twelve views that have public handles, and fifteen shimmer placeholder rows
 * are each wrapped in their own item binding when their slot is filled. Slot 0 is the
 * SmartRefreshLayout root, and slots 1 and 2 are LinearLayouts that are not in the id table. Slots
 * 3 to 17 are the placeholder roots and slots 18 to 27 are the views with ids. No variables are
 * bound, so the dirty flag only tracks whether a rebind is pending.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public class FragmentBottomFindBindingImpl extends FragmentBottomFindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids start at slot 18 because slots 0 to 17 are taken by the root, the two
        // LinearLayouts and the fifteen placeholder rows. 18 plus 10 ids gives 28, the array size
        // passed below.
        sViewsWithIds.put(R.id.viewGrop, 18);
        sViewsWithIds.put(R.id.appBarLayout, 19);
        sViewsWithIds.put(R.id.infosource_title_layout, 20);
        sViewsWithIds.put(R.id.infosource_article_count, 21);
        sViewsWithIds.put(R.id.style_switch, 22);
        sViewsWithIds.put(R.id.fl_change, 23);
        sViewsWithIds.put(R.id.tab_recycler_view, 24);
        sViewsWithIds.put(R.id.shadow_view, 25);
        sViewsWithIds.put(R.id.shimmerFrameLayout, 26);
        sViewsWithIds.put(R.id.view_empty_data, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The item bindings are nullable because each one is created only when its slot in the array
     * is non-null.
     */
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding mboundView11;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding mboundView110;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding mboundView12;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding mboundView13;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding mboundView14;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding mboundView15;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding mboundView16;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding mboundView17;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding mboundView18;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding mboundView19;
    /**
     * The five multi-row placeholders use a different item binding type from the ten single-row
     * ones above. They take slots 13 to 17.
     */
    @Nullable
    private final com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding mboundView2;
    @Nullable
    private final com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding mboundView21;
    @Nullable
    private final com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding mboundView22;
    @Nullable
    private final com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding mboundView23;
    @Nullable
    private final com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding mboundView24;

    public FragmentBottomFindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once, and the private constructor only reads the
        // array it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentBottomFindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the base constructor's parameter order. Several have shared widget
        // types, so a swap would compile and bind the wrong view. For example, multiShimmerGroup
        // takes slot 2 and refreshLayout takes slot 0.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.view.View) bindings[25]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.vallatix.common.view.EmptyDataView) bindings[27]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[18]
            );
        // This second LinearLayout has no public field and is kept only here. Its tag is cleared
        // like the other tracked views.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // included shimmer placeholders are bound from their root views when present
        this.mboundView11 = (bindings[3] != null) ? com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding.bind((android.view.View) bindings[3]) : null;
        // The slots do not follow the field names. Slots 3 to 11 feed mboundView11 to
        // mboundView19, and slot 12 feeds mboundView110, the tenth single-row placeholder.
        this.mboundView110 = (bindings[12] != null) ? com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding.bind((android.view.View) bindings[12]) : null;
        this.mboundView12 = (bindings[4] != null) ? com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView13 = (bindings[5] != null) ? com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView14 = (bindings[6] != null) ? com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView15 = (bindings[7] != null) ? com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView16 = (bindings[8] != null) ? com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView17 = (bindings[9] != null) ? com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding.bind((android.view.View) bindings[9]) : null;
        this.mboundView18 = (bindings[10] != null) ? com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding.bind((android.view.View) bindings[10]) : null;
        this.mboundView19 = (bindings[11] != null) ? com.vallatix.main.databinding.ItemShimmerHomeFindArticleBinding.bind((android.view.View) bindings[11]) : null;
        // mboundView2 is a placeholder row in slot 13 and is unrelated to multiShimmerGroup, which
        // is slot 2.
        this.mboundView2 = (bindings[13] != null) ? com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding.bind((android.view.View) bindings[13]) : null;
        this.mboundView21 = (bindings[14] != null) ? com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding.bind((android.view.View) bindings[14]) : null;
        this.mboundView22 = (bindings[15] != null) ? com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding.bind((android.view.View) bindings[15]) : null;
        this.mboundView23 = (bindings[16] != null) ? com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding.bind((android.view.View) bindings[16]) : null;
        this.mboundView24 = (bindings[17] != null) ? com.vallatix.main.databinding.ItemMultiShimmerHomeFindArticleBinding.bind((android.view.View) bindings[17]) : null;
        // These two views are read through base fields, which the super call has already assigned,
        // so their tags can only be cleared after it.
        this.multiShimmerGroup.setTag(null);
        this.refreshLayout.setTag(null);
        // setRootTag records this binding on root, so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the count passed to super is 0, so no field
        // change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound to views, so a binding pass only resets the flag. The
            // included item bindings are not executed from here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
