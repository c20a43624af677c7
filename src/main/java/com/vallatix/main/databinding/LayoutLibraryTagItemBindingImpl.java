/*
 * Concrete binding for layout_library_tag_item with no variables and no observed fields, so each
 * binding pass only zeroes the dirty flag. mapBindings fills a six-slot array using the static id
 * table, with slot 0 holding the root RelativeLayout. The private constructor hands the slots to
 * the base class in the base class's parameter order. The constructor ends with invalidateAll,
 * which marks the binding dirty and requests a rebind, and hasPendingBindings stays true until
 * executeBindings clears the flag.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public class LayoutLibraryTagItemBindingImpl extends LayoutLibraryTagItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, not the base constructor's order: the constructor passes
        // bindings[4], [3], [5], [1] and [2] for arrow, count, divider, icon and text, so the icon
        // in slot 1 becomes the fourth view argument.
        sViewsWithIds.put(R.id.library_tag_icon, 1);
        sViewsWithIds.put(R.id.library_tag_text, 2);
        sViewsWithIds.put(R.id.library_tag_count, 3);
        sViewsWithIds.put(R.id.library_tag_arrow, 4);
        sViewsWithIds.put(R.id.library_tag_divider, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutLibraryTagItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutLibraryTagItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings treats any non-zero value as pending; the single bit 0x1
                // replaces the all-ones starting value.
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
            // Nothing is written to the views here; clearing the flags only ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
