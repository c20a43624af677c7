/*
 * Builds the concrete find-tab card binding: the root is slot 0 and the included content layout's
 * binding is slot 1, and the constructor makes it a contained binding. Dirty bits track a bean
 * change (2), a full invalidation (4) and a content-group change (1). executeBindings passes the
 * bean down when bit 2 or 4 is set, then runs the content group's own pending bindings in the same
 * pass. Invalidation, pending checks and the lifecycle owner are all forwarded to the content
 * group.
 */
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

/**
 * Binds the simple card of the find tab. Its bean is passed on to the included content group,
 * which is bound in the same pass.
 */
public class LayoutHomeArticlesItemFindtabBindingImpl extends LayoutHomeArticlesItemFindtabBinding {

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots in total; setIncludes at index 0 says the include sits inside the root, with
        // its binding stored in slot 1 and inflated from layout_home_articles_item_content.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_home_articles_item_content"},
            new int[] {1},
            new int[] {R.layout.layout_home_articles_item_content});
        sViewsWithIds = null;
    }

    public LayoutHomeArticlesItemFindtabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count: the root plus the included binding, since there are no other id'd
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutHomeArticlesItemFindtabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, which onFieldChange treats as the content group.
        super(bindingComponent, root, 1
            , (com.vallatix.main.databinding.LayoutHomeArticlesItemContentBinding) bindings[1]
            );
        // Registers contentGroup as a child of this binding, which is what allows
        // executeBindingsOn to drive it from this binding's pass.
        setContainedBinding(this.contentGroup);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so both bindings rebuild on the next pass and not just
        // this one.
        contentGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is still needed when only the child has pending work, for example after its own
        // setBean.
        if (contentGroup.hasPendingBindings()) {
            return true;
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
            // Bit 1 (value 2) tells executeBindings to push the bean to contentGroup.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's bean property; the view update itself waits for the
        // requested rebind.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so that any lifecycle-aware data it observes follows this
        // card's lifecycle.
        contentGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the content group, as the constructor's count of 1 declares.
                return onChangeContentGroup((com.vallatix.main.databinding.LayoutHomeArticlesItemContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentGroup(com.vallatix.main.databinding.LayoutHomeArticlesItemContentBinding ContentGroup, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0; a single property change of the child
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
        // 0x6 combines the bean bit (2) with the invalidate bit (4). For example, flags of 0x2
        // after setBean give 0x2 and the bean is pushed, while flags of 0x1 from a content-group
        // change alone give 0 and the push is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.contentGroup.setBean(bean);
        }
        // Runs the child's pending bindings now, so a bean pushed just above reaches
        // infoSourceName within the same frame.
        executeBindingsOn(contentGroup);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentGroup
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
