/*
 * Binds the fragment_standart_search layout, a LinearLayout root, to a toolbar and three included
 * layouts, each wrapped in its own nested binding. inflate creates the tree and passes its root to
 * bind, which finds the includes and the toolbar by id and throws a NullPointerException naming
 * the first missing one. The container field needs no lookup because it is the root itself, cast
 * to LinearLayout. Every field is final and set once in the private constructor.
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

public final class FragmentStandartSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutStandartSearchAvailableBinding available;

  /**
   * Refers to the same object as rootView, so it is the root and not a separate child; changes
   * through container affect the whole layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LayoutPhotoLoadingBinding loading;

  @NonNull
  public final LayoutStandartSearchLockedBinding locked;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentStandartSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutStandartSearchAvailableBinding available, @NonNull LinearLayout container,
      @NonNull LayoutPhotoLoadingBinding loading, @NonNull LayoutStandartSearchLockedBinding locked,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.available = available;
    this.container = container;
    this.loading = loading;
    this.locked = locked;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandartSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached, so the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandartSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching through addView keeps the parent's layout params while
    // letting bind search from the new root.
    View root = inflater.inflate(R.layout.fragment_standart_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStandartSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.available;
      View available = ViewBindings.findChildViewById(rootView, id);
      if (available == null) {
        break missingId;
      }
      // The available include is wrapped right after it is found, so this nested bind runs even
      // when a later lookup then fails.
      LayoutStandartSearchAvailableBinding binding_available = LayoutStandartSearchAvailableBinding.bind(available);

      // The root is reused as container without any lookup, so id is not changed here; a root that
      // is not a LinearLayout throws ClassCastException at this point, before loading, locked or
      // toolbar are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LayoutPhotoLoadingBinding binding_loading = LayoutPhotoLoadingBinding.bind(loading);

      id = R.id.locked;
      View locked = ViewBindings.findChildViewById(rootView, id);
      if (locked == null) {
        break missingId;
      }
      LayoutStandartSearchLockedBinding binding_locked = LayoutStandartSearchLockedBinding.bind(locked);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If locked were missing, id would hold R.id.locked at the break, after available and
      // loading had already been bound.
      return new FragmentStandartSearchBinding((LinearLayout) rootView, binding_available,
          container, binding_loading, binding_locked, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
