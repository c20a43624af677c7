/*
 * Binds the today-header layout by filling a seven-slot view array with mapBindings from two
 * static tables. Slot 0 is the root LinearLayout, slot 1 holds an included title-group layout
 * bound as its own child binding, and slots 2 to 6 hold views found by id. The constructor passes
 * those slots to the superclass, registers the child, marks everything dirty and requests a
 * rebind; executeBindings then clears the flags and forwards the pass to the child. All state is
 * one dirty-flag word guarded by synchronizing on this: bit 0 records a change reported by the
 * child and bit 1 a full invalidation.
 */
package com.vallatix.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatix.main.BR;
import com.vallatix.main.R;

public class LayoutTodayHeaderBindingImpl extends LayoutTodayHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The seven slots are the root at 0, the include at 1 and the five id'd views at 2 to 6.
        // setIncludes(0, ...) records that the include sits inside the view in slot 0 and lands in
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_topic_title_group"},
            new int[] {1},
            new int[] {com.vallatix.main.R.layout.layout_topic_title_group});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dailyReportView, 2);
        sViewsWithIds.put(R.id.topic_info_groupview, 3);
        sViewsWithIds.put(R.id.topic_info_title, 4);
        sViewsWithIds.put(R.id.topic_info_close, 5);
        sViewsWithIds.put(R.id.topic_desc_content, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutTodayHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of size 7 from the include and
        // id tables; the indices read in the private constructor must match those tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutTodayHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local fields the base class may observe; field 0 is the included
        // header binding, which onFieldChange dispatches.
        super(bindingComponent, root, 1
            , (com.vallatix.main.view.dailyreport.DateDailyView) bindings[2]
            , (com.vallatix.main.databinding.LayoutTopicTitleGroupBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Registers the child binding so this binding's lifecycle and rebind cycle reach it.
        setContainedBinding(this.headerTopicTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for mapping before setRootTag stores this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites any pending bit 0 instead of OR-ing it in; any
                // nonzero value is enough for hasPendingBindings to report work.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated here as well, since executeBindings forwards its pass to it.
        headerTopicTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, even when this
        // binding's own flags are 0.
        if (headerTopicTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The method stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerTopicTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderTopicTitle((com.vallatix.main.databinding.LayoutTopicTitleGroupBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification sets bit 0. Any narrower field id returns false and leaves the
     * flags unchanged.
     */
    private boolean onChangeHeaderTopicTitle(com.vallatix.main.databinding.LayoutTopicTitleGroupBinding HeaderTopicTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset before forwarding, so a change that arrives while the child
            // binds sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass.
        executeBindingsOn(headerTopicTitle);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerTopicTitle
    flag mapping end*/
}
