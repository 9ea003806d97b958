/*
 * Binds the fragment_standart_search_result layout, a ConstraintLayout root, to a progress bar,
 * tab layout, toolbar, view pager and a text view. inflate builds the tree and delegates to bind,
 * which can also be called on a root inflated elsewhere. bind finds the five children in a fixed
 * order and, at the first missing one, throws a NullPointerException naming that id. The found
 * views are stored once in final fields by the private constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.garririx.searchimage.R;

public final class FragmentStandartSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView vkSearchText;

  private FragmentStandartSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager viewPager,
      @NonNull TextView vkSearchText) {
    this.rootView = rootView;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.vkSearchText = vkSearchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandartSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached, so the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandartSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build fitting layout params; attaching is done by
    // the addView below, and bind then searches the new root.
    View root = inflater.inflate(R.layout.fragment_standart_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStandartSearchResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run alphabetically, progress first and vkSearchText last; if tabLayout is absent, id
    // holds R.id.tabLayout at the break and toolbar, viewPager and vkSearchText are never looked
    // up.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vkSearchText;
      TextView vkSearchText = ViewBindings.findChildViewById(rootView, id);
      if (vkSearchText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all five children were found, so a wrong root type
      // shows up as a ClassCastException, not as a missing view.
      return new FragmentStandartSearchResultBinding((ConstraintLayout) rootView, progress,
          tabLayout, toolbar, viewPager, vkSearchText);
    }
    // getResourceName turns the kept id into its package:id/entry name so the message identifies
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
