/*
 * Concrete binding for fragment_lib_tab_extract with no variables and no expressions. The
 * constructor has mapBindings collect the root and nine views into a ten-slot array, passes the
 * slots to the parent in its parameter order, and then invalidates. Because there is nothing to
 * evaluate, executeBindings only clears the dirty flag, and setVariable and onFieldChange do no
 * work.
 */
package com.welvinex.mylibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvinex.mylibrary.R;

public class FragmentLibTabExtractBindingImpl extends FragmentLibTabExtractBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so mapBindings is sized 10 for these nine ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.infosource_title_layout, 1);
        sViewsWithIds.put(R.id.infosource_article_count, 2);
        sViewsWithIds.put(R.id.tv_qie, 3);
        sViewsWithIds.put(R.id.infosource_article_search, 4);
        sViewsWithIds.put(R.id.single_refresh_layout, 5);
        sViewsWithIds.put(R.id.single_tab_recycler_view, 6);
        sViewsWithIds.put(R.id.multi_refresh_layout, 7);
        sViewsWithIds.put(R.id.multi_tab_recycler_view, 8);
        sViewsWithIds.put(R.id.view_empty_data, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrameLayout;

    public FragmentLibTabExtractBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLibTabExtractBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace of the order: the fourth view argument, multiRefreshLayout, takes bindings[7], and
        // the sixth, singleRefreshLayout, takes bindings[5]. A slot change in the table above must
        // be matched here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.vallatix.common.view.EmptyDataView) bindings[9]
            );
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag left on the root by inflation; setRootTag then stores this binding on
        // root.
        this.rootFrameLayout.setTag(null);
        setRootTag(root);
        // Starts out dirty, so a rebind is requested as soon as the binding is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is used; any nonzero value makes hasPendingBindings return true.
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
        // Accepts any variable id without storing it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole binding pass here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
