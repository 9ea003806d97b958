/*
 * Binds one row layout, item_vk_search_result, to a ConstraintLayout root with info and name texts
 * and two image views. Both inflate overloads end in bind. bind resolves infoText, linkButton,
 * nameText and vkImage in that order and passes them to the private constructor only when none of
 * them is null. A missing view raises a NullPointerException that names the first id that failed,
 * and a root of another type fails at the cast.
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

import com.garririx.searchimage.R;

/**
 * Binding for item_vk_search_result, one row of the VK search results. All four views must exist
 * under the root or bind throws.
 */
public final class ItemVkSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final AppCompatImageView linkButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatImageView vkImage;

  /**
   * Private, and bind is the only caller; it passes views it has already checked for null.
   */
  private ItemVkSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoText, @NonNull AppCompatImageView linkButton,
      @NonNull TextView nameText, @NonNull AppCompatImageView vkImage) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.linkButton = linkButton;
    this.nameText = nameText;
    this.vkImage = vkImage;
  }

  /**
   * Returns the ConstraintLayout root as its concrete type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVkSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVkSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, which a RecyclerView row needs. Attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.item_vk_search_result, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVkSearchResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    // The first view not found ends the lookup, and id still holds that view's id for the message.
    missingId: {
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Reached only when infoText was found; each later check likewise runs only after all the
      // earlier ones have passed.
      id = R.id.linkButton;
      AppCompatImageView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.vkImage;
      AppCompatImageView vkImage = ViewBindings.findChildViewById(rootView, id);
      if (vkImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemVkSearchResultBinding((ConstraintLayout) rootView, infoText, linkButton,
          nameText, vkImage);
    }
    // Example: if infoText and linkButton are found but nameText is missing, id stays at
    // R.id.nameText, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
