package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vallatix.common.model.ArticleListData;
import com.vallatix.framework.utils.TimeUtils;
import com.vallatix.main.BR;
import com.vallatix.main.R;

/**
 * Binds only the relative publish time. The topic row, title, image, sources, counts and icons
 * are left for app code to set.
 */
public class LayoutHomeArticlesItemContentBindingImpl extends LayoutHomeArticlesItemContentBinding {

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.article_delete_view, 2);
        sViewsWithIds.put(R.id.collect_img, 3);
        sViewsWithIds.put(R.id.icon_group, 4);
        sViewsWithIds.put(R.id.info_source_article_image, 5);
        sViewsWithIds.put(R.id.info_source_content, 6);
        sViewsWithIds.put(R.id.info_source_logo, 7);
        sViewsWithIds.put(R.id.info_source_name, 8);
        sViewsWithIds.put(R.id.info_source_read_percent, 9);
        sViewsWithIds.put(R.id.metadata_group, 10);
        sViewsWithIds.put(R.id.share_img, 11);
        sViewsWithIds.put(R.id.subscribe_status_textview, 12);
        sViewsWithIds.put(R.id.subscribe_status_view, 13);
        sViewsWithIds.put(R.id.topic_article_count, 14);
        sViewsWithIds.put(R.id.topic_infoview, 15);
        sViewsWithIds.put(R.id.topic_name_tv, 16);
        sViewsWithIds.put(R.id.tv_count, 17);
    }

    public LayoutHomeArticlesItemContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutHomeArticlesItemContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.vallatix.common.view.ThreeLineTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.infoSourceTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleListData bean = mBean;
        String infoSourceTimeTimeUtilsFormatTimeAgoBeanPubTime = null;
        long beanPubTime = 0L;

        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    // read bean.pub_time
                    beanPubTime = bean.getPub_time();
                }

                // read TimeUtils.INSTANCE.formatTimeAgo(bean.pub_time)
                infoSourceTimeTimeUtilsFormatTimeAgoBeanPubTime = TimeUtils.INSTANCE.formatTimeAgo(beanPubTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.infoSourceTime, infoSourceTimeTimeUtilsFormatTimeAgoBeanPubTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
