/*
 * Binds the layout_vk_search_result_content layout, whose root is a NestedScrollView holding a
 * button and a RecyclerView. inflate creates the tree and calls bind, which resolves both children
 * by id and throws a NullPointerException naming the first one it did not find.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garririx.searchimage.R;

public final class LayoutVkSearchResultContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton handSearchButton;

  @NonNull
  public final RecyclerView recycler;

  private LayoutVkSearchResultContentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton handSearchButton, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.handSearchButton = handSearchButton;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVkSearchResultContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVkSearchResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned; the parent only lends
    // layout params here.
    View root = inflater.inflate(R.layout.layout_vk_search_result_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVkSearchResultContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    // handSearchButton is looked up first, so when both views are absent the error names
    // handSearchButton and recycler is not searched for.
    missingId: {
      id = R.id.handSearchButton;
      MaterialButton handSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (handSearchButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so binding a tree with a root of any other type
      // throws ClassCastException.
      return new LayoutVkSearchResultContentBinding((NestedScrollView) rootView, handSearchButton,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
