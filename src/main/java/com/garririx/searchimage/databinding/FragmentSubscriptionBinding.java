/*
 * Wraps the subscription layout, exposing the toolbar, the plan list and its description, the
 * progress bar, the pay area with its card, button and text, and an overlay container as typed
 * fields. inflate builds the tree and passes its root to bind, which also binds a tree inflated
 * elsewhere. bind looks up ten views in a fixed order and returns only when all exist; otherwise
 * it throws naming the first missing id. The fields are final, so each binding stays with the tree
 * it was built from.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.garririx.searchimage.R;

/**
 * Holds the views of the subscription layout: the plan list with its description, the progress bar,
 * the pay area and the container that covers them. All ten fields are non-null once built.
 */
public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView buttonLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialButton payButton;

  @NonNull
  public final TextView payDescription;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView subscriptionDescriptionText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private and reached only from bind, so all ten arguments are known to be non-null.
   */
  private FragmentSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView buttonLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout container, @NonNull MaterialButton payButton,
      @NonNull TextView payDescription, @NonNull LinearLayout payLayout,
      @NonNull ProgressBar progress, @NonNull RecyclerView recycler,
      @NonNull TextView subscriptionDescriptionText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.payButton = payButton;
    this.payDescription = payDescription;
    this.payLayout = payLayout;
    this.progress = progress;
    this.recycler = recycler;
    this.subscriptionDescriptionText = subscriptionDescriptionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root; its narrower type spares callers a cast from View.
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached here, so layout params come from
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    // The root is attached before bind runs, so a bind failure leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step sets id before its lookup. If payDescription is the first view missing, the break
    // leaves id at R.id.payDescription and the four views already found are dropped.
    missingId: {
      id = R.id.buttonLayout;
      // buttonLayout must be a MaterialCardView, since its shape appearance is set from code.
      MaterialCardView buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.container;
      // The container is found among the root's children, so it is a different FrameLayout from
      // the root that getRoot returns.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.payButton;
      MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.payDescription;
      TextView payDescription = ViewBindings.findChildViewById(rootView, id);
      if (payDescription == null) {
        break missingId;
      }

      id = R.id.payLayout;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      // A view under this id that is not a ProgressBar throws ClassCastException on assignment,
      // not the missing-view exception.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.subscription_description_text;
      TextView subscriptionDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDescriptionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is checked last, so it is reported only after the other nine views were found.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentSubscriptionBinding((FrameLayout) rootView, buttonLayout, constraintLayout,
          container, payButton, payDescription, payLayout, progress, recycler,
          subscriptionDescriptionText, toolbar);
    }
    // Resolves the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
