/*
 * Turns the three variables into view state for the info-source detail screen and routes two
 * clicks back to the view model. Each setter stores its value, raises a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes a snapshot of those bits, clears them and updates
 * only the views whose inputs changed. The search origin controls flChange visibility, and the
 * InfoSource supplies the title and description texts and chooses between the add icon and the
 * cancel text. The view model is read only when a click arrives, and after construction the flag
 * field is accessed only under the instance lock.
 */
package com.vallatix.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.BR;
import com.vallatix.main.R;

public class ActivityInfosourceInfoBindingImpl extends ActivityInfosourceInfoBinding implements com.vallatix.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, mapped to their slots in the bindings
        // array; slots 0 to 5 hold the root and the five views tagged for expressions, so these
        // start at 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.iv_image, 7);
        sViewsWithIds.put(R.id.fl_title, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.view_empty_data, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Both listeners route into _internalCallbackOnClick with their source id, 1 or 2, which
     * selects the action.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityInfosourceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root, five tagged views and the six id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityInfosourceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches the empty onFieldChange;
        // the casts follow the slot order that mapBindings set up.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (com.vallatix.common.view.TitleBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.vallatix.common.view.EmptyDataView) bindings[11]
            );
        // Clears the tags that marked these views for lookup, now that they are held in fields.
        this.flChange.setTag(null);
        this.ivAdd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvSubDesc.setTag(null);
        this.tvSubTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.vallatix.main.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.vallatix.main.generated.callback.OnClickListener(this, 1);
        // Forces a full first pass, so every view gets its initial values and listeners on the
        // next rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-inputs bit; every mask tested in executeBindings includes it, so
                // each view update runs.
                mDirtyFlags = 0x8L;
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
        // Dispatches by BR id; an id this layout does not declare changes nothing and returns
        // false. A value of the wrong type makes the cast throw ClassCastException.
        if (BR.searchFrom == variableId) {
            setSearchFrom((java.lang.String) variable);
        }
        else if (BR.data == variableId) {
            setData((com.vallatix.common.model.InfoSource) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.vallatix.main.ui.home.viewmodel.InfoSourceDetailViewModel) variable);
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
            // Bit 0x1 marks the search origin; only flChange visibility depends on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchFrom);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.vallatix.common.model.InfoSource Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 marks the data record, which feeds the two texts and the add/cancel
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.vallatix.main.ui.home.viewmodel.InfoSourceDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model; no view update tests it, because the click handlers
            // read mViewModel when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that fires during this pass raises a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchFrom = mSearchFrom;
        com.vallatix.common.model.InfoSource data = mData;
        java.lang.String dataInfoSourceDescription = null;
        int dataHasSubscribedViewVISIBLEViewGONE = 0;
        java.lang.String dataInfoSourceName = null;
        int searchFromFlChangeViewVISIBLEFlChangeViewGONE = 0;
        java.lang.Boolean dataHasSubscribed = null;
        int dataHasSubscribedIvAddViewVISIBLEIvAddViewGONE = 0;
        boolean searchFromNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataHasSubscribed = false;

        // 0x9 combines the search-origin bit with the all-inputs bit. A null searchFrom shows
        // flChange and any non-null value hides it; for example, searchFrom "abc" gives View.GONE.
        if ((dirtyFlags & 0x9L) != 0) {



                // read searchFrom == null
                searchFromNull = (searchFrom) == (null);
            if ((dirtyFlags & 0x9L) != 0) {
                if(searchFromNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read searchFrom == null ? View.VISIBLE : View.GONE
                searchFromFlChangeViewVISIBLEFlChangeViewGONE = ((searchFromNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa combines the data bit with the all-inputs bit. safeUnbox maps a null Boolean to
        // false, so hasSubscribed true gives ivAdd GONE and tvCancel VISIBLE, while false or null
        // gives the reverse.
        if ((dirtyFlags & 0xaL) != 0) {



                // With no record, both texts and hasSubscribed stay null, and the record then
                // counts as not subscribed.
                if (data != null) {
                    // read data.infoSourceDescription
                    dataInfoSourceDescription = data.getInfo_source_description();
                    // read data.infoSourceName
                    dataInfoSourceName = data.getInfo_source_name();
                    // read data.hasSubscribed
                    dataHasSubscribed = data.getHas_subscribed();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(data.hasSubscribed)
                androidxDatabindingViewDataBindingSafeUnboxDataHasSubscribed = androidx.databinding.ViewDataBinding.safeUnbox(dataHasSubscribed);
            if ((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDataHasSubscribed) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(data.hasSubscribed) ? View.VISIBLE : View.GONE
                dataHasSubscribedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataHasSubscribed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(data.hasSubscribed) ? View.GONE : View.VISIBLE
                dataHasSubscribedIvAddViewVISIBLEIvAddViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataHasSubscribed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.flChange.setVisibility(searchFromFlChangeViewVISIBLEFlChangeViewGONE);
        }
        // The listeners never change, so they are attached only on a full pass, which the
        // constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivAdd.setOnClickListener(mCallback1);
            this.tvCancel.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.ivAdd.setVisibility(dataHasSubscribedIvAddViewVISIBLEIvAddViewGONE);
            this.tvCancel.setVisibility(dataHasSubscribedViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubDesc, dataInfoSourceDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, dataInfoSourceName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source id 2 is tvCancel and 1 is ivAdd, as wired in executeBindings.
        switch(sourceId) {
            case 2: {
                // com.vallatix.main.ui.home.viewmodel.InfoSourceDetailViewModel viewModel
                com.vallatix.main.ui.home.viewmodel.InfoSourceDetailViewModel viewModel = mViewModel;
                // com.vallatix.common.model.InfoSource data
                com.vallatix.common.model.InfoSource data = mData;
                boolean viewModelJavaLangObjectNull = false;
                boolean dataJavaLangObjectNull = false;

                // Cancelling needs both the view model and the record, because the subscription id
                // is read from the record; if either is null the click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {

                        viewModel.cancelSubscription(data.getSubscription_id(),data,0,true);
                    }
                }
                break;
            }
            case 1: {
                // com.vallatix.main.ui.home.viewmodel.InfoSourceDetailViewModel viewModel
                com.vallatix.main.ui.home.viewmodel.InfoSourceDetailViewModel viewModel = mViewModel;
                // com.vallatix.common.model.InfoSource data
                com.vallatix.common.model.InfoSource data = mData;
                boolean viewModelJavaLangObjectNull = false;

                // Only the view model is checked here; mData is passed on as it stands, null
                // included.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.addSubscription(data,0,true);
                }
                break;
            }
        }
    }
}
