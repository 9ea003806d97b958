/*
 * Wraps the feedback layout, exposing its toolbar, the e-mail text with its copy image, the two
 * edit fields and the contact button as typed fields. inflate creates the tree and passes its root
 * to bind, and bind also takes a tree inflated elsewhere. bind checks the six views in a fixed
 * order and returns only when all exist; otherwise it throws naming the first one missing. The
 * fields are final and set once, so a binding stays pointed at the tree it was built from.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.garririx.searchimage.R;

/**
 * Holds the views of the feedback layout: the toolbar, the e-mail row with its copy image, the two
 * input fields and the send button. All six are non-null once built.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton contactMeButton;

  @NonNull
  public final AppCompatImageView copyImage;

  @NonNull
  public final EditText editDescriptionLayout;

  @NonNull
  public final EditText editLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so that the only caller is bind, which has already checked each argument for null.
   */
  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton contactMeButton, @NonNull AppCompatImageView copyImage,
      @NonNull EditText editDescriptionLayout, @NonNull EditText editLayout,
      @NonNull TextView emailText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contactMeButton = contactMeButton;
    this.copyImage = copyImage;
    this.editDescriptionLayout = editDescriptionLayout;
    this.editLayout = editLayout;
    this.emailText = emailText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached here, so layout params come from
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    // When attachToParent is true the root joins parent before bind runs, so a bind failure leaves
    // it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups follow the order below and stop at the first null. If only toolbar is missing, the
    // five views found before it are dropped and the message names R.id.toolbar.
    missingId: {
      id = R.id.contactMeButton;
      // findChildViewById looks among the children of rootView, so an id set on rootView itself
      // would not be found here.
      MaterialButton contactMeButton = ViewBindings.findChildViewById(rootView, id);
      if (contactMeButton == null) {
        break missingId;
      }

      id = R.id.copyImage;
      AppCompatImageView copyImage = ViewBindings.findChildViewById(rootView, id);
      if (copyImage == null) {
        break missingId;
      }

      id = R.id.editDescriptionLayout;
      // Both edit fields must be EditTexts themselves, not wrapper layouts, despite their names.
      EditText editDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (editDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.editLayout;
      EditText editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentFeedbackBinding((LinearLayout) rootView, contactMeButton, copyImage,
          editDescriptionLayout, editLayout, emailText, toolbar);
    }
    // Resolves the last id assigned into its resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
