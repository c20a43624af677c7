package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.model.ArticleListData;
import com.vallatix.main.BR;
import com.vallatix.main.R;

/** Binds the source name from bean.channel.name, as the recommend card does; the adapter writes the other views. */
public class LayoutHomeArticlesItemMiddleFindtabBindingImpl extends LayoutHomeArticlesItemMiddleFindtabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.article_delete_view, 1);
    sViewsWithIds.put(R.id.bottom_groupview, 2);
    sViewsWithIds.put(R.id.card_view, 3);
    sViewsWithIds.put(R.id.collect_img, 4);
    sViewsWithIds.put(R.id.description_text, 5);
    sViewsWithIds.put(R.id.dynamic_card_view, 6);
    sViewsWithIds.put(R.id.icon_group, 7);
    sViewsWithIds.put(R.id.info_source_logo, 8);
    sViewsWithIds.put(R.id.info_source_name, 9);
    sViewsWithIds.put(R.id.metadata_group, 10);
    sViewsWithIds.put(R.id.share_img, 11);
    sViewsWithIds.put(R.id.subscribe_status_textview, 12);
    sViewsWithIds.put(R.id.subscribe_status_view, 13);
    sViewsWithIds.put(R.id.tv_count, 14);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public LayoutHomeArticlesItemMiddleFindtabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private LayoutHomeArticlesItemMiddleFindtabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.vallatix.common.view.WrapImageTextView) bindings[5]
        , (com.vallatix.main.view.BigDynamicCardView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.bean == variableId) {
      setBean((ArticleListData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable ArticleListData Bean) {
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    com.vallatix.common.model.SubscriptionChannel beanChannel = mBean == null ? null : mBean.getChannel();
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoSourceName, beanChannel == null ? null : beanChannel.getName());
  }
}
