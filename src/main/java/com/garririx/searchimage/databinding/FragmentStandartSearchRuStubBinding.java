/*
 * Wraps the standard search stub layout so its pay button is reached as a typed field. inflate
 * builds the tree and passes its root to bind, which also accepts a tree inflated elsewhere. bind
 * either returns a binding with the button or throws naming its id.
 */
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
 * Holds the views of the standard search stub layout, shared by the stub fragment and the stub
 * dialog. Its only field is the pay button.
 */
public final class FragmentStandartSearchRuStubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton payRuButton;

  /**
   * Reached only from bind, after payRuButton was found, so the field is never null.
   */
  private FragmentStandartSearchRuStubBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton payRuButton) {
    this.rootView = rootView;
    this.payRuButton = payRuButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandartSearchRuStubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandartSearchRuStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached here, so layout params come from
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_standart_search_ru_stub, parent, false);
    // The root is added to parent before bind checks it, so a missing button leaves the root
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStandartSearchRuStubBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.payRuButton;
      // findChildViewById looks only among the children of rootView, so the button must be below
      // the root.
      MaterialButton payRuButton = ViewBindings.findChildViewById(rootView, id);
      if (payRuButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentStandartSearchRuStubBinding((LinearLayout) rootView, payRuButton);
    }
    // Only one id is looked up, so this always names payRuButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
