/*
 * Binds the generating-daily item layout. The public constructor maps the inflated tree into a
 * three-slot array, and the private one casts the slots into fields and schedules a first pass.
 * Only the bean variable is accepted, and executeBindings writes no view, so each pass just clears
 * the dirty flags.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallatix.common.model.WelvinexDaily;
import com.vallatix.main.BR;
import com.vallatix.main.R;

public class LayoutGeneratingDataDailyItemBindingImpl extends LayoutGeneratingDataDailyItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers for views found by id: the title goes to slot 1 and the progress bar to slot 2,
    // while slot 0 holds the root CardView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.daily_create_title, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
  }

  @NonNull
  private final CardView mboundView0;

  /**
   * Bit 0 marks the bean as changed and bit 1 requests a full rebind. The -1 lasts only until
   * invalidateAll overwrites it in the constructor.
   */
  private long mDirtyFlags = -1L;

  public LayoutGeneratingDataDailyItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 3 matches the root plus the two id-mapped views. sIncludes is null, so no included
    // layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutGeneratingDataDailyItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (ProgressBar) bindings[2]
        );
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit (0x2), replacing any pending bean bit.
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
    // Stores the bean only. No dirty bit is set and no rebind is requested, so no view changes
    // here.
    this.mBean = Bean;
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
  }
  /* flag mapping
      flag 0 (0x1L): bean
    flag 1 (0x2L): null
    flag mapping end*/
}
