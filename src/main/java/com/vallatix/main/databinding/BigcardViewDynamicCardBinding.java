/*
 * Wraps the bigcard_view_dynamic_card layout: a frame root holding a background image, a gradient
 * overlay, a time label, a title view from the common module, and a topic info container with its
 * name and article-count labels. inflate loads the layout detached, attaches it by hand if asked,
 * and passes the root to bind. bind looks up the seven children in a fixed order and throws at the
 * first one missing, naming it by resource name. A successful bind holds all seven non-null.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.common.view.CardTitleTextView;
import com.vallatix.main.R;

public final class BigcardViewDynamicCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Declared as a plain View, so only View members are available on it.
   */
  @NonNull
  public final View gradientOverlay;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * A custom text view type from com.vallatix.common; the layout must declare that class for this
   * id, or the lookup result will not match.
   */
  @NonNull
  public final CardTitleTextView titleText;

  @NonNull
  public final AppCompatTextView topicArticleCount;

  /**
   * Looked up independently of topicNameTv and topicArticleCount, so the binding does not check
   * that those labels sit inside it.
   */
  @NonNull
  public final LinearLayout topicInfoview;

  @NonNull
  public final AppCompatTextView topicNameTv;

  private BigcardViewDynamicCardBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull View gradientOverlay,
      @NonNull AppCompatTextView timeText, @NonNull CardTitleTextView titleText,
      @NonNull AppCompatTextView topicArticleCount, @NonNull LinearLayout topicInfoview,
      @NonNull AppCompatTextView topicNameTv) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.gradientOverlay = gradientOverlay;
    this.timeText = timeText;
    this.titleText = titleText;
    this.topicArticleCount = topicArticleCount;
    this.topicInfoview = topicInfoview;
    this.topicNameTv = topicNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigcardViewDynamicCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the frame is returned alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigcardViewDynamicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind receives the layout's own root; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.bigcard_view_dynamic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigcardViewDynamicCardBinding bind(@NonNull View rootView) {
    // a missing child breaks out and is reported by its resource name
    int id;
    missingId: {
      // Lookups run in declaration order, so the first gap decides the error: if timeText and
      // topic_name_tv are both absent, timeText is reported because it is checked earlier.
      id = R.id.backgroundImage;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.gradientOverlay;
      // A missing overlay throws, so the binding always has the overlay even though it is typed
      // only as View.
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
      // findChildViewById returns the type the caller asks for, so a view of another class under
      // this id fails with a ClassCastException rather than the missing-view message.
      CardTitleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topic_article_count;
      AppCompatTextView topicArticleCount = ViewBindings.findChildViewById(rootView, id);
      if (topicArticleCount == null) {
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

      // The root is cast unchecked, so a root that is not a FrameLayout throws here after all
      // seven lookups succeed.
      return new BigcardViewDynamicCardBinding((FrameLayout) rootView, backgroundImage,
          gradientOverlay, timeText, titleText, topicArticleCount, topicInfoview, topicNameTv);
    }
    // id still holds the id of the failed lookup, since each break follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
