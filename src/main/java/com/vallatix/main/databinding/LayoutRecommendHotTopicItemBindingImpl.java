/*
 * Implements the hot-topic card binding, which holds no variables of its own and acts only as a
 * parent for three included card-item bindings. The constructor maps 8 slots, registers the three
 * children as contained bindings, and marks everything dirty. Invalidation, pending checks and
 * lifecycle owners are passed on to each child. A change reported by a child sets that child's
 * dirty bit through onFieldChange. executeBindings then clears all bits and makes each child run
 * its own pending bindings.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.BR;
import com.vallatix.main.R;

public class LayoutRecommendHotTopicItemBindingImpl extends LayoutRecommendHotTopicItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total; setIncludes tells mapBindings that the view at slot 1 holds three
        // include tags, whose bindings go into slots 2, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_hot_topiccard_item", "layout_hot_topiccard_item", "layout_hot_topiccard_item"},
            new int[] {2, 3, 4},
            new int[] {R.layout.layout_hot_topiccard_item,
                R.layout.layout_hot_topiccard_item,
                R.layout.layout_hot_topiccard_item});
        // Slots 5 to 7 are found by id, slot 0 is the tagged root, and slot 1 is the tagged
        // container, which completes indices 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hot_topic_title, 5);
        sViewsWithIds.put(R.id.feedback_img, 6);
        sViewsWithIds.put(R.id.topic_more_button, 7);
    }

    public LayoutRecommendHotTopicItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutRecommendHotTopicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 3 because the three child bindings are tracked as local fields
        // 0 to 2. Slots 2 to 4 already hold child binding objects, not views, created from the
        // include information.
        super(bindingComponent, root, 3
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.vallatix.main.databinding.LayoutHotTopiccardItemBinding) bindings[2]
            , (com.vallatix.main.databinding.LayoutHotTopiccardItemBinding) bindings[3]
            , (com.vallatix.main.databinding.LayoutHotTopiccardItemBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.cardView.setTag(null);
        // Each child becomes a contained binding so that its changes are reported back to this
        // binding's onFieldChange.
        setContainedBinding(this.contentGroup1);
        setContainedBinding(this.contentGroup2);
        setContainedBinding(this.contentGroup3);
        this.contentGroupContainer.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit 0x8 and cascades the invalidation into each child so that the
        // whole tree binds on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        contentGroup1.invalidateAll();
        contentGroup2.invalidateAll();
        contentGroup3.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any of the three children still has work pending, checking
     * this binding's own flags first.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentGroup1.hasPendingBindings()) {
            return true;
        }
        if (contentGroup2.hasPendingBindings()) {
            return true;
        }
        if (contentGroup3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same owner down so that the included layouts observe LiveData with the same
     * lifecycle as the parent.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentGroup1.setLifecycleOwner(lifecycleOwner);
        contentGroup2.setLifecycleOwner(lifecycleOwner);
        contentGroup3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The local field ids do not follow the group numbering: 0 is contentGroup2, 1 is
     * contentGroup3 and 2 is contentGroup1, matching dirty bits 0x1, 0x2 and 0x4. An unknown id
     * returns false and nothing is rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentGroup2((com.vallatix.main.databinding.LayoutHotTopiccardItemBinding) object, fieldId);
            case 1 :
                return onChangeContentGroup3((com.vallatix.main.databinding.LayoutHotTopiccardItemBinding) object, fieldId);
            case 2 :
                return onChangeContentGroup1((com.vallatix.main.databinding.LayoutHotTopiccardItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentGroup2(com.vallatix.main.databinding.LayoutHotTopiccardItemBinding ContentGroup2, int fieldId) {
        // Only a whole-binding change (BR._all) marks the child dirty; changes to a single
        // property of the child are ignored here, and false is returned.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentGroup3(com.vallatix.main.databinding.LayoutHotTopiccardItemBinding ContentGroup3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentGroup1(com.vallatix.main.databinding.LayoutHotTopiccardItemBinding ContentGroup1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * This binding has no expressions of its own, so after it clears the flags its only work is to
     * run each child's bindings in place, keeping the children in step with the parent pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentGroup1);
        executeBindingsOn(contentGroup2);
        executeBindingsOn(contentGroup3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentGroup2
        flag 1 (0x2L): contentGroup3
        flag 2 (0x4L): contentGroup1
        flag 3 (0x8L): null
    flag mapping end*/
}
