package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garririx.searchimage.R;

/**
 * Binding for layout_vk_payment_ru_error, the unavailable state of the VK payment screen. Its only
 * field is the pay button.
 */
public final class LayoutVkPaymentRuErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton payRuButton;

  private LayoutVkPaymentRuErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton payRuButton) {
    this.rootView = rootView;
    this.payRuButton = payRuButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVkPaymentRuErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVkPaymentRuErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attachment is done below, so it happens at most once.
    View root = inflater.inflate(R.layout.layout_vk_payment_ru_error, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVkPaymentRuErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.payRuButton;
      MaterialButton payRuButton = ViewBindings.findChildViewById(rootView, id);
      if (payRuButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutVkPaymentRuErrorBinding((LinearLayout) rootView, payRuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
