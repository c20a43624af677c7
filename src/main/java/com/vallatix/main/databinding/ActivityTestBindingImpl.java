/*
 * Supplies the concrete test-screen binding. The public constructor asks the base class to map the
 * root plus twenty-six id-listed views into a 27-slot array, and the private constructor passes
 * those slots, reordered, to ActivityTestBinding's constructor. Dirty flags under the instance
 * lock track pending work, but the screen has no variables or observed fields, so executing
 * bindings only clears the flags.
 */
package com.vallatix.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatix.main.R;

public class ActivityTestBindingImpl extends ActivityTestBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapping relies only on the id table below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 26 in layout order; slot 0 is left for the root.
        sViewsWithIds.put(R.id.env_group, 1);
        sViewsWithIds.put(R.id.qaEnv, 2);
        sViewsWithIds.put(R.id.preEnv, 3);
        sViewsWithIds.put(R.id.onlineEnv, 4);
        sViewsWithIds.put(R.id.reset_app, 5);
        sViewsWithIds.put(R.id.tv_regid, 6);
        sViewsWithIds.put(R.id.btn_copy_regid, 7);
        sViewsWithIds.put(R.id.et_laneValue, 8);
        sViewsWithIds.put(R.id.btn_laneOk, 9);
        sViewsWithIds.put(R.id.btn_laneReset, 10);
        sViewsWithIds.put(R.id.resetHomeGuideAnimation, 11);
        sViewsWithIds.put(R.id.resetAppGuideAnimation, 12);
        sViewsWithIds.put(R.id.et_url, 13);
        sViewsWithIds.put(R.id.btn_jump, 14);
        sViewsWithIds.put(R.id.btn_clear, 15);
        sViewsWithIds.put(R.id.et_h5url, 16);
        sViewsWithIds.put(R.id.btn_h5jump, 17);
        sViewsWithIds.put(R.id.btn_h5clear, 18);
        sViewsWithIds.put(R.id.et_router, 19);
        sViewsWithIds.put(R.id.btn_jump_router, 20);
        sViewsWithIds.put(R.id.btn_clear_router, 21);
        sViewsWithIds.put(R.id.select_image, 22);
        sViewsWithIds.put(R.id.select_pdf, 23);
        sViewsWithIds.put(R.id.share, 24);
        sViewsWithIds.put(R.id.push_setAlias, 25);
        sViewsWithIds.put(R.id.jump_annimate_page, 26);
    }
    /**
     * The root LinearLayout has no field on the base class, so it is kept here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root's slot plus the 26 registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices follow the base constructor's alphabetical parameter order, so they jump
        // around: btnClear comes first but takes bindings[15] because btn_clear was registered at
        // 15.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (android.widget.RadioButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the view.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value becomes 1 before the first
        // rebind is requested.
        invalidateAll();
    }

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
            // Stores nothing and reports true for any id and value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work, since there are no values to push into the
            // views.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; only zero versus non-zero is checked.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
