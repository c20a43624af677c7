package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallatix.main.R;

/**
 * View binding of item_layout_findtab_infosource: one channel row (icon, name, subscribe status,
 * divider).
 */
public final class ItemLayoutFindtabInfosourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final View dividerLine;

  private ItemLayoutFindtabInfosourceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvName, @NonNull ImageView imageStatus,
      @NonNull View dividerLine) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.imageStatus = imageStatus;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutFindtabInfosourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_findtab_infosource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutFindtabInfosourceBinding bind(@NonNull View rootView) {
    return new ItemLayoutFindtabInfosourceBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_image), rootView.findViewById(R.id.tv_name),
        rootView.findViewById(R.id.image_status), rootView.findViewById(R.id.divider_line));
  }
}
