/*
 * Binds the item_vk_payment row layout to a LinearLayout root with discount, price and title texts
 * and a radio button. inflate builds the view tree and passes it to bind. bind finds discountText,
 * priceText, radioButton and titleText in that order before it builds the holder. The first view
 * not found ends bind with a NullPointerException that names its id, so callers never receive a
 * partly filled binding.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garririx.searchimage.R;

/**
 * Holds the views of one VK request pack row. Every field is non-null once the binding is built.
 */
public final class ItemVkPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private, and bind passes it only views it has already checked for null.
   */
  private ItemVkPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView discountText,
      @NonNull TextView priceText, @NonNull RadioButton radioButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.discountText = discountText;
    this.priceText = priceText;
    this.radioButton = radioButton;
    this.titleText = titleText;
  }

  /**
   * Returns the LinearLayout root as its concrete type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVkPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVkPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when
    // requested; parent must then be non-null.
    View root = inflater.inflate(R.layout.item_vk_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVkPaymentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    missingId: {
      // If discountText and priceText are both missing, only discountText is reported, because the
      // first failed lookup ends the block.
      id = R.id.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemVkPaymentBinding((LinearLayout) rootView, discountText, priceText,
          radioButton, titleText);
    }
    // Maps the failing id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
