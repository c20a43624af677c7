/*
 * Concrete topic-card binding: it finds seven views, keeps the CardView root privately, and on
 * each binding pass copies the WelvinexDaily title and rec_reason into two text views and shows or
 * hides the read dot. setBean and invalidateAll set bits in mDirtyFlags under the lock and request
 * a rebind. executeBindings takes and clears the bits, and it writes all three views when bit 0x1
 * (bean changed) or bit 0x2 (full invalidate) is set.
 */
package com.vallatix.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.BR;
import com.vallatix.main.R;

public class LayoutHomeArticlesItemTopicBindingImpl extends LayoutHomeArticlesItemTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 hold views that have ids but no expressions; slots 0 to 3 are the tagged
        // root, read dot, title and description.
        sViewsWithIds.put(R.id.backgroundImage, 4);
        sViewsWithIds.put(R.id.read_group, 5);
        sViewsWithIds.put(R.id.tvReadStatus, 6);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutHomeArticlesItemTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indexes 0 to 6, which matches the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutHomeArticlesItemTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root CardView; it is kept here because the parent declares no field for
        // it.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the tags after lookup frees them on the bound views, and setRootTag then links
        // the root back to this binding.
        this.mboundView0.setTag(null);
        this.topicDesc.setTag(null);
        this.topicReadDot.setTag(null);
        this.topicTitle.setTag(null);
        setRootTag(root);
        // Runs one full bind so that a card with no bean still gets the default values.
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
        // Only the bean id is accepted and other ids return false; an object that is not a
        // WelvinexDaily throws on the cast.
        if (BR.bean == variableId) {
            setBean((com.vallatix.common.model.WelvinexDaily) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.vallatix.common.model.WelvinexDaily Bean) {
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
        // Taking and clearing the bits in one locked step keeps a setBean made during this pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topicTitleBeanTitle = null;
        int topicReadDotVisibility = 0;
        com.vallatix.common.model.WelvinexDaily bean = mBean;
        java.lang.String topicDescBeanRecReason = null;
        boolean beanHasRead = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the title and reason null and hasRead false, so the dot is
                // VISIBLE.
                if (bean != null) {
                    // read bean.title
                    topicTitleBeanTitle = bean.getTitle();
                    // read bean.recReason
                    topicDescBeanRecReason = bean.getRec_reason();
                    // read bean.hasRead
                    beanHasRead = bean.getHas_read();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanHasRead) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read beanHasRead ? View.GONE : View.VISIBLE
                topicReadDotVisibility = ((beanHasRead) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicDesc, topicDescBeanRecReason);
            this.topicReadDot.setVisibility(topicReadDotVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicTitle, topicTitleBeanTitle);
        }
    }
}
