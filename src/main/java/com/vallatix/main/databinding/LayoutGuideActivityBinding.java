/*
 * Holds typed references to the confirm button, video container, video view and pager of
 * layout_guide_activity, using plain view binding with no bound variables. inflate creates the
 * view tree and hands it to bind. bind looks up each required view by id and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vallatix.main.R;
import com.vallatix.main.view.AspectRatioVideoView;

public final class LayoutGuideActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnConfirm;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final AspectRatioVideoView videoView;

  @NonNull
  public final ViewPager2 vpGuide;

  private LayoutGuideActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnConfirm, @NonNull FrameLayout videoContainer,
      @NonNull AspectRatioVideoView videoView, @NonNull ViewPager2 vpGuide) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind sees the finished tree.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so after a break it names the missing
    // view. The checks run in field order, so only the first absent view is reported.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      AspectRatioVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager2 vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise it throws
      // ClassCastException.
      return new LayoutGuideActivityBinding((FrameLayout) rootView, btnConfirm, videoContainer,
          videoView, vpGuide);
    }
    // Example: if btn_confirm and video_container are found but video_view is not, the block
    // breaks with id set to R.id.video_view, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
