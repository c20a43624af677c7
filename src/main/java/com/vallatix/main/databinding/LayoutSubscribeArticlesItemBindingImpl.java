/*
 * Binds an ArticleListData to the article item views by way of a dirty-bit mask. setData stores
 * the article, sets bit 0x1 and requests a rebind. invalidateAll, which the constructor calls,
 * sets bit 0x4 so the first pass refreshes everything. executeBindings then takes and clears the
 * mask under the lock, derives the title, description, relative time and image visibility from the
 * data, and writes them to the views. Bits from 0x8 upward are set only on the local copy inside
 * executeBindings, to record which branch each null check took. setVisibility only stores its
 * value.
 */
package com.vallatix.main.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatix.main.BR;

public class LayoutSubscribeArticlesItemBindingImpl extends LayoutSubscribeArticlesItemBinding{


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings finds every view through its
        // binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows the mask to 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutSubscribeArticlesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // 5 is the size of the bindings array: the root plus four child views, at indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutSubscribeArticlesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order follows the tags in the layout: 2 image, 3 description, 4 time, 1 title; 0
        // local fields because nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );

        // Clears the binding tags that mapBindings has read so the views no longer carry them.
        this.infoSourceArticleImage.setTag(null);
        this.infoSourceDesc.setTag(null);
        this.infoSourceTime.setTag(null);
        this.infoSourceTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that a later bind call on the same view can find it.
        setRootTag(root);
        // Schedules the first executeBindings pass with the full-invalidate bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it; 0x4 falls inside the 0x5 test in
                // executeBindings, so every view is rewritten.
                mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a setter or invalidateAll has run since the last executeBindings
            // cleared the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id and returns false for any id other than data and visibility.
        if (BR.data == variableId) {
            // The cast throws ClassCastException if the value is not an ArticleListData.
            setData((com.vallatix.common.model.ArticleListData) variable);
        }
        else if (BR.visibility == variableId) {
            setVisibility((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.vallatix.common.model.ArticleListData Data) {
        this.mData = Data;
        // ORs bit 0x1 under the lock so it joins any bits already pending instead of overwriting
        // them.
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        // Notifies any property-change callbacks registered on this binding, then schedules a
        // rebind.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setVisibility(@Nullable Boolean Visibility) {
        // Sets no dirty bit and requests no rebind, so no view changes as a result of this call.
        this.mVisibility = Visibility;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since this binding registers no observable fields (its field count
        // is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so a setter that runs during this pass
        // marks a fresh bit and triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        long dataPubTime = 0;
        java.lang.String dataDescription = null;
        com.vallatix.common.model.ArticleListData data = mData;
        java.lang.String infoSourceTimeAndroidStringTimeUtilsINSTANCEFormatTimeAgoDataPubTime = null;
        java.lang.String dataInfoSourceInfoSourceProfile = null;
        com.vallatix.common.model.InfoSource dataInfoSource = null;
        boolean dataInfoSourceIsNull = false;
        boolean dataInfoSourceInfoSourceProfileIsNull = false;
        boolean dataInfoSourceIsNullOrProfileIsNull = false;
        boolean dataInfoSourceInfoSourceProfileIsEmpty = false;
        boolean infoSourceProfileMissing = false;
        int infoSourceArticleImageVisibility = 0;

        // 0x5 is the data bit 0x1 together with the full-invalidate bit 0x4; the work below runs
        // when either bit is set.
        if ((dirtyFlags & 0x5l) != 0) {


                // With null data the strings stay null, the info source stays null and pub time
                // stays 0, which is still passed to formatTimeAgo.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.pub_time
                    dataPubTime = data.getPub_time();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.info_source
                    dataInfoSource = data.getInfo_source();
                }


                // read TimeUtils.INSTANCE.formatTimeAgo(data.pub_time)
                infoSourceTimeAndroidStringTimeUtilsINSTANCEFormatTimeAgoDataPubTime = com.vallatix.framework.utils.TimeUtils.INSTANCE.formatTimeAgo(dataPubTime);
                // read data.info_source == null
                dataInfoSourceIsNull = (dataInfoSource) == (null);
            // Records the branch on the local mask: 0x40 when the info source is null, 0x20
            // otherwise; only 0x20 unlocks the profile read below.
            if((dirtyFlags & 0x5l) != 0) {
                if(dataInfoSourceIsNull) {
                        dirtyFlags |= 0x40l;
                }
                else {
                        dirtyFlags |= 0x20l;
                }
            }
        }

        // Reached only when an info source exists; otherwise the profile-null flag stays false but
        // is never consulted, because the info-source-null flag decides first.
        if ((dirtyFlags & 0x20l) != 0) {


                if (dataInfoSource != null) {
                    // read data.info_source.info_source_profile
                    dataInfoSourceInfoSourceProfile = dataInfoSource.getInfo_source_profile();
                }


                // read data.info_source.info_source_profile == null
                dataInfoSourceInfoSourceProfileIsNull = (dataInfoSourceInfoSourceProfile) == (null);
        }

        // Example: a null info source yields true without looking at the profile; a source whose
        // profile is "a" yields false and sets 0x8.
        if ((dirtyFlags & 0x5l) != 0) {

                // read data.info_source == null ? true : data.info_source.info_source_profile == null
                dataInfoSourceIsNullOrProfileIsNull = ((dataInfoSourceIsNull) ? (true) : (dataInfoSourceInfoSourceProfileIsNull));
            if((dirtyFlags & 0x5l) != 0) {
                if(dataInfoSourceIsNullOrProfileIsNull) {
                        dirtyFlags |= 0x10l;
                }
                else {
                        dirtyFlags |= 0x8l;
                }
            }
        }

        // Runs only when both the info source and its profile are non-null, and tests the profile
        // for zero length.
        if ((dirtyFlags & 0x8l) != 0) {

                if (dataInfoSource != null) {
                    // read data.info_source.info_source_profile
                    dataInfoSourceInfoSourceProfile = dataInfoSource.getInfo_source_profile();
                }

                // read data.info_source.info_source_profile is empty
                dataInfoSourceInfoSourceProfileIsEmpty = ((dataInfoSourceInfoSourceProfile != null) ? dataInfoSourceInfoSourceProfile.length() : 0) == 0;
        }

        if ((dirtyFlags & 0x5l) != 0) {

                // Missing when the source is null, the profile is null or the profile is empty;
                // for example profile "" gives true, and the image becomes GONE.
                infoSourceProfileMissing = ((dataInfoSourceIsNullOrProfileIsNull) ? (true) : (dataInfoSourceInfoSourceProfileIsEmpty));
            if((dirtyFlags & 0x5l) != 0) {
                if(infoSourceProfileMissing) {
                        dirtyFlags |= 0x100l;
                }
                else {
                        dirtyFlags |= 0x80l;
                }
            }

                // hide the image when the source has no profile picture
                infoSourceArticleImageVisibility = ((infoSourceProfileMissing) ? (View.GONE) : (View.VISIBLE));
        }
        // All four views are written together; null data leaves the texts null and sets the image
        // to GONE.
        if ((dirtyFlags & 0x5l) != 0) {

            this.infoSourceArticleImage.setVisibility(infoSourceArticleImageVisibility);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoSourceDesc, dataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoSourceTime, infoSourceTimeAndroidStringTimeUtilsINSTANCEFormatTimeAgoDataPubTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoSourceTitle, dataTitle);
        }
    }
}
