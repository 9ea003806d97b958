/*
 * Binds the fragment_premium_search layout, with a NestedScrollView root, to a description text,
 * gallery button, image, price text and toolbar. inflate produces the tree and passes its root to
 * bind, and bind also accepts a root inflated elsewhere. bind checks the five children in a fixed
 * order and, at the first one missing, throws a NullPointerException naming that id. Once built,
 * the binding exposes final references that never change.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.garririx.searchimage.R;

public final class FragmentPremiumSearchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton galleryButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentPremiumSearchBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView description, @NonNull MaterialButton galleryButton,
      @NonNull AppCompatImageView image, @NonNull TextView priceText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.galleryButton = galleryButton;
    this.image = image;
    this.priceText = priceText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are taken from a container and nothing is attached, so
    // the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps the parent's layout params while still
    // giving bind the new root, not the parent, to search.
    View root = inflater.inflate(R.layout.fragment_premium_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // With description, galleryButton, image and priceText found but no toolbar, id ends as
    // R.id.toolbar, the last assignment before the break, and the message names it.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      MaterialButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after every child was found, so a wrong root type
      // shows up as a ClassCastException rather than a missing-view message.
      return new FragmentPremiumSearchBinding((NestedScrollView) rootView, description,
          galleryButton, image, priceText, toolbar);
    }
    // getResourceName resolves the kept id against the root's resources into its package:id/entry
    // name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
