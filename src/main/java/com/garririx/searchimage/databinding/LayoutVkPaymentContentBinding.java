package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garririx.searchimage.R;

/**
 * Binding for layout_vk_payment_content: the list of request packages and the pay button below
 * it.
 */
public final class LayoutVkPaymentContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton payButton;

  @NonNull
  public final RecyclerView recycler;

  private LayoutVkPaymentContentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton payButton, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVkPaymentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVkPaymentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when
    // requested.
    View root = inflater.inflate(R.layout.layout_vk_payment_content, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVkPaymentContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    // payButton is checked before recycler, so if both are absent the error names payButton.
    missingId: {
      id = R.id.payButton;
      MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutVkPaymentContentBinding((LinearLayout) rootView, payButton, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
