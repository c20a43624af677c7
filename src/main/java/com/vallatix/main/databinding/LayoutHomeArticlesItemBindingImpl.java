/*
 * Concrete article-item binding: it locates the layout's views, records pending changes in a
 * dirty-flag bitmask, and copies ArticleListData values into six views when bindings run. The
 * constructor maps views into a 22-slot array, passes them to the parent, clears the lookup tags
 * and calls invalidateAll. setBean and invalidateAll set bits under the object lock and request a
 * rebind. executeBindings snapshots and clears the bits, reads the bean once, derives text, colors
 * and visibility, and writes them. Bit 0x1 means the bean changed and 0x2 means a full rebind, and
 * the write step runs when either bit is set.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallatix.framework.utils.TimeUtils;
import com.vallatix.main.BR;
import com.vallatix.main.R;

public class LayoutHomeArticlesItemBindingImpl extends LayoutHomeArticlesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 7 to 21 for views that have an id but no binding
        // expression; slots 0 to 6 are the expression-bearing views, which mapBindings finds by
        // their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_source_logo, 7);
        sViewsWithIds.put(R.id.info_source_dot, 8);
        sViewsWithIds.put(R.id.info_source_article_image, 9);
        sViewsWithIds.put(R.id.linearLayout_left, 10);
        sViewsWithIds.put(R.id.info_source_read_percent, 11);
        sViewsWithIds.put(R.id.tv_count1, 12);
        sViewsWithIds.put(R.id.icon_group, 13);
        sViewsWithIds.put(R.id.tv_count, 14);
        sViewsWithIds.put(R.id.huiju_title, 15);
        sViewsWithIds.put(R.id.huiji_infosource_infos, 16);
        sViewsWithIds.put(R.id.huiju_icon_group, 17);
        sViewsWithIds.put(R.id.huiju_tv_count, 18);
        sViewsWithIds.put(R.id.huiju_article_image, 19);
        sViewsWithIds.put(R.id.huiju_article_title, 20);
        sViewsWithIds.put(R.id.info_source_article_progress, 21);
    }

    /**
     * Starts with every bit set, and invalidateAll resets it to 0x2 in the constructor. Every read
     * and write happens inside synchronized(this), so a change made while bindings run is kept for
     * the next pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutHomeArticlesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count (indexes 0 to 21) that mapBindings fills; it must cover the largest
        // index in sViewsWithIds and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutHomeArticlesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot for the parent field in the same position: for example, slot 0
        // is itemView and slot 16 is huijiInfosourceInfos. A slot out of step with the layout
        // gives the wrong view or a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Clears the tags that mapBindings used to find the bound views, which frees those tags
        // for other use.
        this.huijuArticleGroup.setTag(null);
        this.iconTriangle.setTag(null);
        this.infoSourceDesc.setTag(null);
        this.infoSourceName.setTag(null);
        this.infoSourceTime.setTag(null);
        this.infoSourceTitle.setTag(null);
        this.itemView.setTag(null);
        // Stores this binding on the root so that binding lookups on that view return it.
        setRootTag(root);
        // Forces one full bind even if setBean is never called, so the null-bean defaults reach
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x2 alone already selects every write in executeBindings, so
        // dropping a pending 0x1 loses nothing.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial full-invalidate bit, means executeBindings
            // has not yet run for the latest change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The bean is the only variable in this layout: any other id returns false and leaves the
        // binding untouched, and a non-ArticleListData object fails the cast.
        if (BR.bean == variableId) {
            setBean((com.vallatix.common.model.ArticleListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.vallatix.common.model.ArticleListData Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 marks the bean as changed. notifyPropertyChanged informs listeners of the
            // bindable property, and requestRebind schedules executeBindings instead of writing
            // the views now.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a setBean that arrives afterwards sets
        // fresh bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleAuthSrc = null;
        com.vallatix.common.model.ArticleListData bean = mBean;
        boolean recommendArticleNull = false;
        java.lang.String timeAgoStr = null;
        int articleEyeColorAuthSrc = 0;
        int articleEyeColor = 0;
        int recommendArticleVisibility = 0;
        java.lang.Object recommendArticle = null;
        long pubTime = 0;
        boolean hasRead = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the locals keep their defaults. recommendArticle stays null,
                // which gives GONE, and the null description is set as the text. pubTime 0 is
                // passed to formatTimeAgo, and hasRead false selects color_E5000000.
                if (bean != null) {
                    // read bean.recommendArticle
                    recommendArticle = bean.getRecommend_article();
                    // read bean.description
                    articleAuthSrc = bean.getDescription();
                    // read bean.pubTime
                    pubTime = bean.getPub_time();
                    // read bean.hasRead
                    hasRead = bean.getHas_read();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasRead) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read recommendArticleNull
                recommendArticleNull = (recommendArticle) == (null);


                // read TimeUtils.INSTANCE.formatTimeAgo(bean.pubTime)
                timeAgoStr = TimeUtils.INSTANCE.formatTimeAgo(pubTime);
                // read hasRead ? @color/color_66000000 : @color/color_E5000000
                articleEyeColorAuthSrc = ((hasRead) ? (getColorFromResource(infoSourceName, R.color.color_66000000)) : (getColorFromResource(infoSourceName, R.color.color_E5000000)));
                // read hasRead ? @color/color_66000000 : @color/color_E5000000
                articleEyeColor = ((hasRead) ? (getColorFromResource(infoSourceTitle, R.color.color_66000000)) : (getColorFromResource(infoSourceTitle, R.color.color_E5000000)));
            if((dirtyFlags & 0x3L) != 0) {
                if(recommendArticleNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read recommendArticleNull ? View.GONE : View.VISIBLE
                recommendArticleVisibility = ((recommendArticleNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only these six views are written. infoSourceTitle gets its color here but no text, and
        // the other view fields are never touched by this binding.
        if ((dirtyFlags & 0x3L) != 0) {

            this.huijuArticleGroup.setVisibility(recommendArticleVisibility);
            this.iconTriangle.setVisibility(recommendArticleVisibility);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so
            // rebinding the same bean does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoSourceDesc, articleAuthSrc);
            this.infoSourceName.setTextColor(articleEyeColorAuthSrc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoSourceTime, timeAgoStr);
            this.infoSourceTitle.setTextColor(articleEyeColor);
        }
    }
}
