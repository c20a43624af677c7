/*
 * Builds the concrete binding for the mine-header layout, which has no variables or expressions.
 * The public constructor has mapBindings collect the root and twenty-one views with ids into a
 * 22-slot array. The private constructor passes those twenty-one views to FragmentMineHeadBinding
 * in that class's field order and keeps slot 0 as mboundView0. It then schedules a first pass. The
 * only state is mDirtyFlags: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it under the same lock.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public class FragmentMineHeadBindingImpl extends FragmentMineHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns. Slot 0 belongs to the root, so
        // the ids take 1 to 21, and the array size 22 passed below must stay one above the highest
        // slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_logo, 1);
        sViewsWithIds.put(R.id.user_info, 2);
        sViewsWithIds.put(R.id.title_name, 3);
        sViewsWithIds.put(R.id.my_introduce, 4);
        sViewsWithIds.put(R.id.subscribe_channel_btn, 5);
        sViewsWithIds.put(R.id.subscribe_channel_num, 6);
        sViewsWithIds.put(R.id.create_channel_btn, 7);
        sViewsWithIds.put(R.id.create_channel_num, 8);
        sViewsWithIds.put(R.id.library_group, 9);
        sViewsWithIds.put(R.id.his_btn, 10);
        sViewsWithIds.put(R.id.read_history_num, 11);
        sViewsWithIds.put(R.id.setting_group, 12);
        sViewsWithIds.put(R.id.product_info, 13);
        sViewsWithIds.put(R.id.rl_about_us, 14);
        sViewsWithIds.put(R.id.about_us_right, 15);
        sViewsWithIds.put(R.id.about_us_version, 16);
        sViewsWithIds.put(R.id.version_new, 17);
        sViewsWithIds.put(R.id.add_wechat_assistant_group, 18);
        sViewsWithIds.put(R.id.add_wechat_assistant_right, 19);
        sViewsWithIds.put(R.id.add_wechat_assistant, 20);
        sViewsWithIds.put(R.id.feedback, 21);
    }

    // Views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentMineHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMineHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout for that slot. Slots come from the id
        // table and argument order comes from the parent: about_us_right is slot 15 but is the
        // first argument, and feedback is slot 21 but the eighth.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[15]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[20]
            , (RelativeLayout) bindings[18]
            , (AppCompatImageView) bindings[19]
            , (RelativeLayout) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[21]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[13]
            , (AppCompatTextView) bindings[11]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[17]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the layout tag that let mapBindings put the root in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Leaves a pending pass, so hasPendingBindings reports true until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings later rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the lock with invalidateAll and executeBindings, so the flags are read as either
        // set or cleared.
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id or value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the entire pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
