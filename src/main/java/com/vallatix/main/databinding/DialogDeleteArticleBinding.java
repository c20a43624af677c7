/*
 * Wraps the dialog_delete_article layout, a LinearLayout root with one AppCompatTextView under the
 * id button1. Both inflate overloads inflate the layout and pass the view to bind, which can also
 * wrap a view inflated elsewhere. A binding is only built once button1 is found; otherwise
 * construction fails with an exception naming the id.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.main.R;

public final class DialogDeleteArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView button1;

  private DialogDeleteArticleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView button1) {
    this.rootView = rootView;
    this.button1 = button1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params but defers adding the
    // view. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_delete_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteArticleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // id is set before each lookup, so after a break it still names the view not found. The
    // message then carries the resource name from getResourceName, in package:type/entry form.
    missingId: {
      id = R.id.button1;
      AppCompatTextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      return new DialogDeleteArticleBinding((LinearLayout) rootView, button1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
