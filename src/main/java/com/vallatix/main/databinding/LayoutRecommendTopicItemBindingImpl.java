/*
 * Gives typed access to the views of a recommended-topic item layout, which has no bound
 * variables. The public constructor has data binding's mapBindings fill an 11-slot array using the
 * ID table below. The private constructor casts each slot and passes the views to the superclass
 * constructor. The dirty flags are shared under a lock: invalidateAll sets them,
 * hasPendingBindings reads them, and executeBindings clears them, since there are no expressions
 * to evaluate.
 */
package com.vallatix.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatix.main.R;

public class LayoutRecommendTopicItemBindingImpl extends LayoutRecommendTopicItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view ID maps to its slot in the array that mapBindings fills. Slot 0 is not listed
        // here, and the constructor reads it as the card view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImage, 1);
        sViewsWithIds.put(R.id.gradientOverlay, 2);
        sViewsWithIds.put(R.id.timeText, 3);
        sViewsWithIds.put(R.id.topicCountTv, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.descriptionText, 6);
        sViewsWithIds.put(R.id.topic_detail_button, 7);
        sViewsWithIds.put(R.id.collect_img, 8);
        sViewsWithIds.put(R.id.share_img, 9);
        sViewsWithIds.put(R.id.feedback_img, 10);
    }

    public LayoutRecommendTopicItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers slots 0 through 10, which matches the highest index in the ID table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutRecommendTopicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields, which agrees with onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the card view's tag before setRootTag tags the root with this binding.
        this.cardView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first rebind pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because, with no variables, there is nothing else to
                // mark.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use when
        // writing them.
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
            // With no expressions bound, a rebind only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1 and a rebind clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
