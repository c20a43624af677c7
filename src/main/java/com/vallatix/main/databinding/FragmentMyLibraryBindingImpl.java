/*
 * Concrete binding for fragment_my_library. One mapBindings pass fills a 14-slot array. The
 * thirteen views with ids go to the base fields, and the FrameLayout root stays here. The layout
 * has no variables or observed fields, so the dirty flag only records whether a binding pass is
 * pending, and running the pass just clears it.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public class FragmentMyLibraryBindingImpl extends FragmentMyLibraryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 13 in the order listed. Slot 0 is the FrameLayout root, which gives
        // the array size of 14 used below.
        sViewsWithIds.put(R.id.upload_view, 1);
        sViewsWithIds.put(R.id.upload_icon, 2);
        sViewsWithIds.put(R.id.library_search, 3);
        sViewsWithIds.put(R.id.article_enter_view, 4);
        sViewsWithIds.put(R.id.article_icon, 5);
        sViewsWithIds.put(R.id.article_num, 6);
        sViewsWithIds.put(R.id.extract_enter_view, 7);
        sViewsWithIds.put(R.id.extract_icon, 8);
        sViewsWithIds.put(R.id.extract_num, 9);
        sViewsWithIds.put(R.id.library_tag_layout, 10);
        sViewsWithIds.put(R.id.library_add_tag, 11);
        sViewsWithIds.put(R.id.library_tag_recyclerview, 12);
        sViewsWithIds.put(R.id.childFragmentContainer, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMyLibraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once, and the private constructor only reads the
        // array it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMyLibraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot here must match the table above. For example, articleEnterView takes slot 4,
        // which is R.id.article_enter_view, and uploadView takes slot 1, which is
        // R.id.upload_view.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. While it is set, hasPendingBindings returns true.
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
        // No fields are observed, because the count passed to super is 0, so no change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
