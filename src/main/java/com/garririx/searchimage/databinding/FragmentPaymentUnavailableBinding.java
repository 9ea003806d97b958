/*
 * Binds the fragment_payment_unavailable layout, whose root is a NestedScrollView, to typed fields
 * for its two checkboxes, image, pay button and four texts. inflate creates the tree and delegates
 * to bind, and bind can also take a root that is already inflated. bind resolves each child by id
 * in a fixed order and reports only the first missing one, through a NullPointerException that
 * carries that id's resource name. The private constructor stores the found views in final fields,
 * so callers can only get a complete binding or an exception.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.garririx.searchimage.R;

public final class FragmentPaymentUnavailableBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The two checkboxes are declared as different classes, MaterialCheckBox here and
   * AppCompatCheckBox below, so the layout must give each id a view that can be assigned to its
   * own field type.
   */
  @NonNull
  public final MaterialCheckBox checkbox1;

  @NonNull
  public final AppCompatCheckBox checkbox2;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton payRuButton;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unavailableText;

  private FragmentPaymentUnavailableBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCheckBox checkbox1, @NonNull AppCompatCheckBox checkbox2,
      @NonNull TextView descriptionText, @NonNull AppCompatImageView image,
      @NonNull MaterialButton payRuButton, @NonNull TextView subText, @NonNull TextView titleText,
      @NonNull TextView unavailableText) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.descriptionText = descriptionText;
    this.image = image;
    this.payRuButton = payRuButton;
    this.subText = subText;
    this.titleText = titleText;
    this.unavailableText = unavailableText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is built with no container layout params and stays unattached,
    // which suits callers that add it to a container themselves later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only to build matching layout params; attachToParent is handled
    // by the explicit addView, so bind always receives the new root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_payment_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentUnavailableBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The order is alphabetical by id, so if both subText and titleText are missing, id holds
    // R.id.subText at the break and only that name appears in the message.
    missingId: {
      id = R.id.checkbox1;
      MaterialCheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      AppCompatCheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.payRuButton;
      MaterialButton payRuButton = ViewBindings.findChildViewById(rootView, id);
      if (payRuButton == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unavailableText;
      TextView unavailableText = ViewBindings.findChildViewById(rootView, id);
      if (unavailableText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; a different root type throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new FragmentPaymentUnavailableBinding((NestedScrollView) rootView, checkbox1,
          checkbox2, descriptionText, image, payRuButton, subText, titleText, unavailableText);
    }
    // getResourceName turns the kept int id into a readable name of the form package:id/entry,
    // which makes the message point straight at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
