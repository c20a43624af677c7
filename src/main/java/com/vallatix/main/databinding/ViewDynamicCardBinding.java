/*
 * Binds the view_dynamic_card layout, a LinearLayout root holding eight children. These are a
 * background image, a gradient overlay, title and description views of the custom
 * CardTitleTextView and WrapImageTextView types, a time text, a dot divider, and a topic info
 * layout with its name text. inflate inflates the layout detached and forwards the root to bind,
 * which finds the eight children by id in sequence and builds the binding only if each is present.
 * The first missing id is turned into its resource name and reported through a
 * NullPointerException.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.common.view.CardTitleTextView;
import com.vallatix.common.view.WrapImageTextView;
import com.vallatix.main.R;

public final class ViewDynamicCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Declared as the custom WrapImageTextView. findChildViewById is generic, so a view of a
   * different class under this id fails with ClassCastException at the assignment in bind, not
   * with the missing-view error.
   */
  @NonNull
  public final WrapImageTextView descriptionText;

  @NonNull
  public final AppCompatTextView dotDividerView;

  /**
   * Typed as a plain View, so any view class under gradientOverlay is accepted.
   */
  @NonNull
  public final View gradientOverlay;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final CardTitleTextView titleText;

  @NonNull
  public final LinearLayout topicInfoview;

  @NonNull
  public final AppCompatTextView topicNameTv;

  private ViewDynamicCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull WrapImageTextView descriptionText,
      @NonNull AppCompatTextView dotDividerView, @NonNull View gradientOverlay,
      @NonNull AppCompatTextView timeText, @NonNull CardTitleTextView titleText,
      @NonNull LinearLayout topicInfoview, @NonNull AppCompatTextView topicNameTv) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.descriptionText = descriptionText;
    this.dotDividerView = dotDividerView;
    this.gradientOverlay = gradientOverlay;
    this.timeText = timeText;
    this.titleText = titleText;
    this.topicInfoview = topicInfoview;
    this.topicNameTv = topicNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the parent is touched only through addView below. A
    // true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.view_dynamic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The ids mix camelCase and snake_case entries, such as backgroundImage and dot_divider_view,
    // exactly as they appear in R.id. For example, with topic_name_tv absent, seven lookups
    // succeed and the message ends with the resource name of topic_name_tv.
    missingId: {
      id = R.id.backgroundImage;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      WrapImageTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.dot_divider_view;
      AppCompatTextView dotDividerView = ViewBindings.findChildViewById(rootView, id);
      if (dotDividerView == null) {
        break missingId;
      }

      id = R.id.gradientOverlay;
      View gradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlay == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      CardTitleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topic_infoview;
      LinearLayout topicInfoview = ViewBindings.findChildViewById(rootView, id);
      if (topicInfoview == null) {
        break missingId;
      }

      id = R.id.topic_name_tv;
      AppCompatTextView topicNameTv = ViewBindings.findChildViewById(rootView, id);
      if (topicNameTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root. topicInfoview is a different LinearLayout
      // found beneath it.
      return new ViewDynamicCardBinding((LinearLayout) rootView, backgroundImage, descriptionText,
          dotDividerView, gradientOverlay, timeText, titleText, topicInfoview, topicNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
