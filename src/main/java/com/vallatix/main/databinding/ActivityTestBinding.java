/*
 * Declares the abstract data-binding type for the test screen: twenty-six public final view
 * references, set once through the protected constructor and read directly by callers. The static
 * inflate and bind overloads all route to ViewDataBinding's inflateInternal or bind for the
 * activity_test layout, using DataBindingUtil's default component unless one is given. The library
 * chooses the concrete subclass that fills the fields and returns it typed as this class.
 */
package com.vallatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatix.main.R;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnClear;

  @NonNull
  public final AppCompatButton btnClearRouter;

  /**
   * Typed as TextView despite its name, so only TextView members are available on it.
   */
  @NonNull
  public final TextView btnCopyRegid;

  @NonNull
  public final AppCompatButton btnH5clear;

  @NonNull
  public final AppCompatButton btnH5jump;

  @NonNull
  public final AppCompatButton btnJump;

  @NonNull
  public final AppCompatButton btnJumpRouter;

  @NonNull
  public final AppCompatButton btnLaneOk;

  @NonNull
  public final AppCompatButton btnLaneReset;

  /**
   * The only view group among the fields; the three RadioButton fields are typed separately so
   * each can be read on its own.
   */
  @NonNull
  public final RadioGroup envGroup;

  @NonNull
  public final EditText etH5url;

  @NonNull
  public final EditText etLaneValue;

  @NonNull
  public final EditText etRouter;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final AppCompatButton jumpAnnimatePage;

  @NonNull
  public final RadioButton onlineEnv;

  @NonNull
  public final RadioButton preEnv;

  @NonNull
  public final AppCompatButton pushSetAlias;

  @NonNull
  public final RadioButton qaEnv;

  @NonNull
  public final AppCompatButton resetApp;

  @NonNull
  public final AppCompatButton resetAppGuideAnimation;

  @NonNull
  public final AppCompatButton resetHomeGuideAnimation;

  @NonNull
  public final AppCompatButton selectImage;

  @NonNull
  public final AppCompatButton selectPdf;

  @NonNull
  public final AppCompatButton share;

  @NonNull
  public final TextView tvRegid;

  /**
   * Parameters come in alphabetical order of field name, not layout order, so a subclass must pass
   * each view in exactly this position or fields receive the wrong views; several share a type, so
   * a swap would still compile.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnClear, AppCompatButton btnClearRouter, TextView btnCopyRegid,
      AppCompatButton btnH5clear, AppCompatButton btnH5jump, AppCompatButton btnJump,
      AppCompatButton btnJumpRouter, AppCompatButton btnLaneOk, AppCompatButton btnLaneReset,
      RadioGroup envGroup, EditText etH5url, EditText etLaneValue, EditText etRouter,
      EditText etUrl, AppCompatButton jumpAnnimatePage, RadioButton onlineEnv, RadioButton preEnv,
      AppCompatButton pushSetAlias, RadioButton qaEnv, AppCompatButton resetApp,
      AppCompatButton resetAppGuideAnimation, AppCompatButton resetHomeGuideAnimation,
      AppCompatButton selectImage, AppCompatButton selectPdf, AppCompatButton share,
      TextView tvRegid) {
    // _localFieldCount tells the base how many observable fields to track; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnClearRouter = btnClearRouter;
    this.btnCopyRegid = btnCopyRegid;
    this.btnH5clear = btnH5clear;
    this.btnH5jump = btnH5jump;
    this.btnJump = btnJump;
    this.btnJumpRouter = btnJumpRouter;
    this.btnLaneOk = btnLaneOk;
    this.btnLaneReset = btnLaneReset;
    this.envGroup = envGroup;
    this.etH5url = etH5url;
    this.etLaneValue = etLaneValue;
    this.etRouter = etRouter;
    this.etUrl = etUrl;
    this.jumpAnnimatePage = jumpAnnimatePage;
    this.onlineEnv = onlineEnv;
    this.preEnv = preEnv;
    this.pushSetAlias = pushSetAlias;
    this.qaEnv = qaEnv;
    this.resetApp = resetApp;
    this.resetAppGuideAnimation = resetAppGuideAnimation;
    this.resetHomeGuideAnimation = resetHomeGuideAnimation;
    this.selectImage = selectImage;
    this.selectPdf = selectPdf;
    this.share = share;
    this.tvRegid = tvRegid;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_test into root when attachToRoot is true and returns the binding the
    // library creates for it, cast to this type.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is never attached to anything.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    // For a view already inflated from activity_test; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout maps to this binding type; a view from another layout
    // would fail here.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
