/*
 * Binds the fragment_vk_search_payment layout: a ConstraintLayout root with an included payment
 * content layout, a progress bar, a StateLayout and a toolbar. bind checks these in the order
 * content, progress, stateLayout, toolbar, and wraps the include with
 * LayoutVkPaymentContentBinding.bind as soon as it is found. The private constructor runs only
 * when all four lookups succeed, so each public field is non-null for the life of the binding. The
 * first failed lookup ends bind with a NullPointerException that names that view's id.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.garririx.searchimage.R;
import com.garririx.searchimage.presentation.views.statelayout.StateLayout;

/**
 * Holds the views of the VK search payment layout, rooted in a ConstraintLayout. content is the
 * nested binding of the included payment content, the state layout's content view.
 */
public final class FragmentVkSearchPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutVkPaymentContentBinding content;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the include as a LayoutVkPaymentContentBinding, so callers reach its inner views through
   * content rather than looking them up by id.
   */
  private FragmentVkSearchPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutVkPaymentContentBinding content, @NonNull ProgressBar progress,
      @NonNull StateLayout stateLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.progress = progress;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ConstraintLayout that bind cast from the inflated view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVkSearchPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVkSearchPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached here, so layout params come from
    // the parent while the caller decides whether to attach. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vk_search_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVkSearchPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Because content is checked and bound first, an error inside the include is reported even
      // when progress, stateLayout or toolbar are also missing.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // content is an included layout, so its own binding is built here. That bind can throw for
      // views missing inside the include.
      LayoutVkPaymentContentBinding binding_content = LayoutVkPaymentContentBinding.bind(content);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // Reached only when content, progress and stateLayout were all found, so a toolbar that is
      // the only missing view is the one the message names.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentVkSearchPaymentBinding((ConstraintLayout) rootView, binding_content,
          progress, stateLayout, toolbar);
    }
    // Example: if content, progress and stateLayout are found but toolbar is absent, id stays at
    // R.id.toolbar, and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
