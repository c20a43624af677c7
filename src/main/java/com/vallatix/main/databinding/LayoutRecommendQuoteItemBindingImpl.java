/*
 * Implements the quote card binding with no variables and no expressions. The constructor maps 12
 * view slots, passes them to the superclass, and requests a first pass. That pass only clears the
 * single invalidate bit, so the pending state ends as soon as one rebind has run. All content is
 * set by callers through the view fields.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public class LayoutRecommendQuoteItemBindingImpl extends LayoutRecommendQuoteItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags in this layout, so no nested bindings are created.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 are found by id; slot 0 is the tagged root card, so mapBindings needs 12
        // entries.
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.tv_tips, 2);
        sViewsWithIds.put(R.id.quote_text, 3);
        sViewsWithIds.put(R.id.quote_desc, 4);
        sViewsWithIds.put(R.id.quote_resc, 5);
        sViewsWithIds.put(R.id.btn_go_detail, 6);
        sViewsWithIds.put(R.id.iv_author_avatar, 7);
        sViewsWithIds.put(R.id.tv_channel_name, 8);
        sViewsWithIds.put(R.id.iv_subscribe, 9);
        sViewsWithIds.put(R.id.share_img, 10);
        sViewsWithIds.put(R.id.feedback_img, 11);
    }

    public LayoutRecommendQuoteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 0 means nothing is observed, which is why onFieldChange always
     * returns false.
     */
    private LayoutRecommendQuoteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.vallatix.main.view.HighlightTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // The root card was found through its binding tag, and that tag is cleared once the
        // reference is held.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the only flag there is, 0x1, so hasPendingBindings returns true until the next
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * There is nothing to write to the views, so clearing the flags under the lock is the whole
     * pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
