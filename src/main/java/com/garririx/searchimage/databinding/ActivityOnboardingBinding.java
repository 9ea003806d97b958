/*
 * Wraps the onboarding activity layout, exposing the page pager, its dots indicator, the close
 * button and the overlay container as typed fields. inflate creates the tree and hands its root to
 * bind, and bind may also be given a tree inflated elsewhere. bind looks the four views up in a
 * fixed order and returns only when all are present. Otherwise it throws with the first missing
 * id, so a returned binding has no null fields.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.garririx.searchimage.R;

/**
 * Holds the views of the onboarding activity: the page pager, its dots indicator, the close button
 * and the container that screens are put over the pages in. All four are non-null once built.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeOnboardingButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 onboardingPager;

  /**
   * Only bind calls this, after every view was found, which is what lets the public fields be
   * declared non-null.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeOnboardingButton, @NonNull FrameLayout container,
      @NonNull DotsIndicator dotsIndicator, @NonNull ViewPager2 onboardingPager) {
    this.rootView = rootView;
    this.closeOnboardingButton = closeOnboardingButton;
    this.container = container;
    this.dotsIndicator = dotsIndicator;
    this.onboardingPager = onboardingPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call; the narrower return type spares callers a
    // cast from View.
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached here, so layout params come from
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    // Attaching happens before bind, so a missing view makes bind throw while the root is already
    // a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step sets id before its lookup. If dotsIndicator is the first view not found, the break
    // leaves id at R.id.dotsIndicator, and the button and container already found are dropped.
    missingId: {
      id = R.id.close_onboarding_button;
      AppCompatImageView closeOnboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (closeOnboardingButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.onboarding_pager;
      // The view under this id must be a ViewPager2, not an androidx ViewPager, or the assignment
      // throws ClassCastException.
      ViewPager2 onboardingPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, closeOnboardingButton,
          container, dotsIndicator, onboardingPager);
    }
    // getResourceName gives the full package:type/entry name of the id, which the message is built
    // from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
