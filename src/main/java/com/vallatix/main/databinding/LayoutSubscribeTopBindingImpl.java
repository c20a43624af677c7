/*
 * Binds an InfoSource, a search-from string and a SubScribeDetailViewModel to the subscription
 * header. Each setter stores its value, ORs in its own dirty bit (searchFrom 0x1, data 0x2,
 * viewModel 0x4) and requests a rebind; invalidateAll sets the full bit 0x8. executeBindings takes
 * and clears the mask under the lock and updates each group of views only when its bits are set.
 * The add and cancel views share two listener objects that call back into _internalCallbackOnClick
 * with ids 1 and 2. Those callbacks read the current view model and data at click time and call
 * addSubscription or cancelSubscription.
 */
package com.vallatix.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatix.main.BR;
import com.vallatix.main.R;

/**
 * Implementing Listener lets the two OnClickListener objects route clicks back here along with
 * their id.
 */
public class LayoutSubscribeTopBindingImpl extends LayoutSubscribeTopBinding implements com.vallatix.main.generated.callback.OnClickListener.Listener{


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // fl_title has no binding expression, so it is found by id and placed at index 7 of the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_title, 7);
    }
    
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Cancel listener (id 2), attached to tvCancel.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Add listener (id 1), attached to ivAdd.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * All bits set until the constructor's invalidateAll replaces the mask with 0x8.
     */
    private long mDirtyFlags = -1L;

    public LayoutSubscribeTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // 8 is the size of the bindings array: the root at index 0 and seven child views at
        // indices 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutSubscribeTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order: 4 flChange, 7 flTitle, 5 ivAdd, 1 ivImage, 6 tvCancel, 3 tvSubDesc, 2
        // tvSubTitle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );

        // Clears the binding tags once they have been read; flTitle was found by id and carries no
        // such tag.
        this.flChange.setTag(null);
        this.ivAdd.setTag(null);
        this.ivImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvSubDesc.setTag(null);
        this.tvSubTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.vallatix.main.generated.callback.OnClickListener(this, 2);
        // Both listeners must exist before invalidateAll, because the first binding pass attaches
        // them.
        mCallback1 = new com.vallatix.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the click listeners, and it is part of both
                // the 0x9 and 0xa tests.
                mDirtyFlags = 0x8l;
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
        // Dispatches on the BR id and returns false for any id that is not one of the three
        // variables.
        if (BR.searchFrom == variableId) {
            setSearchFrom((java.lang.String) variable);
        }
        else if (BR.data == variableId) {
            setData((com.vallatix.common.model.InfoSource) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.vallatix.main.ui.home.viewmodel.SubScribeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchFrom(@Nullable java.lang.String SearchFrom) {
        this.mSearchFrom = SearchFrom;
        synchronized(this) {
            // Bit 0x1 makes executeBindings recompute the flChange visibility.
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(BR.searchFrom);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.vallatix.common.model.InfoSource Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 makes executeBindings refresh the texts, the image and the add and cancel
            // visibility.
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.vallatix.main.ui.home.viewmodel.SubScribeDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No block in executeBindings tests 0x4; the click callbacks read mViewModel when
            // clicked, so a new view model takes effect without any view update.
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(BR.viewModel);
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
        java.lang.String searchFrom = mSearchFrom;
        java.lang.String infoSourceInfoSourceDescription = null;
        java.lang.String infoSourceInfoSourceName = null;
        boolean searchFromJavaLangObjectNull = false;
        int searchFromJavaLangObjectNullViewVISIBLEViewGONE = 0;
        java.lang.String infoSourceInfoSourceProfile = null;
        int dataHasSubscribedViewVISIBLEViewGONE = 0;
        com.vallatix.common.model.InfoSource data = mData;
        java.lang.Boolean dataHasSubscribed = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataHasSubscribed = false;
        int dataHasSubscribedViewGONEViewVISIBLE = 0;
        com.vallatix.main.ui.home.viewmodel.SubScribeDetailViewModel viewModel = mViewModel;

        // 0x9 is searchFrom or full invalidation; a null searchFrom shows flChange, and any
        // non-null value, including "", hides it.
        if ((dirtyFlags & 0x9L) != 0) {



            // read (searchFrom) == (null)
            searchFromJavaLangObjectNull = (searchFrom) == (null);
            // Records the branch on the local mask only: 0x20 for null, 0x10 otherwise.
            if((dirtyFlags & 0x9L) != 0) {
                if(searchFromJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read (searchFrom) == (null) ? View.VISIBLE : View.GONE
            searchFromJavaLangObjectNullViewVISIBLEViewGONE = ((searchFromJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xa is data or full invalidation; with null data every string and has_subscribed stay
        // null.
        if ((dirtyFlags & 0xaL) != 0) {


                if (data != null) {
                    // read data.info_source_description
                    infoSourceInfoSourceDescription = data.getInfo_source_description();
                    // read data.info_source_name
                    infoSourceInfoSourceName = data.getInfo_source_name();
                    // read data.info_source_profile
                    infoSourceInfoSourceProfile = data.getInfo_source_profile();
                    // read data.has_subscribed
                    dataHasSubscribed = data.getHas_subscribed();
                }

                // read safeUnbox(data.has_subscribed)
                androidxDatabindingViewDataBindingSafeUnboxDataHasSubscribed = androidx.databinding.ViewDataBinding.safeUnbox(dataHasSubscribed);
            // safeUnbox turns a null has_subscribed into false, so the add button shows and cancel
            // hides; 0x80/0x200 or 0x40/0x100 only record the branch taken.
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDataHasSubscribed) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read safeUnbox(data.has_subscribed) ? View.GONE : View.VISIBLE
                dataHasSubscribedViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxDataHasSubscribed) ? (View.GONE) : (View.VISIBLE));
                // read safeUnbox(data.has_subscribed) ? View.VISIBLE : View.GONE
                dataHasSubscribedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataHasSubscribed) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.flChange.setVisibility(searchFromJavaLangObjectNullViewVISIBLEViewGONE);
        }
        // Attached only on a full invalidation, because the listener objects never change after
        // construction.
        if ((dirtyFlags & 0x8l) != 0) {

            this.ivAdd.setOnClickListener(mCallback1);
            this.tvCancel.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.ivAdd.setVisibility(dataHasSubscribedViewGONEViewVISIBLE);
            // Called even when data is null, in which case the profile argument is null.
            com.vallatix.main.ui.adapter.SubscribeDetailAdapterKt.bindImageView(this.ivImage, infoSourceInfoSourceProfile, null, null, 16);
            this.tvCancel.setVisibility(dataHasSubscribedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubDesc, infoSourceInfoSourceDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, infoSourceInfoSourceName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.vallatix.main.ui.home.viewmodel.SubScribeDetailViewModel viewModel = mViewModel;
                com.vallatix.common.model.InfoSource data = mData;
                // Add goes ahead whenever a view model is set, even when data is null.
                if ((viewModel) != (null)) {



                    viewModel.addSubscription(data, 0, true);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.vallatix.main.ui.home.viewmodel.SubScribeDetailViewModel viewModel = mViewModel;
                com.vallatix.common.model.InfoSource data = mData;
                // Cancel also needs data, for its subscription id, so it does nothing unless both
                // values are non-null.
                if ((viewModel) != (null) && (data) != (null)) {


                    viewModel.cancelSubscription(data.getSubscription_id(), data, 0, true);
                }
                break;
            }
        }
    }
}
