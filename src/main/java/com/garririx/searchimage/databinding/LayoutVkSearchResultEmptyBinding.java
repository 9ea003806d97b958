/*
 * Binds the layout_vk_search_result_empty layout to five final view fields: two buttons, an image
 * and two texts under a ConstraintLayout root. inflate creates the view tree from the layout
 * resource and hands it to bind. bind checks the children by id one at a time and builds the
 * instance only when all five exist. Otherwise it throws a NullPointerException carrying the
 * resource name of the first absent view.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.garririx.searchimage.R;

public final class LayoutVkSearchResultEmptyBinding implements ViewBinding {
  /**
   * This holds the view passed to bind, cast to ConstraintLayout, and is reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton handSearchButton;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView notFoundText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton takePictureButton;

  private LayoutVkSearchResultEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton handSearchButton, @NonNull ShapeableImageView image,
      @NonNull TextView notFoundText, @NonNull TextView subtitleText,
      @NonNull MaterialButton takePictureButton) {
    this.rootView = rootView;
    this.handSearchButton = handSearchButton;
    this.image = image;
    this.notFoundText = notFoundText;
    this.subtitleText = subtitleText;
    this.takePictureButton = takePictureButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVkSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVkSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; the parent, if any, only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.layout_vk_search_result_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVkSearchResultEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    // Every null lookup breaks to the throw after this block. For example, if image comes back
    // null, id is R.id.image when control leaves, so the message names image and notFoundText,
    // subtitleText and takePictureButton are not looked up.
    missingId: {
      id = R.id.handSearchButton;
      MaterialButton handSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (handSearchButton == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.notFoundText;
      TextView notFoundText = ViewBindings.findChildViewById(rootView, id);
      if (notFoundText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.takePictureButton;
      MaterialButton takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutVkSearchResultEmptyBinding((ConstraintLayout) rootView, handSearchButton,
          image, notFoundText, subtitleText, takePictureButton);
    }
    // The id still held from the failed lookup is resolved to its package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
