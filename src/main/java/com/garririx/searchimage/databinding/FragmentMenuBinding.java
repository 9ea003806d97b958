/*
 * Wraps the side menu layout, exposing the account id text, the subscription card with its image
 * and texts, the menu RecyclerView and the version text as typed fields. inflate builds the tree
 * and passes its root to bind, and bind also binds a tree inflated elsewhere. bind looks up the
 * eight views in a fixed order and returns only when all are found. Otherwise it throws naming the
 * first missing id, so a returned binding has no null fields.
 */
package com.garririx.searchimage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garririx.searchimage.R;

/**
 * Holds the views of the side menu layout: the subscription card with the account id, the menu list
 * and the version text. All eight fields are non-null once built.
 */
public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountId;

  @NonNull
  public final TextView expirationDateText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView subscriptionDescriptionText;

  @NonNull
  public final ConstraintLayout subscriptionLayout;

  @NonNull
  public final TextView subscriptionValueText;

  @NonNull
  public final AppCompatImageView susbcriptionImage;

  @NonNull
  public final TextView version;

  /**
   * Only bind calls this, after every lookup succeeded, which lets the public fields be non-null.
   */
  private FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView accountId,
      @NonNull TextView expirationDateText, @NonNull RecyclerView recycler,
      @NonNull TextView subscriptionDescriptionText, @NonNull ConstraintLayout subscriptionLayout,
      @NonNull TextView subscriptionValueText, @NonNull AppCompatImageView susbcriptionImage,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.accountId = accountId;
    this.expirationDateText = expirationDateText;
    this.recycler = recycler;
    this.subscriptionDescriptionText = subscriptionDescriptionText;
    this.subscriptionLayout = subscriptionLayout;
    this.subscriptionValueText = subscriptionValueText;
    this.susbcriptionImage = susbcriptionImage;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached here, so layout params come from
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // Attaching comes before bind, so a missing view makes bind throw with the root already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The lookups run in the order below. If accountId is found but expirationDateText is not, the
    // break leaves id at R.id.expirationDateText and the message names it.
    missingId: {
      id = R.id.accountId;
      // findChildViewById searches the children of rootView and returns null when no descendant
      // has the id.
      TextView accountId = ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.expirationDateText;
      TextView expirationDateText = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.subscription_description_text;
      TextView subscriptionDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDescriptionText == null) {
        break missingId;
      }

      id = R.id.subscriptionLayout;
      // A view of another type under this id throws ClassCastException on assignment rather than
      // taking the missing-view path.
      ConstraintLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionValueText;
      TextView subscriptionValueText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionValueText == null) {
        break missingId;
      }

      id = R.id.susbcription_image;
      AppCompatImageView susbcriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (susbcriptionImage == null) {
        break missingId;
      }

      // version is checked last, so it is reported only once all seven earlier views were found.
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMenuBinding((LinearLayout) rootView, accountId, expirationDateText,
          recycler, subscriptionDescriptionText, subscriptionLayout, subscriptionValueText,
          susbcriptionImage, version);
    }
    // Resolves the last id assigned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
