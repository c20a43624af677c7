/*
 * Binds the view_date_picker layout: a LinearLayout root with a title text, two ShimmerFrameLayout
 * placeholders, a MaterialCardView, a RecyclerView of week dates and a ViewPager2 for daily
 * reports. inflate produces a detached tree and hands it to bind, which resolves the children in
 * order and throws a NullPointerException naming the first absent id. dailyGuideGroup is not
 * looked up by id; it is the root itself, so getRoot() and dailyGuideGroup return the same object.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vallatix.main.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ViewDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dailyCreateTitle;

  /**
   * Same instance as rootView. bind assigns it from the cast root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout dailyGuideGroup;

  @NonNull
  public final ShimmerFrameLayout dailyShimmerFrameLayout;

  @NonNull
  public final ShimmerFrameLayout dateShimmerFrameLayout;

  @NonNull
  public final MaterialCardView ivDailyReportNotopen;

  @NonNull
  public final RecyclerView rvWeekDates;

  @NonNull
  public final ViewPager2 vpDailyReport;

  private ViewDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dailyCreateTitle, @NonNull LinearLayout dailyGuideGroup,
      @NonNull ShimmerFrameLayout dailyShimmerFrameLayout,
      @NonNull ShimmerFrameLayout dateShimmerFrameLayout,
      @NonNull MaterialCardView ivDailyReportNotopen, @NonNull RecyclerView rvWeekDates,
      @NonNull ViewPager2 vpDailyReport) {
    this.rootView = rootView;
    this.dailyCreateTitle = dailyCreateTitle;
    this.dailyGuideGroup = dailyGuideGroup;
    this.dailyShimmerFrameLayout = dailyShimmerFrameLayout;
    this.dateShimmerFrameLayout = dateShimmerFrameLayout;
    this.ivDailyReportNotopen = ivDailyReportNotopen;
    this.rvWeekDates = rvWeekDates;
    this.vpDailyReport = vpDailyReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached. A true attachToParent with a null parent throws a
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.view_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatePickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run daily_create_title, daily_shimmerFrameLayout, date_shimmerFrameLayout,
    // iv_daily_report_notopen, rv_week_dates, then vp_daily_report. The first null breaks out with
    // id naming that view; for example, a tree without the ViewPager2 reports vp_daily_report
    // after five successful lookups.
    missingId: {
      id = R.id.daily_create_title;
      AppCompatTextView dailyCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyCreateTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only beneath
      // rootView. A root that is not a LinearLayout throws ClassCastException here, before any
      // later lookup.
      LinearLayout dailyGuideGroup = (LinearLayout) rootView;

      id = R.id.daily_shimmerFrameLayout;
      ShimmerFrameLayout dailyShimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyShimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.date_shimmerFrameLayout;
      ShimmerFrameLayout dateShimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateShimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.iv_daily_report_notopen;
      MaterialCardView ivDailyReportNotopen = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyReportNotopen == null) {
        break missingId;
      }

      id = R.id.rv_week_dates;
      RecyclerView rvWeekDates = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekDates == null) {
        break missingId;
      }

      id = R.id.vp_daily_report;
      ViewPager2 vpDailyReport = ViewBindings.findChildViewById(rootView, id);
      if (vpDailyReport == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one above, so both constructor arguments refer to
      // one LinearLayout.
      return new ViewDatePickerBinding((LinearLayout) rootView, dailyCreateTitle, dailyGuideGroup,
          dailyShimmerFrameLayout, dateShimmerFrameLayout, ivDailyReportNotopen, rvWeekDates,
          vpDailyReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
