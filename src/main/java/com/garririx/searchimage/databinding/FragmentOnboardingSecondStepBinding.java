/*
 * Wraps the second onboarding page layout so its next button is reached as a typed field. inflate
 * builds the tree and hands the root to bind, which returns a binding only when the button exists
 * and throws naming its id otherwise.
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

import com.google.android.material.button.MaterialButton;
import com.garririx.searchimage.R;

/**
 * Holds the views of the second onboarding page. As on the first page, only the next button is
 * held.
 */
public final class FragmentOnboardingSecondStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton next;

  /**
   * Only bind calls this, after next was found, so the stored button is never null.
   */
  private FragmentOnboardingSecondStepBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton next) {
    this.rootView = rootView;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSecondStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached here, so layout params come from
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_second_step, parent, false);
    // Attaching precedes bind, so a missing button makes bind throw while the root is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSecondStepBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.next;
      // A view under R.id.next that is not a MaterialButton throws ClassCastException on
      // assignment instead of reaching the missing-view path.
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentOnboardingSecondStepBinding((LinearLayout) rootView, next);
    }
    // The only lookup is next, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
