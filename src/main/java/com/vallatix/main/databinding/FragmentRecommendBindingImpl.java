/*
 * Builds the fragment_recommend binding from an inflated view tree. The public constructor has
 * mapBindings collect views into a seven-slot array. The private one casts the slots into the
 * superclass fields, wraps the included shimmer layout, tags the root and schedules a first pass.
 * There are no variables or observed fields, so the dirty flag is the only state: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.vallatix.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public class FragmentRecommendBindingImpl extends FragmentRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_previous_page, 3);
        sViewsWithIds.put(R.id.icon_recommend_search, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recommend_recycler_view, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final com.vallatix.main.databinding.ItemBigcardShimmerHomeFindArticleBinding mboundView1;

    public FragmentRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            );
        // Slot 1 is not located by id, and its tag is cleared once mapping is done.
        this.bigcardShimmerGroup.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The included layout in slot 2 is optional: if present it is bound with
        // ItemBigcardShimmerHomeFindArticleBinding, otherwise the field stays null.
        Object temp___mboundView1 = bindings[2] != null ? com.vallatix.main.databinding.ItemBigcardShimmerHomeFindArticleBinding.bind((View) bindings[2]) : null;
        if (temp___mboundView1 != null) {
            mboundView1 = (com.vallatix.main.databinding.ItemBigcardShimmerHomeFindArticleBinding) temp___mboundView1;
        } else {
            mboundView1 = null;
        }
        // Tagging the root lets a later bind or DataBindingUtil.getBinding on the same view return
        // this instance. invalidateAll then requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags. requestRebind runs outside it.
        synchronized(this) {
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
        // Accepts any id and value and returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll then sets it to 0x1. Zero
     * means nothing pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
