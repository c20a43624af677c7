/*
 * Builds the extract item binding by mapping a LinearLayout tree once, passing the found views to
 * the parent class and scheduling a binding pass. The layout has no variables or observed fields,
 * so executeBindings only clears the dirty flag. The dirty flag is read and written under the
 * instance lock.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.view.FlowLayout;
import com.vallatix.main.R;

public class LayoutHomeLibExtractItem2BindingImpl extends LayoutHomeLibExtractItem2Binding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a slot in the bindings array; slot 0 is held for the root, so six ids need the
     * size of seven given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.info_source_time, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.info_source_desc, 3);
        sViewsWithIds.put(R.id.flow_layout, 4);
        sViewsWithIds.put(R.id.info_source_logo, 5);
        sViewsWithIds.put(R.id.info_source_title, 6);
    }

    public LayoutHomeLibExtractItem2BindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutHomeLibExtractItem2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // flow_layout was given slot 4, so bindings[4] is cast to FlowLayout and becomes
        // flowLayout, the first view argument; line, at slot 2, is cast only to View.
        super(bindingComponent, root, 0, (FlowLayout) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[6], (View) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // After the root's tag is cleared, setRootTag stores this binding on the root, and
        // invalidateAll marks it dirty and requests the first pass.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1L is the only dirty bit, because there are no variables whose changes would need
            // their own bits.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        // Nothing is written to the views, so a pass ends with the flag at 0 and
        // hasPendingBindings returning false until the next invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
