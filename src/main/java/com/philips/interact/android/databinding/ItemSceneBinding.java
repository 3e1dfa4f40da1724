/*
 * Binds the item_scene layout. It exposes six child views, one of them a CircleImageView, plus the
 * root as both rootView and rootItemView. The inflate overloads inflate item_scene and hand the
 * root to bind. bind looks up each child in a fixed order and either builds the binding or throws
 * with the first missing ID. All references are final, so a binding always describes the hierarchy
 * it was built from.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.interact.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBlinking;

  @NonNull
  public final ImageView ivBrightness;

  /**
   * Declared as CircleImageView rather than ImageView, so the layout's view with this ID must be
   * that class or a subclass.
   */
  @NonNull
  public final CircleImageView ivCircle;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final ConstraintLayout rootItemView;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvSceneName;

  /**
   * Private, so bind is the only way to create an instance. That ensures every argument has
   * already been checked for null.
   */
  private ItemSceneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBlinking,
      @NonNull ImageView ivBrightness, @NonNull CircleImageView ivCircle,
      @NonNull ImageView ivWeather, @NonNull ConstraintLayout rootItemView,
      @NonNull TextView tvPercentage, @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.ivBlinking = ivBlinking;
    this.ivBrightness = ivBrightness;
    this.ivCircle = ivCircle;
    this.ivWeather = ivWeather;
    this.rootItemView = rootItemView;
    this.tvPercentage = tvPercentage;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false the parent may be null, and the root then lacks parent-specific
   * layout params. When it is true, the parent is required for addView.
   */
  @NonNull
  public static ItemSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. The shared error path after the block can therefore
    // report whichever lookup failed.
    missingId: {
      id = R.id.ivBlinking;
      ImageView ivBlinking = ViewBindings.findChildViewById(rootView, id);
      if (ivBlinking == null) {
        break missingId;
      }

      id = R.id.ivBrightness;
      ImageView ivBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightness == null) {
        break missingId;
      }

      id = R.id.ivCircle;
      // The generic lookup casts to CircleImageView implicitly. A plain ImageView with this ID
      // would throw ClassCastException here instead of the missing-view exception.
      CircleImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.ivWeather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      // No lookup is needed here because this is the root view. The same instance is cast again
      // when the binding is built.
      ConstraintLayout rootItemView = (ConstraintLayout) rootView;

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvSceneName;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      // Reached only when all six looked-up children are non-null.
      return new ItemSceneBinding((ConstraintLayout) rootView, ivBlinking, ivBrightness, ivCircle,
          ivWeather, rootItemView, tvPercentage, tvSceneName);
    }
    // The message carries the resource name of the first missing child, such as the tvSceneName
    // entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
