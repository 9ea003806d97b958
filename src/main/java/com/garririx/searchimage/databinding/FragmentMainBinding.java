/*
 * Wraps the main layout, exposing its header texts, the subscription card with its image and
 * texts, an inner LinearLayout and the menu RecyclerView as typed fields. inflate creates the tree
 * and hands its root to bind, which can also bind a tree inflated elsewhere. bind looks up all
 * eight views in a fixed order and builds the binding only when every one is found; otherwise it
 * throws naming the first missing id. The fields are final, so each binding stays tied to one view
 * tree.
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
 * Holds the views of the main layout: the header, the subscription card and the menu list. All
 * eight fields are non-null once built.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expirationDateText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView subscriptionDescriptionText;

  @NonNull
  public final ConstraintLayout subscriptionLayout;

  @NonNull
  public final TextView subscriptionValueText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView susbcriptionImage;

  /**
   * Private and reached only from bind, so each of the eight arguments is known to be non-null.
   */
  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull TextView expirationDateText,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recycler,
      @NonNull TextView subscriptionDescriptionText, @NonNull ConstraintLayout subscriptionLayout,
      @NonNull TextView subscriptionValueText, @NonNull TextView subtitleText,
      @NonNull AppCompatImageView susbcriptionImage) {
    this.rootView = rootView;
    this.expirationDateText = expirationDateText;
    this.linearLayout = linearLayout;
    this.recycler = recycler;
    this.subscriptionDescriptionText = subscriptionDescriptionText;
    this.subscriptionLayout = subscriptionLayout;
    this.subscriptionValueText = subscriptionValueText;
    this.subtitleText = subtitleText;
    this.susbcriptionImage = susbcriptionImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer LinearLayout, which is a different view from the linearLayout field, since
    // that field is found by id among the root's children.
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached here, so layout params come from
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // The root is added to parent before bind runs, so if bind throws the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step assigns id before its lookup. If subscriptionLayout is the first null, the break
    // leaves id at R.id.subscriptionLayout and the four views already found are dropped.
    missingId: {
      id = R.id.expirationDateText;
      TextView expirationDateText = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // Searches only the children of rootView, so this is an inner LinearLayout, never the root
      // itself.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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
      // The card is read as a ConstraintLayout; a view of another type under this id throws
      // ClassCastException on assignment instead of taking the missing-view path.
      ConstraintLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionValueText;
      TextView subscriptionValueText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionValueText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.susbcription_image;
      // The id keeps the layout's spelling, susbcription_image, so the field does too.
      AppCompatImageView susbcriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (susbcriptionImage == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMainBinding((LinearLayout) rootView, expirationDateText, linearLayout,
          recycler, subscriptionDescriptionText, subscriptionLayout, subscriptionValueText,
          subtitleText, susbcriptionImage);
    }
    // Resolves the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
