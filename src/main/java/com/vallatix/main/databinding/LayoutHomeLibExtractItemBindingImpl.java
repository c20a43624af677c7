/*
 * Builds the extract item binding over a LinearLayout root by mapping fourteen views in one pass,
 * passing them to the parent class and scheduling a binding pass. The layout declares no variables
 * or observed fields, so executeBindings only clears the dirty flag, and setVariable stores
 * nothing. The dirty flag is guarded by the instance lock.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public class LayoutHomeLibExtractItemBindingImpl extends LayoutHomeLibExtractItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 14 to the view ids, and slot 0 holds the root; that is why the
     * constructor asks mapBindings for an array of fifteen.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 is nonzero, so the binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.info_source_logo, 1);
        sViewsWithIds.put(R.id.info_source_title, 2);
        sViewsWithIds.put(R.id.infosource_article_count, 3);
        sViewsWithIds.put(R.id.tvMsgp, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.tvMsg, 6);
        sViewsWithIds.put(R.id.tvMsgp2, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.tvMsg2, 9);
        sViewsWithIds.put(R.id.tvMsgp3, 10);
        sViewsWithIds.put(R.id.line3, 11);
        sViewsWithIds.put(R.id.tvMsg3, 12);
        sViewsWithIds.put(R.id.info_source_address, 13);
        sViewsWithIds.put(R.id.info_source_time, 14);
    }

    public LayoutHomeLibExtractItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LayoutHomeLibExtractItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot order. info_source_address
        // sits in slot 13 but comes first, and tvMsgp2 from slot 7 is cast to RelativeLayout as
        // the next-to-last argument.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[13], (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (View) bindings[5],
                (View) bindings[8], (View) bindings[11], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[12], (RelativeLayout) bindings[4], (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        // Stores this binding on the root view for later lookups, then invalidateAll sets the
        // dirty flag and asks for a binding pass.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // With no observed fields, no field change ever triggers a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        // The only work in a pass is clearing the flag, so after it runs hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
