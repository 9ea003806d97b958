/*
 * Binds the fragment_vk_search_result layout to a LinearLayout root, a nested
 * LayoutVkSearchResultContentBinding, a StateLayout and a toolbar. Callers either inflate through
 * one of the two overloads or call bind on a view that is already inflated, and every path ends in
 * bind. bind resolves the views in field order and only then builds the holder. A missing view
 * raises a NullPointerException that carries its resource name.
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
 * Holds the views of the VK search result screen. contentLayout is the nested binding of the
 * include that is the state layout's first child.
 */
public final class FragmentVkSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutVkSearchResultContentBinding contentLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, and reached only from bind after every lookup has returned non-null.
   */
  private FragmentVkSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutVkSearchResultContentBinding contentLayout, @NonNull StateLayout stateLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVkSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVkSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_vk_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVkSearchResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The include gets its own binding, which can throw for views missing inside it.
      LayoutVkSearchResultContentBinding binding_contentLayout = LayoutVkSearchResultContentBinding.bind(contentLayout);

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

      // The cast requires rootView to be a LinearLayout. Any other view type throws
      // ClassCastException here, even after all the lookups have passed.
      return new FragmentVkSearchResultBinding((LinearLayout) rootView, binding_contentLayout,
          stateLayout, toolbar);
    }
    // id holds the value assigned just before the failed lookup. For example, a missing
    // stateLayout leaves it at R.id.stateLayout, and the message names stateLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
