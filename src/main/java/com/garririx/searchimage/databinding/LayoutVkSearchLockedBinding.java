/*
 * Binds the layout_vk_search_locked layout, exposing a request button, an image and two texts as
 * final fields. inflate builds the tree from the layout resource and passes it to bind. bind looks
 * up the four children by id in declaration order and either returns a new instance or throws an
 * error naming the first id it could not find.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garririx.searchimage.R;

public final class LayoutVkSearchLockedBinding implements ViewBinding {
  /**
   * This holds the same view bind searched, cast to ConstraintLayout, and is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buyRequestButton;

  @NonNull
  public final AppCompatImageView lockedImage;

  @NonNull
  public final TextView lockedSubtitleText;

  @NonNull
  public final TextView lockedTitleText;

  private LayoutVkSearchLockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buyRequestButton, @NonNull AppCompatImageView lockedImage,
      @NonNull TextView lockedSubtitleText, @NonNull TextView lockedTitleText) {
    this.rootView = rootView;
    this.buyRequestButton = buyRequestButton;
    this.lockedImage = lockedImage;
    this.lockedSubtitleText = lockedSubtitleText;
    this.lockedTitleText = lockedTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVkSearchLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVkSearchLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout root, which bind needs.
    // Attaching to the parent, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.layout_vk_search_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVkSearchLockedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    // A null from any lookup jumps to the throw after this block. For example, if buyRequestButton
    // and lockedImage resolve but lockedSubtitleText does not, the message names
    // lockedSubtitleText and lockedTitleText is never checked.
    missingId: {
      id = R.id.buyRequestButton;
      MaterialButton buyRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (buyRequestButton == null) {
        break missingId;
      }

      id = R.id.lockedImage;
      AppCompatImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.lockedSubtitleText;
      TextView lockedSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (lockedSubtitleText == null) {
        break missingId;
      }

      id = R.id.lockedTitleText;
      TextView lockedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (lockedTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root that is not a
      // ConstraintLayout.
      return new LayoutVkSearchLockedBinding((ConstraintLayout) rootView, buyRequestButton,
          lockedImage, lockedSubtitleText, lockedTitleText);
    }
    // The numeric id left in id is turned into its resource name so the exception says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
