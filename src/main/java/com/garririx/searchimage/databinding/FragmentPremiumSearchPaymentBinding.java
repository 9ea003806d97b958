/*
 * Binds the fragment_premium_search_payment layout, a ConstraintLayout root, to typed fields for a
 * content group, several texts, an edit field, an image, a loading include, two TwoTextButton pay
 * buttons and a toolbar. Either inflate overload creates the tree and passes its root to bind,
 * which resolves all ten children by id in a fixed order. The first id that cannot be found ends
 * the lookup with a NullPointerException carrying that id's resource name. The loading include is
 * wrapped in its own LayoutPhotoLoadingBinding, so its inner views are reached through that nested
 * object. All fields are final and assigned once in the private constructor.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.garririx.searchimage.R;
import com.garririx.searchimage.presentation.views.buttonpremium.TwoTextButton;

public final class FragmentPremiumSearchPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint Group sets the visibility of the views it references together, so toggling
   * content changes all of them at once rather than each view one by one.
   */
  @NonNull
  public final Group content;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final EditText editLayout;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final ShapeableImageView image;

  /**
   * Holds the nested binding that LayoutPhotoLoadingBinding.bind returned for the included loading
   * view, not the View itself.
   */
  @NonNull
  public final LayoutPhotoLoadingBinding loading;

  /**
   * Both pay buttons are the app's own TwoTextButton view, so the layout must declare them with
   * that class for the typed lookup and assignment to succeed.
   */
  @NonNull
  public final TwoTextButton payButtonCP;

  @NonNull
  public final TwoTextButton payButtonGP;

  @NonNull
  public final TextView subscriptionText;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentPremiumSearchPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group content, @NonNull TextView discountText, @NonNull EditText editLayout,
      @NonNull TextView feedbackText, @NonNull ShapeableImageView image,
      @NonNull LayoutPhotoLoadingBinding loading, @NonNull TwoTextButton payButtonCP,
      @NonNull TwoTextButton payButtonGP, @NonNull TextView subscriptionText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.discountText = discountText;
    this.editLayout = editLayout;
    this.feedbackText = feedbackText;
    this.image = image;
    this.loading = loading;
    this.payButtonCP = payButtonCP;
    this.payButtonGP = payButtonGP;
    this.subscriptionText = subscriptionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumSearchPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent builds the root without container layout params and leaves it unattached,
    // for callers that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumSearchPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater yields fitting layout params, while false keeps the root
    // separate so bind searches the new root and not the parent.
    View root = inflater.inflate(R.layout.fragment_premium_search_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumSearchPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Ids are checked alphabetically, content first and toolbar last; if discountText is absent,
    // the break happens with id equal to R.id.discountText and the remaining eight lookups never
    // run.
    missingId: {
      id = R.id.content;
      Group content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.editLayout;
      EditText editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.feedbackText;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The include is bound immediately after it is found, before payButtonCP and the later views
      // are checked, so this nested bind runs even when one of them is missing.
      LayoutPhotoLoadingBinding binding_loading = LayoutPhotoLoadingBinding.bind(loading);

      id = R.id.payButtonCP;
      TwoTextButton payButtonCP = ViewBindings.findChildViewById(rootView, id);
      if (payButtonCP == null) {
        break missingId;
      }

      id = R.id.payButtonGP;
      TwoTextButton payButtonGP = ViewBindings.findChildViewById(rootView, id);
      if (payButtonGP == null) {
        break missingId;
      }

      id = R.id.subscriptionText;
      TextView subscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check; a root of another type raises
      // ClassCastException only after all ten children were found.
      return new FragmentPremiumSearchPaymentBinding((ConstraintLayout) rootView, content,
          discountText, editLayout, feedbackText, image, binding_loading, payButtonCP, payButtonGP,
          subscriptionText, toolbar);
    }
    // getResourceName converts the kept id into its package:id/entry name, which the message then
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
