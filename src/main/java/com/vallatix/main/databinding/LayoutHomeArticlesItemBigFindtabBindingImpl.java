/*
 * Builds the big find-tab article card binding: it maps sixteen id'd views plus the FrameLayout
 * root into slots, hands them to the superclass fields, and keeps one bindable bean. A long of
 * dirty bits records pending work, and setBean and invalidateAll both set a bit and then request a
 * rebind. executeBindings clears the bits and writes the bean's channel name into infoSourceName.
 * No other view is written by this class.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vallatix.common.model.ArticleListData;
import com.vallatix.common.view.WrapImageTextView;
import com.vallatix.main.BR;
import com.vallatix.main.R;
import com.vallatix.main.view.BigDynamicCardView;
import com.vallatix.main.view.BulletTextListView;

public class LayoutHomeArticlesItemBigFindtabBindingImpl extends LayoutHomeArticlesItemBigFindtabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The slot numbers here must match the cast order in the private constructor, where slot 0 is
    // the root and slots 1 to 16 follow these ids. Swapping two entries would cast a view to the
    // wrong type.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.article_original_content, 1);
    sViewsWithIds.put(R.id.bottom_infosource_group, 2);
    sViewsWithIds.put(R.id.collect_img, 3);
    sViewsWithIds.put(R.id.content_container, 4);
    sViewsWithIds.put(R.id.content_empty_view, 5);
    sViewsWithIds.put(R.id.description_text, 6);
    sViewsWithIds.put(R.id.dynamic_card_view, 7);
    sViewsWithIds.put(R.id.icon_group, 8);
    sViewsWithIds.put(R.id.info_source_logo, 9);
    sViewsWithIds.put(R.id.info_source_name, 10);
    sViewsWithIds.put(R.id.item_view, 11);
    sViewsWithIds.put(R.id.metadata_group, 12);
    sViewsWithIds.put(R.id.share_img, 13);
    sViewsWithIds.put(R.id.tv_count, 14);
    sViewsWithIds.put(R.id.tv_original_content, 15);
    sViewsWithIds.put(R.id.tv_original_title, 16);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Bit 0 (value 1) means the bean changed and bit 1 (value 2) means everything is invalid. The
   * all-ones start is replaced by 2 when the constructor calls invalidateAll, because field
   * initializers run before the constructor body.
   */
  private long mDirtyFlags = -1L;

  public LayoutHomeArticlesItemBigFindtabBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 is the slot count: the root plus the sixteen views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private LayoutHomeArticlesItemBigFindtabBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 0 means no observable objects are registered, which is why
    // onFieldChange never has a case to handle.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (RelativeLayout) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (BulletTextListView) bindings[4]
        , (LinearLayout) bindings[5]
        , (WrapImageTextView) bindings[6]
        , (BigDynamicCardView) bindings[7]
        , (LinearLayout) bindings[8]
        , (AppCompatImageView) bindings[9]
        , (AppCompatTextView) bindings[10]
        , (CardView) bindings[11]
        , (LinearLayout) bindings[12]
        , (AppCompatImageView) bindings[13]
        , (AppCompatTextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clearing the root's tag, and then tagging the root through setRootTag, leaves this binding
    // as the object stored on the root view.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any earlier bits; executeBindings does not test individual bits,
        // so either value leads to the same full rewrite.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value counts as pending, including the all-ones start value, and the lock
      // matches the writers of mDirtyFlags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids other than BR.bean return false so a caller can tell that the variable is not part of
    // this layout; a bean of the wrong type throws a ClassCastException in the cast.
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
      // The lock keeps this read-modify-write from racing with executeBindings, which zeroes the
      // same field.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered, so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are zeroed before the views are read, so a setBean that arrives during this pass
      // sets a fresh bit and gets its own rebind.
      mDirtyFlags = 0;
    }
    // The null checks mean that a missing bean or channel writes null, which shows empty text,
    // rather than throwing.
    com.vallatix.common.model.SubscriptionChannel beanChannel = mBean == null ? null : mBean.getChannel();
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoSourceName, beanChannel == null ? null : beanChannel.getName());
  }
}
