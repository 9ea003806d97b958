/*
 * Turns the fragment_subscription_control layout into a typed holder for its root, link layout and
 * toolbar. Both inflate overloads inflate the layout and hand the root to bind. bind looks up each
 * required child by id and calls the private constructor only after every lookup succeeds, so a
 * built binding never has a null field. A missing child stops bind with a NullPointerException
 * that names its id, and a root of the wrong type fails at the cast.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.garririx.searchimage.R;

/**
 * Holds the views of the subscription control layout: a LinearLayout root with a link layout and a
 * toolbar, both non-null once built.
 */
public final class FragmentSubscriptionControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build one, and it passes only views it has already checked
   * for null.
   */
  private FragmentSubscriptionControlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linkLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.linkLayout = linkLayout;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached here, so layout params come from
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subscription_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionControlBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Children are checked in a fixed order, linkLayout then toolbar. If both are missing, the
      // exception names linkLayout, because the first failed lookup ends the block.
      id = R.id.linkLayout;
      LinearLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSubscriptionControlBinding((LinearLayout) rootView, linkLayout, toolbar);
    }
    // This line is reached only through a break, so id is the one whose lookup returned null.
    // getResourceName renders it in package:type/entry form, for example ending in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
