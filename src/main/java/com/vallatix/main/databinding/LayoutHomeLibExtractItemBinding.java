/*
 * Declares typed, non-null handles to the fourteen views of the first extract list item. The item
 * has a logo, a title, an article count, an address and a time, plus three message rows, each made
 * of a RelativeLayout holder, a text view and a plain View line. All inflate and bind overloads
 * reach the data binding runtime with R.layout.layout_home_lib_extract_item; the overloads without
 * a component supply DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views
 * and passes them to the protected constructor, which stores each in a final field.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public abstract class LayoutHomeLibExtractItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView infoSourceAddress;
    @NonNull
    public final AppCompatImageView infoSourceLogo;
    @NonNull
    public final AppCompatTextView infoSourceTime;
    @NonNull
    public final AppCompatTextView infoSourceTitle;
    @NonNull
    public final AppCompatTextView infosourceArticleCount;
    @NonNull
    public final View line;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final AppCompatTextView tvMsg;
    @NonNull
    public final AppCompatTextView tvMsg2;
    @NonNull
    public final AppCompatTextView tvMsg3;
    @NonNull
    public final RelativeLayout tvMsgp;
    @NonNull
    public final RelativeLayout tvMsgp2;
    @NonNull
    public final RelativeLayout tvMsgp3;

    /**
     * The arguments run infoSourceAddress first, then the three lines, then the three tvMsg views,
     * then the three tvMsgp holders. A subclass must keep each view in its named slot, because
     * several adjacent parameters share a type and a swap would still compile.
     */
    protected LayoutHomeLibExtractItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView infoSourceAddress,
            AppCompatImageView infoSourceLogo, AppCompatTextView infoSourceTime, AppCompatTextView infoSourceTitle,
            AppCompatTextView infosourceArticleCount, View line, View line2, View line3, AppCompatTextView tvMsg,
            AppCompatTextView tvMsg2, AppCompatTextView tvMsg3, RelativeLayout tvMsgp, RelativeLayout tvMsgp2, RelativeLayout tvMsgp3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoSourceAddress = infoSourceAddress;
        this.infoSourceLogo = infoSourceLogo;
        this.infoSourceTime = infoSourceTime;
        this.infoSourceTitle = infoSourceTitle;
        this.infosourceArticleCount = infosourceArticleCount;
        this.line = line;
        this.line2 = line2;
        this.line3 = line3;
        this.tvMsg = tvMsg;
        this.tvMsg2 = tvMsg2;
        this.tvMsg3 = tvMsg3;
        this.tvMsgp = tvMsgp;
        this.tvMsgp2 = tvMsgp2;
        this.tvMsgp3 = tvMsgp3;
    }

    @NonNull
    public static LayoutHomeLibExtractItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeLibExtractItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout, attaching it to root only when attachToRoot is
        // true, and the cast relies on this layout id producing a binding of this class.
        return (LayoutHomeLibExtractItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_home_lib_extract_item, root,
                attachToRoot, component);
    }

    @NonNull
    public static LayoutHomeLibExtractItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeLibExtractItemBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // container itself.
        return (LayoutHomeLibExtractItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_home_lib_extract_item, null,
                false, component);
    }

    public static LayoutHomeLibExtractItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHomeLibExtractItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout, creating one if the
        // runtime has none for it yet.
        return (LayoutHomeLibExtractItemBinding) bind(component, view, R.layout.layout_home_lib_extract_item);
    }
}
