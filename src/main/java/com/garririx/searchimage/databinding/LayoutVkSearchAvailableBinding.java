/*
 * Binds the layout_vk_search_available layout to typed fields, so callers can reach its buttons,
 * balance texts and locked image without doing their own lookups. A caller either uses inflate,
 * which builds the view tree and passes it to bind, or hands an existing tree straight to bind.
 * bind looks up eight child views by id in a fixed order and builds the instance only when every
 * one is found. Otherwise it throws an error naming the first id it could not find. All fields are
 * final and set once in the private constructor.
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

public final class LayoutVkSearchAvailableBinding implements ViewBinding {
  /**
   * This is the same view that bind searched, cast to ConstraintLayout, and callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final TextView balanceTitleText;

  @NonNull
  public final TextView balanceValueText;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialButton galleryButton;

  @NonNull
  public final AppCompatImageView lockedImage;

  @NonNull
  public final TextView lockedSubtitleText;

  @NonNull
  public final MaterialButton takePictureButton;

  private LayoutVkSearchAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull TextView balanceTitleText,
      @NonNull TextView balanceValueText, @NonNull ConstraintLayout constraintLayout,
      @NonNull MaterialButton galleryButton, @NonNull AppCompatImageView lockedImage,
      @NonNull TextView lockedSubtitleText, @NonNull MaterialButton takePictureButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.balanceTitleText = balanceTitleText;
    this.balanceValueText = balanceValueText;
    this.constraintLayout = constraintLayout;
    this.galleryButton = galleryButton;
    this.lockedImage = lockedImage;
    this.lockedSubtitleText = lockedSubtitleText;
    this.takePictureButton = takePictureButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVkSearchAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no parent-derived layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVkSearchAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because the inflater would otherwise return the
    // parent rather than the layout root that bind needs. The parent still supplies layout params,
    // and the root is added by hand below when asked.
    View root = inflater.inflate(R.layout.layout_vk_search_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVkSearchAvailableBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    // Any lookup that returns null breaks out of this block to the throw below, skipping the
    // constructor. For example, if addButton and balanceTitleText are found but balanceValueText
    // is not, id is R.id.balanceValueText at the break and the later five views are never looked
    // up.
    missingId: {
      id = R.id.addButton;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.balanceTitleText;
      TextView balanceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitleText == null) {
        break missingId;
      }

      id = R.id.balanceValueText;
      TextView balanceValueText = ViewBindings.findChildViewById(rootView, id);
      if (balanceValueText == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      MaterialButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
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

      id = R.id.takePictureButton;
      MaterialButton takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeeded. The cast throws ClassCastException
      // if the view given to bind is not a ConstraintLayout.
      return new LayoutVkSearchAvailableBinding((ConstraintLayout) rootView, addButton,
          balanceTitleText, balanceValueText, constraintLayout, galleryButton, lockedImage,
          lockedSubtitleText, takePictureButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
