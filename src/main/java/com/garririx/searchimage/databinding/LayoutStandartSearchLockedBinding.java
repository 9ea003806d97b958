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
 * Typed view references for layout_standart_search_locked. bind throws rather than returning a
 * partial binding.
 */
public final class LayoutStandartSearchLockedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton choseTariff;

  private LayoutStandartSearchLockedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton choseTariff) {
    this.rootView = rootView;
    this.choseTariff = choseTariff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStandartSearchLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStandartSearchLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params with attach off, so the root is added to parent at
    // most once, by the check below.
    View root = inflater.inflate(R.layout.layout_standart_search_locked, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStandartSearchLockedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.choseTariff;
      MaterialButton choseTariff = ViewBindings.findChildViewById(rootView, id);
      if (choseTariff == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout.
      return new LayoutStandartSearchLockedBinding((LinearLayout) rootView, choseTariff);
    }
    // Resolves the id to its full resource name, so the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
