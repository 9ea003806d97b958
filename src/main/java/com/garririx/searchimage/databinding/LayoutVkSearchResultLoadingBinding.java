/*
 * Binds the layout_vk_search_result_loading layout, exposing a ProgressBar, an image, and title
 * and subtitle texts. Callers either inflate it, optionally attaching it to a parent, or bind an
 * existing tree. bind resolves the four children by id and returns a new instance, or throws an
 * exception naming the first id it could not find.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garririx.searchimage.R;

public final class LayoutVkSearchResultLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as a plain ProgressBar, so any view with this id that is a ProgressBar or a
   * subclass of it can be bound here.
   */
  @NonNull
  public final ProgressBar circularProgressIndicator;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private LayoutVkSearchResultLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar circularProgressIndicator, @NonNull ShapeableImageView image,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.circularProgressIndicator = circularProgressIndicator;
    this.image = image;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVkSearchResultLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVkSearchResultLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects; the
    // parent is added to separately below.
    View root = inflater.inflate(R.layout.layout_vk_search_result_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVkSearchResultLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    // Lookups run in declaration order and any null jumps to the throw below. For example, if
    // circularProgressIndicator and image are found but subtitleText is not, the error names
    // subtitleText and titleText is skipped.
    missingId: {
      id = R.id.circularProgressIndicator;
      ProgressBar circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a ConstraintLayout.
      return new LayoutVkSearchResultLoadingBinding((ConstraintLayout) rootView,
          circularProgressIndicator, image, subtitleText, titleText);
    }
    // The numeric id kept from the failed lookup becomes a readable resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
