/*
 * Binds one recommended-article card layout to an ArticleListData bean. The constructor pulls 22
 * view slots out of the inflated tree, passes them to the superclass, and then marks everything
 * dirty. setBean stores the bean and sets dirty bit 0x1. On the rebind pass, executeBindings takes
 * a snapshot of the bits and clears them. If bit 0x1 or the invalidate-all bit 0x2 was set, it
 * writes the bean's channel name into infoSourceName. The dirty-flag long is shared between
 * setters and the binding pass, so every access to it is guarded by synchronized(this).
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.BR;
import com.vallatix.main.R;

public class LayoutRecommendArticlesItemBindingImpl extends LayoutRecommendArticlesItemBinding {

    /**
     * Null because this layout has no include tags, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indices in the bindings array; slots 0 and 1 are absent because those
     * views are found through their binding tags instead of by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 21 are assigned here, so together with the tagged slots 0 and 1 the array
        // needs 22 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dynamicCardView, 2);
        sViewsWithIds.put(R.id.topic_infoview, 3);
        sViewsWithIds.put(R.id.topic_name_tv, 4);
        sViewsWithIds.put(R.id.topic_article_count, 5);
        sViewsWithIds.put(R.id.metadata_group, 6);
        sViewsWithIds.put(R.id.descriptionText, 7);
        sViewsWithIds.put(R.id.article_original_content, 8);
        sViewsWithIds.put(R.id.tv_original_title, 9);
        sViewsWithIds.put(R.id.tv_original_content, 10);
        sViewsWithIds.put(R.id.content_empty_view, 11);
        sViewsWithIds.put(R.id.content_container, 12);
        sViewsWithIds.put(R.id.bottom_infosource_group, 13);
        sViewsWithIds.put(R.id.info_source_logo, 14);
        sViewsWithIds.put(R.id.otherinfo_layout, 15);
        sViewsWithIds.put(R.id.icon_group, 16);
        sViewsWithIds.put(R.id.tv_count, 17);
        sViewsWithIds.put(R.id.subcribe_view, 18);
        sViewsWithIds.put(R.id.collect_img, 19);
        sViewsWithIds.put(R.id.share_img, 20);
        sViewsWithIds.put(R.id.feedback_img, 21);
    }

    /**
     * Walks the view tree once with mapBindings, producing an Object[] of 22 slots indexed as in
     * sViewsWithIds, and delegates to the private constructor.
     */
    public LayoutRecommendArticlesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 0 means this binding observes no observable fields, which is why
     * onFieldChange can always return false. Each cast must match the view type at that slot.
     */
    private LayoutRecommendArticlesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (com.vallatix.main.view.BulletTextListView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.vallatix.common.view.WrapImageTextView) bindings[7]
            , (com.vallatix.main.view.BigDynamicCardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // These two views were located by tag, so their tags are cleared once the references are
        // held.
        this.infoSourceName.setTag(null);
        this.itemView.setTag(null);
        setRootTag(root);
        // Forces the first binding pass, so infoSourceName gets its text even before any bean is
        // set.
        invalidateAll();
    }

    /**
     * Replaces the flags with only the invalidate bit 0x2 instead of OR-ing it in; that is enough
     * because executeBindings tests the combined mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is still set, that is, between a setter or
     * invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.bean is accepted; any other id returns false so the caller knows the variable does
     * not exist in this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bean == variableId) {
            setBean((com.vallatix.common.model.ArticleListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag, so the binding pass that sees bit 0x1 also sees the
     * new bean.
     */
    @Override
    public void setBean(@Nullable com.vallatix.common.model.ArticleListData Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bean property first, then schedules a rebind; the text view is
        // updated later in executeBindings, not here.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the rebind pass. Copying and zeroing the flags under the lock means a setBean
     * arriving during this pass sets a fresh bit and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallatix.common.model.ArticleListData Bean = mBean;
        java.lang.String beanChannelName = null;
        com.vallatix.common.model.SubscriptionChannel beanChannel = null;

        // The mask 0x3 covers both the bean bit and the invalidate bit. After setBean, 0x1 & 0x3 =
        // 1, so the channel name is read; after invalidateAll, 0x2 & 0x3 = 2, so the name is read
        // as well.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean or a null channel leaves beanChannelName null, so the text view is
                // cleared rather than a NullPointerException being thrown.
                if (Bean != null) {
                    // read bean.channel
                    beanChannel = Bean.getChannel();
                }


                if (beanChannel != null) {
                    // read bean.channel.name
                    beanChannelName = beanChannel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setText through the adapter rather than directly on the view, so the text view is
            // updated only when the value differs from what it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoSourceName, beanChannelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
