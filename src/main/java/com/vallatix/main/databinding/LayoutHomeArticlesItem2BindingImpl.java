/*
 * Binds one ArticleListData to the article row and refreshes its views in a deferred pass. setBean
 * stores the article, sets a dirty bit and asks for a rebind. executeBindings later copies the
 * title, description and a formatted publish time into three text views and picks the title colour
 * from the read flag. Dirty state lives in mDirtyFlags and is changed under synchronized(this):
 * bit 0x1 marks a new bean and bit 0x2 marks a full invalidation. The constructor locates the
 * views, clears their binding tags and calls invalidateAll, so a first pass is scheduled even if
 * setBean is never called.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vallatix.common.model.ArticleListData;
import com.vallatix.common.view.GradientTextView;
import com.vallatix.framework.utils.TimeUtils;
import com.vallatix.main.BR;
import com.vallatix.main.R;

public class LayoutHomeArticlesItem2BindingImpl extends LayoutHomeArticlesItem2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 3 are not listed here; they
        // hold the root and the three text views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_duo, 4);
        sViewsWithIds.put(R.id.tv_duo, 5);
        sViewsWithIds.put(R.id.info_source_dot, 6);
        sViewsWithIds.put(R.id.article_image, 7);
        sViewsWithIds.put(R.id.linearLayout_left, 8);
        sViewsWithIds.put(R.id.info_source_read_percent, 9);
        sViewsWithIds.put(R.id.tv_count1, 10);
        sViewsWithIds.put(R.id.icon_group, 11);
        sViewsWithIds.put(R.id.tv_count, 12);
        sViewsWithIds.put(R.id.more_artile_view_group, 13);
        sViewsWithIds.put(R.id.text_view_all_articles, 14);
        sViewsWithIds.put(R.id.text_article_count, 15);
        sViewsWithIds.put(R.id.image_caret_right, 16);
        sViewsWithIds.put(R.id.info_source_article_progress, 17);
    }

    public LayoutHomeArticlesItem2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the length of the bindings array, one slot for each index from 0 to 17 used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutHomeArticlesItem2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[7]
            , (AppCompatTextView) bindings[1]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[16]
            , (ProgressBar) bindings[17]
            , (AppCompatImageView) bindings[6]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[10]
            , (GradientTextView) bindings[5]
            );
        // Setting each tag to null removes the marker that was used to find the view, so getTag on
        // these views returns null afterwards. setRootTag then attaches this binding object to the
        // root view.
        this.articleDesc.setTag(null);
        this.articleTitle.setTag(null);
        this.infoSourceTime.setTag(null);
        this.itemView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings writes every bound view, even while mBean is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them in. This is safe because the 0x3
                // mask in executeBindings treats bit 0x2 the same as a new bean.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any flag is set, whether it came from setBean or from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the bean variable belongs to this layout. Any other id leaves the binding unchanged
        // and returns false, so the caller can tell the variable was not applied.
        if (BR.bean == variableId) {
            setBean((ArticleListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable ArticleListData Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for BR.bean are told first. The view text and colour are not
        // updated until executeBindings runs.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so a field change
        // never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setBean that arrives during this pass
        // therefore sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean beanHasRead = false;
        String title = null;
        long beanPubTime = 0L;
        String description = null;
        String infoSourceTimeTimeTimeUtilsFormatTimeAgoBeanPubTime = null;
        int textViewColor = 0;
        ArticleListData bean = mBean;

        // Either bit starts a full recompute. For example, after invalidateAll the value 0x2 & 0x3
        // is 0x2, which is nonzero, so the block runs. The title colour is resolved against
        // articleTitle: color_66000000 when has_read is true, otherwise color_E5000000.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the locals keep their defaults: null title and description, pub
                // time 0 and has_read false. The title then takes the unread colour, and the time
                // text is whatever formatTimeAgo returns for 0.
                if (bean != null) {
                    // read bean.description
                    description = bean.getDescription();
                    // read bean.title
                    title = bean.getTitle();
                    // read bean.pub_time
                    beanPubTime = bean.getPub_time();
                    // read bean.has_read
                    beanHasRead = bean.getHas_read();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanHasRead) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TimeUtils.INSTANCE.formatTimeAgo(bean.pub_time)
                infoSourceTimeTimeTimeUtilsFormatTimeAgoBeanPubTime = TimeUtils.INSTANCE.formatTimeAgo(beanPubTime);
            // read bean.has_read ? @color/color_66000000 : @color/color_E5000000
            textViewColor = beanHasRead ? getColorFromResource(articleTitle, R.color.color_66000000) : getColorFromResource(articleTitle, R.color.color_E5000000);
        }
        // All reads finish before any write, so every view gets values from the same snapshot of
        // the bean.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.articleDesc, description);
            TextViewBindingAdapter.setText(this.articleTitle, title);
            this.articleTitle.setTextColor(textViewColor);
            TextViewBindingAdapter.setText(this.infoSourceTime, infoSourceTimeTimeTimeUtilsFormatTimeAgoBeanPubTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): bean.has_read ? @color/color_66000000 : @color/color_E5000000
        flag 3 (0x8L): bean.has_read ? @color/color_66000000 : @color/color_E5000000
    flag mapping end*/
}
