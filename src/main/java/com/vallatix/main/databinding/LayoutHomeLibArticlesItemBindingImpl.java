/*
 * Builds the article item binding by mapping the view tree once, passing the found views up to the
 * parent class and marking itself dirty. The layout declares no variables or observed fields, so a
 * binding pass only resets the dirty flag and never writes to a view. Every read and write of
 * mDirtyFlags holds the instance lock.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public class LayoutHomeLibArticlesItemBindingImpl extends LayoutHomeLibArticlesItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot that mapBindings fills; slot 0 is the root, so seven ids need
     * an array of eight, which is the size the constructor passes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings already reports work before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.info_source_time, 1);
        sViewsWithIds.put(R.id.right_iv_icon1, 2);
        sViewsWithIds.put(R.id.info_source_logo, 3);
        sViewsWithIds.put(R.id.info_source_title, 4);
        sViewsWithIds.put(R.id.info_source_desc, 5);
        sViewsWithIds.put(R.id.tv_author_name, 6);
        sViewsWithIds.put(R.id.info_source_read_percent, 7);
    }

    public LayoutHomeLibArticlesItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutHomeLibArticlesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are matched by slot, not by position: info_source_desc was given slot 5, so
        // bindings[5] becomes infoSourceDesc, the first view argument.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4],
                (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[6]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        // setRootTag records this binding on the root so a later lookup from that view finds it;
        // invalidateAll then schedules the first binding pass.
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
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are stored, and the result is true whatever the id.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
