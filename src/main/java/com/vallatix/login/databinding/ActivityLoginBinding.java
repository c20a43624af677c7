/*
 * Gives typed references to the nineteen views of the activity_login layout. inflate inflates the
 * layout and hands its root to bind, which checks each id in a fixed order, from back_arrow
 * through login_by_wechat. bind stops at the first id it cannot find and throws a
 * NullPointerException naming it. Only when every lookup succeeds does the private constructor
 * store the views, so no field of an instance is ever null. The phone, SMS code, agreement and
 * other-login groups are all present in every instance, whichever of them the screen shows.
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
import com.vallatix.login.ui.CodeEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallatix.login.R;

/**
 * Binds activity_login, the views ActivityLogin's code looks up.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root of activity_login, which bind casts to LinearLayout; any other root type fails with
   * ClassCastException once all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  /**
   * Bound from the id cloas_page, spelled as it is in the layout; renaming either side alone
   * breaks the lookup.
   */
  @NonNull
  public final ImageView cloasPage;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView loginPhoneTips;

  /**
   * The container loginBindphoneTipsGroup and the text loginBindphoneTips inside it are bound as
   * two separate fields, so each can be handled on its own.
   */
  @NonNull
  public final LinearLayout loginBindphoneTipsGroup;

  @NonNull
  public final TextView loginBindphoneTips;

  @NonNull
  public final LinearLayout loginPhoneGroup;

  @NonNull
  public final EditText loginPhoneInput;

  @NonNull
  public final Button loginButton;

  /**
   * loginSmscodeGroup and loginPhoneGroup are both plain LinearLayouts found by id; this class
   * does not switch between them.
   */
  @NonNull
  public final LinearLayout loginSmscodeGroup;

  /**
   * A CodeEditText, this module's own widget, so the finished code arrives through its
   * setOnTextFinishListener rather than through a watcher added here.
   */
  @NonNull
  public final CodeEditText loginSmsInput;

  /**
   * loginSendsmsTime and loginSendsmsAgain are two separate TextViews; this class sets no text on
   * either of them.
   */
  @NonNull
  public final TextView loginSendsmsTime;

  @NonNull
  public final TextView loginSendsmsAgain;

  @NonNull
  public final LinearLayout agreementGroup;

  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final TextView agreement;

  /**
   * loginOthertypeGroup holds the last two bound views, loginByPwd and loginByWechat, and is the
   * second-to-last id bind checks.
   */
  @NonNull
  public final LinearLayout loginOthertypeGroup;

  @NonNull
  public final TextView loginByPwd;

  @NonNull
  public final ImageView loginByWechat;

  /**
   * The parameters follow the lookup order in bind, one for each view; keep the two in step when
   * the layout changes.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backArrow,
      @NonNull ImageView cloasPage,
      @NonNull TextView loginTitle,
      @NonNull TextView loginPhoneTips,
      @NonNull LinearLayout loginBindphoneTipsGroup,
      @NonNull TextView loginBindphoneTips,
      @NonNull LinearLayout loginPhoneGroup,
      @NonNull EditText loginPhoneInput,
      @NonNull Button loginButton,
      @NonNull LinearLayout loginSmscodeGroup,
      @NonNull CodeEditText loginSmsInput,
      @NonNull TextView loginSendsmsTime,
      @NonNull TextView loginSendsmsAgain,
      @NonNull LinearLayout agreementGroup,
      @NonNull CheckBox checkAgreement,
      @NonNull TextView agreement,
      @NonNull LinearLayout loginOthertypeGroup,
      @NonNull TextView loginByPwd,
      @NonNull ImageView loginByWechat) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.cloasPage = cloasPage;
    this.loginTitle = loginTitle;
    this.loginPhoneTips = loginPhoneTips;
    this.loginBindphoneTipsGroup = loginBindphoneTipsGroup;
    this.loginBindphoneTips = loginBindphoneTips;
    this.loginPhoneGroup = loginPhoneGroup;
    this.loginPhoneInput = loginPhoneInput;
    this.loginButton = loginButton;
    this.loginSmscodeGroup = loginSmscodeGroup;
    this.loginSmsInput = loginSmsInput;
    this.loginSendsmsTime = loginSendsmsTime;
    this.loginSendsmsAgain = loginSendsmsAgain;
    this.agreementGroup = agreementGroup;
    this.checkAgreement = checkAgreement;
    this.agreement = agreement;
    this.loginOthertypeGroup = loginOthertypeGroup;
    this.loginByPwd = loginByPwd;
    this.loginByWechat = loginByWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout with no parent and leaves it detached; the caller adds the root, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the root's layout params;
    // attaching happens in the next step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error after the block names the view that was missing.
    int id;
    // A labelled block: each null lookup breaks out of it to the error path, and only a full pass
    // reaches the return.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.cloas_page;
      ImageView cloasPage = ViewBindings.findChildViewById(rootView, id);
      if (cloasPage == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_phone_tips;
      TextView loginPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneTips == null) {
        break missingId;
      }

      id = R.id.login_bindphone_tips_group;
      LinearLayout loginBindphoneTipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginBindphoneTipsGroup == null) {
        break missingId;
      }

      id = R.id.login_bindphone_tips;
      TextView loginBindphoneTips = ViewBindings.findChildViewById(rootView, id);
      if (loginBindphoneTips == null) {
        break missingId;
      }

      id = R.id.login_phone_group;
      LinearLayout loginPhoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneGroup == null) {
        break missingId;
      }

      id = R.id.login_phone_input;
      EditText loginPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneInput == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_smscode_group;
      LinearLayout loginSmscodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginSmscodeGroup == null) {
        break missingId;
      }

      // findChildViewById is generic, so assigning its result to CodeEditText casts it; if the
      // layout puts another view type under this id, bind fails with ClassCastException.
      id = R.id.login_sms_input;
      CodeEditText loginSmsInput = ViewBindings.findChildViewById(rootView, id);
      if (loginSmsInput == null) {
        break missingId;
      }

      id = R.id.login_sendsms_time;
      TextView loginSendsmsTime = ViewBindings.findChildViewById(rootView, id);
      if (loginSendsmsTime == null) {
        break missingId;
      }

      id = R.id.login_sendsms_again;
      TextView loginSendsmsAgain = ViewBindings.findChildViewById(rootView, id);
      if (loginSendsmsAgain == null) {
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

      id = R.id.login_othertype_group;
      LinearLayout loginOthertypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginOthertypeGroup == null) {
        break missingId;
      }

      id = R.id.login_by_pwd;
      TextView loginByPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginByPwd == null) {
        break missingId;
      }

      id = R.id.login_by_wechat;
      ImageView loginByWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginByWechat == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all nineteen lookups have passed.
      return new ActivityLoginBinding((LinearLayout) rootView, backArrow, cloasPage, loginTitle, loginPhoneTips, loginBindphoneTipsGroup, loginBindphoneTips, loginPhoneGroup, loginPhoneInput, loginButton, loginSmscodeGroup, loginSmsInput, loginSendsmsTime, loginSendsmsAgain, agreementGroup, checkAgreement, agreement, loginOthertypeGroup, loginByPwd, loginByWechat);
    }
    // Reached only after a break; the message holds the full resource name of the first missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
