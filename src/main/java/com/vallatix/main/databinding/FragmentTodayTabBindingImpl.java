/*
 * Concrete binding for fragment_today_tab. mapBindings fills a 5-slot array, with the root in slot
 * 0 and four id-keyed views in slots 1 to 4. The constructor casts those slots into the parent's
 * fields. With no variables and no observed fields, the only state is one dirty flag, which
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package com.vallatix.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTodayTabBindingImpl extends FragmentTodayTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is left for the root, which has a binding tag instead of an entry here.
        sViewsWithIds.put(com.vallatix.main.R.id.view_pager, 1);
        sViewsWithIds.put(com.vallatix.main.R.id.all_empty_view, 2);
        sViewsWithIds.put(com.vallatix.main.R.id.daily_empty_view, 3);
        sViewsWithIds.put(com.vallatix.main.R.id.topic_empty_view, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentTodayTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTodayTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.vallatix.common.view.EmptyStateView) bindings[3]
            , (com.vallatix.common.view.EmptyStateView) bindings[4]
            , (com.vallatix.main.view.ConditionalVerticalViewPager2) bindings[1]
            );
        // The root FrameLayout stays private. Its tag is cleared because it was only needed to
        // locate the view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, meaning "rebind everything".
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is accepted and ignored.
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
            // Clearing the flag is the whole rebind, because the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
