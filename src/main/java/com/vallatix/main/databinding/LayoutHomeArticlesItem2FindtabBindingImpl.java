/*
 * Binds an ArticleListData to the find-tab article row, but only its publish time. executeBindings
 * formats pub_time with TimeUtils.INSTANCE.formatTimeAgo and writes the result to infoSourceTime;
 * the other views are not touched here. setBean stores the article, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. Either bit makes the next executeBindings
 * rewrite the time text. mDirtyFlags is read and changed under synchronized(this), and the
 * constructor calls invalidateAll so a first pass is scheduled.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vallatix.common.model.ArticleListData;
import com.vallatix.common.view.ThreeLineTextView;
import com.vallatix.framework.utils.TimeUtils;
import com.vallatix.main.BR;
import com.vallatix.main.R;

public class LayoutHomeArticlesItem2FindtabBindingImpl extends LayoutHomeArticlesItem2FindtabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed; they hold
        // the root and infoSourceTime, the two views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_source_article_image, 2);
        sViewsWithIds.put(R.id.info_source_content, 3);
        sViewsWithIds.put(R.id.info_source_group, 4);
        sViewsWithIds.put(R.id.icon_group, 5);
        sViewsWithIds.put(R.id.tv_count, 6);
        sViewsWithIds.put(R.id.subscribe_status_imageview, 7);
        sViewsWithIds.put(R.id.subscribe_status_textview, 8);
        sViewsWithIds.put(R.id.info_source_read_percent, 9);
        sViewsWithIds.put(R.id.article_delete_view, 10);
        sViewsWithIds.put(R.id.more_artile_view_group, 11);
        sViewsWithIds.put(R.id.text_view_all_articles, 12);
        sViewsWithIds.put(R.id.text_article_count, 13);
        sViewsWithIds.put(R.id.image_caret_right, 14);
    }

    public LayoutHomeArticlesItem2FindtabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, covering indices 0 to 14 as used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutHomeArticlesItem2FindtabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[10]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[14]
            , (AppCompatImageView) bindings[2]
            , (ThreeLineTextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[1]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[11]
            , (AppCompatImageView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (AppCompatTextView) bindings[6]
            );
        // Setting each tag to null removes the marker used to find the view. setRootTag then
        // attaches this binding to the root.
        this.infoSourceTime.setTag(null);
        this.itemView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes the time text even while mBean is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing them in. Bit 0x2 then drives a full rebind
                // through the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // Only the bean variable belongs to this layout. Any other id returns false and changes
        // nothing.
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
        // Property listeners for BR.bean hear of the change first. The time text itself is written
        // later, in executeBindings.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so a field change never schedules a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setBean that arrives mid-pass sets
        // a new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String infoSourceTimeTimeTimeUtilsFormatTimeAgoBeanPubTime = null;
        long beanPubTime = 0L;
        ArticleListData bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves beanPubTime at 0, so infoSourceTime shows whatever
                // formatTimeAgo returns for 0.
                if (bean != null) {
                    // read bean.pub_time
                    beanPubTime = bean.getPub_time();
                }


                // read TimeUtils.INSTANCE.formatTimeAgo(bean.pub_time)
                infoSourceTimeTimeTimeUtilsFormatTimeAgoBeanPubTime = TimeUtils.INSTANCE.formatTimeAgo(beanPubTime);
        }
        // Runs whenever bit 0x1 or 0x2 was set. For example, a setBean call alone gives 0x1 & 0x3
        // = 0x1, which is nonzero, so the text is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.infoSourceTime, infoSourceTimeTimeTimeUtilsFormatTimeAgoBeanPubTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
