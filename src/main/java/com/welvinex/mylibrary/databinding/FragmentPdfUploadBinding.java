/*
 * Gives typed access to ten views under the LinearLayout root of fragment_pdf_upload: an EditText,
 * three TextViews, two RecyclerViews, two LinearLayouts and two plain Views. Both inflate
 * overloads end in bind. bind looks up the ten views in a fixed order and either returns a binding
 * holding them or throws a NullPointerException naming the first id it could not find. Each field
 * is set once, in the private constructor.
 */
package com.welvinex.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvinex.mylibrary.R;

/**
 * View binding for fragment_pdf_upload: the views the code looks up, found by id under the root.
 */
public final class FragmentPdfUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonComplete;

  @NonNull
  public final TextView buttonPaste;

  @NonNull
  public final EditText editTextUrl;

  @NonNull
  public final LinearLayout historyView;

  @NonNull
  public final TextView pdfButtonUpload;

  /**
   * placeholderView and viewTop are typed as plain View, so only View methods are reachable on
   * them without a cast.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final RecyclerView recyclerViewUploading;

  @NonNull
  public final LinearLayout uploadingView;

  @NonNull
  public final View viewTop;

  /**
   * bind is the only caller, and it passes only views it has already checked against null.
   */
  private FragmentPdfUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonComplete, @NonNull TextView buttonPaste, @NonNull EditText editTextUrl, @NonNull LinearLayout historyView, @NonNull TextView pdfButtonUpload, @NonNull View placeholderView, @NonNull RecyclerView recyclerViewHistory, @NonNull RecyclerView recyclerViewUploading, @NonNull LinearLayout uploadingView, @NonNull View viewTop) {
    this.rootView = rootView;
    this.buttonComplete = buttonComplete;
    this.buttonPaste = buttonPaste;
    this.editTextUrl = editTextUrl;
    this.historyView = historyView;
    this.pdfButtonUpload = pdfButtonUpload;
    this.placeholderView = placeholderView;
    this.recyclerViewHistory = recyclerViewHistory;
    this.recyclerViewUploading = recyclerViewUploading;
    this.uploadingView = uploadingView;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters, but the inflater never attaches. addView does that when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pdf_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfUploadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if both history_view and view_top were missing,
    // only history_view would be named: the block is left at the first miss with id still holding
    // that view's id.
    missingId: {
      id = R.id.button_complete;
      TextView buttonComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonComplete == null) {
        break missingId;
      }

      id = R.id.button_paste;
      TextView buttonPaste = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaste == null) {
        break missingId;
      }

      id = R.id.edit_text_url;
      EditText editTextUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextUrl == null) {
        break missingId;
      }

      id = R.id.history_view;
      LinearLayout historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.pdf_button_upload;
      TextView pdfButtonUpload = ViewBindings.findChildViewById(rootView, id);
      if (pdfButtonUpload == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.recycler_view_history;
      RecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view_uploading;
      RecyclerView recyclerViewUploading = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUploading == null) {
        break missingId;
      }

      id = R.id.uploading_view;
      LinearLayout uploadingView = ViewBindings.findChildViewById(rootView, id);
      if (uploadingView == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here, after all ten lookups succeeded.
      return new FragmentPdfUploadBinding((LinearLayout) rootView, buttonComplete, buttonPaste, editTextUrl, historyView, pdfButtonUpload, placeholderView, recyclerViewHistory, recyclerViewUploading, uploadingView, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
