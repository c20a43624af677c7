/*
 * Concrete binding for fragment_today. mapBindings fills an 11-slot array from the root, and the
 * include table places the layout_topic_title_group binding directly into slot 5. The sticky title
 * binding is the one nested binding whose state this class tracks. Its pending work counts as this
 * binding's, its changes set flag 0x1, invalidateAll cascades to it, and executeBindings runs it.
 * This layout has no expressions of its own to evaluate.
 */
package com.vallatix.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.BR;

public class FragmentTodayBindingImpl extends FragmentTodayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots. The include entry says the view in slot 1 contains
        // layout_topic_title_group, and mapBindings puts that layout's binding object in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_topic_title_group"},
            new int[] {5},
            new int[] {com.vallatix.main.R.layout.layout_topic_title_group});
        // The id-keyed views take slot 3 and slots 6 through 10. Slots 0, 1, 2 and 4 come from
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vallatix.main.R.id.layout_tab_top_search, 3);
        sViewsWithIds.put(com.vallatix.main.R.id.refresh_all_layout, 6);
        sViewsWithIds.put(com.vallatix.main.R.id.recycler_view, 7);
        sViewsWithIds.put(com.vallatix.main.R.id.view_empty_data, 8);
        sViewsWithIds.put(com.vallatix.main.R.id.bottom_recommend_view, 9);
        sViewsWithIds.put(com.vallatix.main.R.id.bottom_shadow_view, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHomeTopicBinding mboundView2;

    public FragmentTodayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: slot 0 for the root through slot 10 for bottomShadowView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTodayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field. onFieldChange handles it as id 0, the sticky
        // title binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (com.vallatix.main.view.OneShotShimmerTextView) bindings[10]
            , bindings[3] != null ? com.vallatix.main.databinding.LayoutTabTopSearchBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (com.vallatix.main.databinding.LayoutTopicTitleGroupBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (com.vallatix.common.view.EmptyTopicStateView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 4 is the topic placeholder view inside the shimmer layout. It is wrapped only if it
        // was found.
        this.mboundView2 = bindings[4] != null ? com.vallatix.main.databinding.ItemShimmerHomeTopicBinding.bind((android.view.View) bindings[4]) : null;
        // Registers this binding as the container of the sticky title binding, so the child's
        // rebind requests go through this one.
        setContainedBinding(this.stickyTopicTitle);
        this.stickyTopicTitleContainer.setTag(null);
        this.topicShimmerFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag for rebinding everything, and 0x1 is left for changes reported
                // by the sticky title.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next executeBindings has pending work to pass on to
        // it.
        stickyTopicTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as this binding's, so anyone waiting for bindings to
        // settle also waits for the sticky title.
        if (stickyTopicTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes LiveData with the same lifecycle as this one.
        stickyTopicTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStickyTopicTitle((com.vallatix.main.databinding.LayoutTopicTitleGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStickyTopicTitle(com.vallatix.main.databinding.LayoutTopicTitleGroupBinding StickyTopicTitle, int fieldId) {
        // Only a whole-binding change (BR._all) sets flag 0x1, and any other field id returns
        // false without scheduling anything. For example, flags at 0 become 0x1, and
        // hasPendingBindings then returns true.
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
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared.
        executeBindingsOn(stickyTopicTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stickyTopicTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
