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
 * Typed view references for layout_standart_search_available: the gallery and camera buttons.
 */
public final class LayoutStandartSearchAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton galleryButton;

  @NonNull
  public final MaterialButton takePictureButton;

  private LayoutStandartSearchAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton galleryButton, @NonNull MaterialButton takePictureButton) {
    this.rootView = rootView;
    this.galleryButton = galleryButton;
    this.takePictureButton = takePictureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStandartSearchAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStandartSearchAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the check below, so the root is
    // never added twice.
    View root = inflater.inflate(R.layout.layout_standart_search_available, parent, false);
    if (attachToParent) {
      // This needs a non-null parent. The one-argument overload avoids it by passing null with
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStandartSearchAvailableBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    // Views are looked up in declaration order. The first one absent breaks out, with id left
    // pointing at it.
    missingId: {
      id = R.id.galleryButton;
      MaterialButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.takePictureButton;
      MaterialButton takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new LayoutStandartSearchAvailableBinding((LinearLayout) rootView, galleryButton,
          takePictureButton);
    }
    // The message carries the full resource name, such as package:id/entry, of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
