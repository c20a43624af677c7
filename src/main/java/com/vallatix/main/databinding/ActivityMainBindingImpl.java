/*
 * Binds the main screen's views. The public constructor has the base class map the root and three
 * id-listed children into a four-slot array, and the private constructor hands each slot to the
 * parent binding before marking everything dirty. A single long of dirty flags, read and written
 * under the instance lock, decides whether a rebind is pending. Executing bindings clears that
 * flag and forwards to the stub's inner binding when one exists.
 */
package com.vallatix.main.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewStubProxy;

import com.vallatix.main.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * No included layouts are listed, so mapping relies only on sViewsWithIds.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, so ids take 1 to
     * 3 and the array needs four entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nav_view, 1);
        sViewsWithIds.put(R.id.setting_test, 2);
        sViewsWithIds.put(R.id.guide_shadow, 3);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root in slot 0 plus the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, so onFieldChange is never asked about any.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[3])
            , (BottomNavigationView) bindings[1]
            , (FloatingActionButton) bindings[2]
            );
        this.container.setTag(null);
        // Links the stub to this binding before the first rebind, so a layout the stub inflates
        // later can be reached through getBinding in executeBindings.
        this.guideShadow.setContainingBinding(this);

        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 1 before the first rebind is requested.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work runs, so a change arriving during
            // the work sets them again rather than being lost.
            mDirtyFlags = 0;
        }
        // the stub's layout is only bound once it has been inflated
        if (this.guideShadow.getBinding() != null) {
            executeBindingsOn(this.guideShadow.getBinding());
        }
    }
    /**
     * Starts with every bit set; the code only checks whether it is zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
