/*
 * Builds the data binding for the find-tab layout, which has no variables or expressions. The
 * public constructor has mapBindings walk the view tree into a five-slot array. The private
 * constructor passes slots 1 to 4 to the parent class, keeps slot 0 as the root and then calls
 * invalidateAll to schedule a first pass. Since nothing is bound, executeBindings only clears
 * mDirtyFlags, and mDirtyFlags is the only thing hasPendingBindings reads.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.vallatix.main.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentFindtabBindingImpl extends FragmentFindtabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id names the array slot that mapBindings fills with that view; slot 0 is kept for
        // the root, so the ids take 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_card_type, 1);
        sViewsWithIds.put(R.id.create_channel, 2);
        sViewsWithIds.put(R.id.main_top_tab, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    // Views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentFindtabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 must be one more than the highest slot in sViewsWithIds; a slot whose view is
        // not found stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFindtabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order:
        // create_channel is slot 2 but comes first.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TabLayout) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (ViewPager2) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that let mapBindings put this view in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
