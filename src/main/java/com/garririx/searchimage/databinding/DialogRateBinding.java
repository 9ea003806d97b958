/*
 * Wraps the rate dialog layout, exposing its close image, rating bar and not-now text as typed
 * fields. inflate builds the tree and passes the root to bind, which also accepts a tree inflated
 * elsewhere. bind either returns a binding with all three views or throws naming the first one
 * missing.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garririx.searchimage.R;

/**
 * Holds the views of the rate dialog: the close image, the rating bar and the not-now text, all
 * non-null once built.
 */
public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TextView notNowText;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Reached only from bind, after all three lookups succeeded, so none of the stored views is
   * null.
   */
  private DialogRateBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeImage,
      @NonNull TextView notNowText, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.notNowText = notNowText;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached here, so layout params come from
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    // parent receives the root before bind checks it, so a failed bind leaves the root in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.closeImage;
      // The result is cast to AppCompatImageView at assignment, so a view of another type under
      // closeImage throws ClassCastException here rather than returning null.
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.notNowText;
      TextView notNowText = ViewBindings.findChildViewById(rootView, id);
      if (notNowText == null) {
        break missingId;
      }

      // Reached only when closeImage and notNowText were both found; if ratingBar alone is
      // missing, id keeps R.id.ratingBar for the message.
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogRateBinding((FrameLayout) rootView, closeImage, notNowText, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
