/*
 * Binds a WelvinexDaily to the have-data daily card. setBean records the bean, marks it dirty and
 * asks for a rebind, and executeBindings later copies the bean's title into topicTitle. The dirty
 * flags are read and cleared under the object's lock, so a setBean arriving during a pass leaves
 * its bit for the next one.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vallatix.common.model.WelvinexDaily;
import com.vallatix.main.BR;
import com.vallatix.main.R;
import com.google.android.material.card.MaterialCardView;

public class LayoutHaveDataDailyItemBindingImpl extends LayoutHaveDataDailyItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 6 come from these ids. Slot 0 is the card root, and slot 1 (topicTitle) is not
    // listed here, so mapBindings locates it by its binding tag.
    sViewsWithIds.put(R.id.rl_container, 2);
    sViewsWithIds.put(R.id.email_img, 3);
    sViewsWithIds.put(R.id.dailyAudioPlay, 4);
    sViewsWithIds.put(R.id.topic_desc, 5);
    sViewsWithIds.put(R.id.tvReadStatus, 6);
  }

  /**
   * Bit 0 means the bean changed and bit 1 means rebind everything; executeBindings acts when
   * either is set.
   */
  private long mDirtyFlags = -1L;

  public LayoutHaveDataDailyItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutHaveDataDailyItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[0]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[3]
        , (RelativeLayout) bindings[2]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[6]
        );
    this.cardView.setTag(null);
    this.topicTitle.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit is set, so the first pass after construction runs the title
        // binding even before any bean arrives.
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
      setBean((WelvinexDaily) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable WelvinexDaily Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // ORs in bit 0, so a pending full-rebind bit is kept.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that the bean property changed, then schedules the pass that
    // updates the title.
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
    WelvinexDaily bean = mBean;
    String beanTitle = null;

    // 0x3 covers both bits. Example: right after construction the flags are 2, and 2 & 3 = 2, so
    // the title is set; with no bean it is set to null, which leaves the text empty.
    if ((dirtyFlags & 0x3L) != 0) {
        if (bean != null) {
          // read bean.title
          beanTitle = bean.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.topicTitle, beanTitle);
    }
  }
  /* flag mapping
      flag 0 (0x1L): bean
    flag 1 (0x2L): null
    flag mapping end*/
}
