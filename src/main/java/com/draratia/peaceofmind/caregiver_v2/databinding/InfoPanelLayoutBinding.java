package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;

public abstract class InfoPanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView help;

  protected InfoPanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView copyright, TextView help) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyright = copyright;
    this.help = help;
  }

  /**
   * Uses DataBindingUtil's default component and delegates to the deprecated four-argument
   * overload.
   */
  @NonNull
  public static InfoPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InfoPanelLayoutBinding>inflateInternal(inflater, R.layout.info_panel_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the panel is detached and gets no container LayoutParams.
   */
  @NonNull
  public static InfoPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InfoPanelLayoutBinding>inflateInternal(inflater, R.layout.info_panel_layout, null, false, component);
  }

  /**
   * Binds an existing view; the layout id passed along decides which binding is built, not the
   * view's type.
   */
  public static InfoPanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoPanelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (InfoPanelLayoutBinding)bind(component, view, R.layout.info_panel_layout);
  }
}
