/*
 * Gives typed references to the views of the activity_login_account layout. Both inflate overloads
 * inflate that layout and pass its root to bind; bind can also be called on a view that is already
 * inflated. bind looks the ids up one by one in a fixed order and throws on the first that is
 * missing. Every field is final and is set once by the private constructor, so an instance exists
 * only when all nine views were found.
 */
package com.vallatix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.login.R;

/**
 * Binds activity_login_account, the views ActivityLoginAccount's code looks up.
 */
public final class ActivityLoginAccountBinding implements ViewBinding {
  /**
   * The root bind was given, cast to LinearLayout; a root of another type fails with
   * ClassCastException, but only after all nine lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  /**
   * loginPhoneInput and loginPwdInput are separate EditTexts, told apart only by their ids
   * login_phone_input and login_pwd_input.
   */
  @NonNull
  public final EditText loginPhoneInput;

  @NonNull
  public final LinearLayout loginPwdGroup;

  @NonNull
  public final EditText loginPwdInput;

  @NonNull
  public final ImageView loginPwdEye;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout agreementGroup;

  /**
   * A plain CheckBox; its checked state is not read by anything in this class.
   */
  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final TextView agreement;

  /**
   * The parameters follow the order in which bind looks the views up; keep the two in step when a
   * view is added.
   */
  private ActivityLoginAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backArrow,
      @NonNull EditText loginPhoneInput,
      @NonNull LinearLayout loginPwdGroup,
      @NonNull EditText loginPwdInput,
      @NonNull ImageView loginPwdEye,
      @NonNull Button loginButton,
      @NonNull LinearLayout agreementGroup,
      @NonNull CheckBox checkAgreement,
      @NonNull TextView agreement) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.loginPhoneInput = loginPhoneInput;
    this.loginPwdGroup = loginPwdGroup;
    this.loginPwdInput = loginPwdInput;
    this.loginPwdEye = loginPwdEye;
    this.loginButton = loginButton;
    this.agreementGroup = agreementGroup;
    this.checkAgreement = checkAgreement;
    this.agreement = agreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so parent only supplies layout params; the view is
    // added by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAccountBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Every lookup leaves this labelled block on null; reaching the return inside it means every
    // view was found.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.login_phone_input;
      EditText loginPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneInput == null) {
        break missingId;
      }

      id = R.id.login_pwd_group;
      LinearLayout loginPwdGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdGroup == null) {
        break missingId;
      }

      id = R.id.login_pwd_input;
      EditText loginPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdInput == null) {
        break missingId;
      }

      id = R.id.login_pwd_eye;
      ImageView loginPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdEye == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.agreement_group;
      LinearLayout agreementGroup = ViewBindings.findChildViewById(rootView, id);
      if (agreementGroup == null) {
        break missingId;
      }

      id = R.id.check_agreement;
      CheckBox checkAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreement == null) {
        break missingId;
      }

      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      return new ActivityLoginAccountBinding((LinearLayout) rootView, backArrow, loginPhoneInput, loginPwdGroup, loginPwdInput, loginPwdEye, loginButton, agreementGroup, checkAgreement, agreement);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
