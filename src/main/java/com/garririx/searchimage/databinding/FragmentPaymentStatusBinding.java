/*
 * Binds the fragment_payment_status layout to typed fields so callers reach its texts, image, two
 * buttons and promo include without repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind, which finds each required child by id and throws a
 * NullPointerException naming the first one it cannot find. bind can also be called directly on a
 * root that was inflated elsewhere. Every field is final and set once in the private constructor,
 * so a binding always reflects the tree it was built from.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garririx.searchimage.R;

public final class FragmentPaymentStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Holds the binding object that LayoutPromoBinding.bind returned for the included view, not the
   * raw View, so the include's children are reached through this nested binding.
   */
  @NonNull
  public final LayoutPromoBinding promoView;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private FragmentPaymentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView footerText, @NonNull AppCompatImageView image,
      @NonNull MaterialButton primaryButton, @NonNull LayoutPromoBinding promoView,
      @NonNull MaterialButton secondaryButton, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.image = image;
    this.primaryButton = primaryButton;
    this.promoView = promoView;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container and is not attached, so
    // use the three-argument form when the target ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params that suit it, while false keeps the
    // root detached so that attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.fragment_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in alphabetical order of the ids and each one assigns id first; if footerText
    // and image are found but primaryButton is not, id still holds R.id.primaryButton when the
    // break lands below.
    missingId: {
      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.promoView;
      View promoView = ViewBindings.findChildViewById(rootView, id);
      if (promoView == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so this nested bind runs even when
      // secondaryButton or a later view then turns out to be missing.
      LayoutPromoBinding binding_promoView = LayoutPromoBinding.bind(promoView);

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type fails here with a
      // ClassCastException, after all seven children were already found.
      return new FragmentPaymentStatusBinding((ConstraintLayout) rootView, footerText, image,
          primaryButton, binding_promoView, secondaryButton, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
