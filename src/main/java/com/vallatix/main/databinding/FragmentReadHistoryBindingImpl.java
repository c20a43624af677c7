/*
 * Concrete binding for the read-history layout. The public constructor maps the view tree into a
 * 32-slot array in which slots 0 and 1 hold two LinearLayouts. Slots 2 through 21 hold twenty
 * views, and each one present is wrapped in an ItemShimmerHistoryReadBinding. Slots 22 through 31
 * hold the ten id-mapped views passed to the base class. The layout has no variables or observed
 * fields, so a single dirty bit is the only state: invalidateAll sets it and executeBindings
 * clears it without touching any view.
 */
package com.vallatix.main.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

@SuppressLint("RestrictedApi")
public class FragmentReadHistoryBindingImpl extends FragmentReadHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids map to slots 22 to 31, after the root (0), the second LinearLayout (1) and the
        // twenty shimmer rows (2 to 21), so the array passed to mapBindings must hold 32 entries.
        sViewsWithIds.put(R.id.title_bar, 22);
        sViewsWithIds.put(R.id.infosource_title_layout, 23);
        sViewsWithIds.put(R.id.infosource_article_count, 24);
        sViewsWithIds.put(R.id.divider_line, 25);
        sViewsWithIds.put(R.id.read_history_clear_txt, 26);
        sViewsWithIds.put(R.id.read_history_clear_img, 27);
        sViewsWithIds.put(R.id.refresh_layout, 28);
        sViewsWithIds.put(R.id.tab_recycler_view, 29);
        sViewsWithIds.put(R.id.shimmerFrameLayout, 30);
        sViewsWithIds.put(R.id.view_empty_data, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 is a LinearLayout that is absent from the id map, so it is reached only through its
     * position in the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The twenty ItemShimmerHistoryReadBinding fields wrap slots 2 to 21, and the digits in their
     * names do not follow slot order. For example, mboundView12 wraps slot 3, mboundView110 wraps
     * slot 11, and mboundView115 and mboundView116 take slots 17 and 16.
     */
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView11;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView110;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView111;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView112;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView113;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView114;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView115;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView116;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView117;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView118;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView119;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView12;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView120;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView13;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView14;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView15;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView16;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView17;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView18;
    @Nullable
    private final com.vallatix.main.databinding.ItemShimmerHistoryReadBinding mboundView19;

    /**
     * -1L leaves every bit set until the constructor's invalidateAll replaces it with the single
     * bit 0x1.
     */
    private long mDirtyFlags = -1L;
    public FragmentReadHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the slot count: indices 0 to 31 as laid out in sViewsWithIds and read back in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentReadHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. The ten casts follow the base constructor's
        // parameter order, not slot order: slot 25 comes first as the divider View, and slot 22
        // comes ninth as the TitleBar.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[28]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (com.vallatix.common.view.TitleBar) bindings[22]
            , (com.vallatix.common.view.EmptyDataView) bindings[31]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // A slot is null when mapBindings found no view for it, and the field then stays null,
        // because ItemShimmerHistoryReadBinding.bind throws on a null view.
        this.mboundView11 = (bindings[2] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView110 = (bindings[11] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[11]) : null;
        this.mboundView111 = (bindings[12] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[12]) : null;
        this.mboundView112 = (bindings[13] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[13]) : null;
        this.mboundView113 = (bindings[14] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[14]) : null;
        this.mboundView114 = (bindings[15] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[15]) : null;
        this.mboundView115 = (bindings[17] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[17]) : null;
        this.mboundView116 = (bindings[16] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[16]) : null;
        this.mboundView117 = (bindings[18] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[18]) : null;
        this.mboundView118 = (bindings[19] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[19]) : null;
        this.mboundView119 = (bindings[20] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[20]) : null;
        this.mboundView12 = (bindings[3] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView120 = (bindings[21] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[21]) : null;
        this.mboundView13 = (bindings[4] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView14 = (bindings[5] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView15 = (bindings[6] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView16 = (bindings[7] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView17 = (bindings[8] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView18 = (bindings[9] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[9]) : null;
        this.mboundView19 = (bindings[10] != null) ? com.vallatix.main.databinding.ItemShimmerHistoryReadBinding.bind((android.view.View) bindings[10]) : null;
        // setRootTag runs after every view is captured and invalidateAll runs last, so the first
        // rebind request comes from a fully built binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set under the lock before requestRebind, so a hasPendingBindings call on
        // another thread sees work pending once the rebind is requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; after executeBindings stores 0, this returns
            // false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every variableId is reported as set and the passed value is
        // ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty bit; with no binding expressions, the views keep whatever the
        // inflated layout gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
