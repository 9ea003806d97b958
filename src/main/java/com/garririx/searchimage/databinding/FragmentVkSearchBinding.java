/*
 * Binds the fragment_vk_search layout: a LinearLayout root holding an included layout, a
 * StateLayout and a toolbar. inflate feeds the root into bind. bind finds the include view, wraps
 * it with LayoutVkSearchAvailableBinding.bind, then finds the state layout and toolbar before it
 * builds the holder. The nested binding is built while the outer lookups are still running, so a
 * failure inside the include surfaces before any later outer view is checked. Every missing view
 * ends in a NullPointerException that carries its resource name.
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
import com.garririx.searchimage.presentation.views.statelayout.StateLayout;

/**
 * Holds the views of the VK search layout. contentLayout is the nested binding of the included
 * available layout, which is the state layout's content view.
 */
public final class FragmentVkSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutVkSearchAvailableBinding contentLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, with the include already wrapped, so contentLayout arrives as a binding
   * object rather than a raw view.
   */
  private FragmentVkSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutVkSearchAvailableBinding contentLayout, @NonNull StateLayout stateLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  /**
   * Covariant override, so callers get the LinearLayout root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached here, so layout params come from
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vk_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVkSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // contentLayout is looked up first. When it and stateLayout are both absent, the message
      // names contentLayout.
      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The included layout gets its own binding, and that bind can throw for views missing
      // inside the include.
      LayoutVkSearchAvailableBinding binding_contentLayout = LayoutVkSearchAvailableBinding.bind(contentLayout);

      // This line is reached only after the nested bind has succeeded, so an exception thrown
      // inside the include never carries this outer id.
      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentVkSearchBinding((LinearLayout) rootView, binding_contentLayout,
          stateLayout, toolbar);
    }
    // Resolves the failing id to its package:type/entry name, so the message names the view rather
    // than printing the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
