/*
 * Inflates or binds the item_shimmer_home_topic layout, a LinearLayout root with twelve required
 * children: six ids from topic_image to topic_image6 and six from topic_title to topic_title6.
 * Both inflate overloads end in bind, which searches for the children one at a time and passes all
 * twelve to the private constructor only when every lookup succeeds. Each field is typed as a
 * plain View, so callers get only the methods of View without a cast.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class ItemShimmerHomeTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first slot of each set has no numeric suffix, matching the ids topic_image and
   * topic_title; the suffixes then run from 2 to 6.
   */
  @NonNull
  public final View topicImage;

  @NonNull
  public final View topicImage2;

  @NonNull
  public final View topicImage3;

  @NonNull
  public final View topicImage4;

  @NonNull
  public final View topicImage5;

  @NonNull
  public final View topicImage6;

  @NonNull
  public final View topicTitle;

  @NonNull
  public final View topicTitle2;

  @NonNull
  public final View topicTitle3;

  @NonNull
  public final View topicTitle4;

  @NonNull
  public final View topicTitle5;

  @NonNull
  public final View topicTitle6;

  /**
   * The parameter order is all six images and then all six titles, and bind passes them in that
   * same order; since every parameter has the type View, swapping two arguments would still
   * compile but would attach views to the wrong fields.
   */
  private ItemShimmerHomeTopicBinding(@NonNull LinearLayout rootView,
      @NonNull View topicImage, @NonNull View topicImage2, @NonNull View topicImage3,
      @NonNull View topicImage4, @NonNull View topicImage5, @NonNull View topicImage6,
      @NonNull View topicTitle, @NonNull View topicTitle2, @NonNull View topicTitle3,
      @NonNull View topicTitle4, @NonNull View topicTitle5, @NonNull View topicTitle6) {
    this.rootView = rootView;
    this.topicImage = topicImage;
    this.topicImage2 = topicImage2;
    this.topicImage3 = topicImage3;
    this.topicImage4 = topicImage4;
    this.topicImage5 = topicImage5;
    this.topicImage6 = topicImage6;
    this.topicTitle = topicTitle;
    this.topicTitle2 = topicTitle2;
    this.topicTitle3 = topicTitle3;
    this.topicTitle4 = topicTitle4;
    this.topicTitle5 = topicTitle5;
    this.topicTitle6 = topicTitle6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerHomeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerHomeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated LinearLayout rather than parent, which bind
    // requires; the addView below performs the attach only when asked.
    View root = inflater.inflate(R.layout.item_shimmer_home_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerHomeTopicBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Every image id is checked before any title id, so with topic_image3 and topic_title both
      // missing, the error names topic_image3.
      id = R.id.topic_image;
      View topicImage = ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      id = R.id.topic_image2;
      View topicImage2 = ViewBindings.findChildViewById(rootView, id);
      if (topicImage2 == null) {
        break missingId;
      }

      id = R.id.topic_image3;
      View topicImage3 = ViewBindings.findChildViewById(rootView, id);
      if (topicImage3 == null) {
        break missingId;
      }

      id = R.id.topic_image4;
      View topicImage4 = ViewBindings.findChildViewById(rootView, id);
      if (topicImage4 == null) {
        break missingId;
      }

      id = R.id.topic_image5;
      View topicImage5 = ViewBindings.findChildViewById(rootView, id);
      if (topicImage5 == null) {
        break missingId;
      }

      id = R.id.topic_image6;
      View topicImage6 = ViewBindings.findChildViewById(rootView, id);
      if (topicImage6 == null) {
        break missingId;
      }

      // Title lookups start here only after all six image views were found.
      id = R.id.topic_title;
      View topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.topic_title2;
      View topicTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle2 == null) {
        break missingId;
      }

      id = R.id.topic_title3;
      View topicTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle3 == null) {
        break missingId;
      }

      id = R.id.topic_title4;
      View topicTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle4 == null) {
        break missingId;
      }

      id = R.id.topic_title5;
      View topicTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle5 == null) {
        break missingId;
      }

      id = R.id.topic_title6;
      View topicTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle6 == null) {
        break missingId;
      }

      // Reached only after twelve non-null lookups; the cast fails with ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemShimmerHomeTopicBinding((LinearLayout) rootView, topicImage, topicImage2,
          topicImage3, topicImage4, topicImage5, topicImage6, topicTitle, topicTitle2, topicTitle3,
          topicTitle4, topicTitle5, topicTitle6);
    }
    // id still holds the id that failed, so the printed name is that view's, e.g. one ending in
    // :id/topic_title4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
