/*
 * Binds the item_event layout. It exposes thirteen typed child views plus a ConstraintLayout root,
 * reached through getRoot. The inflate overloads feed their inflated root into bind, and bind is
 * also usable on any existing root of this layout. bind resolves each child by ID in declaration
 * order and returns an immutable binding. It throws as soon as one required view is absent, so a
 * partial binding is never produced.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.interact.android.R;

public final class ItemEventBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to ConstraintLayout. A root of another type fails at that
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeIndicator;

  @NonNull
  public final ImageView colorCircle;

  @NonNull
  public final TextView colorName;

  @NonNull
  public final LinearLayout colorNameContainer;

  @NonNull
  public final ImageView ivBlinking;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout layoutOverride;

  @NonNull
  public final TextView overrideColorName;

  @NonNull
  public final TextView overrideLabel;

  @NonNull
  public final TextView overrideTime;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final View viewFader;

  private ItemEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activeIndicator,
      @NonNull ImageView colorCircle, @NonNull TextView colorName,
      @NonNull LinearLayout colorNameContainer, @NonNull ImageView ivBlinking,
      @NonNull ImageView ivWeather, @NonNull LinearLayout layoutOverride,
      @NonNull TextView overrideColorName, @NonNull TextView overrideLabel,
      @NonNull TextView overrideTime, @NonNull ProgressBar progress, @NonNull TextView textViewDate,
      @NonNull View viewFader) {
    this.rootView = rootView;
    this.activeIndicator = activeIndicator;
    this.colorCircle = colorCircle;
    this.colorName = colorName;
    this.colorNameContainer = colorNameContainer;
    this.ivBlinking = ivBlinking;
    this.ivWeather = ivWeather;
    this.layoutOverride = layoutOverride;
    this.overrideColorName = overrideColorName;
    this.overrideLabel = overrideLabel;
    this.overrideTime = overrideTime;
    this.progress = progress;
    this.textViewDate = textViewDate;
    this.viewFader = viewFader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment. The caller must add
    // getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and then calls addView itself. The parent supplies layout params
   * either way, and it must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no inflation, only lookups. The result depends entirely on which IDs exist under the
   * given root.
   */
  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first miss. For example, if ivWeather is
    // absent, the five earlier lookups succeed, id is set to R.id.ivWeather, that lookup returns
    // null, and the break skips the remaining seven lookups and the constructor.
    missingId: {
      id = R.id.activeIndicator;
      // findChildViewById is generic, so the result is implicitly cast to TextView. A view with
      // this ID but of a different type throws ClassCastException here rather than reporting a
      // missing ID.
      TextView activeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activeIndicator == null) {
        break missingId;
      }

      id = R.id.colorCircle;
      ImageView colorCircle = ViewBindings.findChildViewById(rootView, id);
      if (colorCircle == null) {
        break missingId;
      }

      id = R.id.colorName;
      TextView colorName = ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      id = R.id.colorNameContainer;
      LinearLayout colorNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorNameContainer == null) {
        break missingId;
      }

      id = R.id.ivBlinking;
      ImageView ivBlinking = ViewBindings.findChildViewById(rootView, id);
      if (ivBlinking == null) {
        break missingId;
      }

      id = R.id.ivWeather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.layoutOverride;
      LinearLayout layoutOverride = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverride == null) {
        break missingId;
      }

      id = R.id.overrideColorName;
      TextView overrideColorName = ViewBindings.findChildViewById(rootView, id);
      if (overrideColorName == null) {
        break missingId;
      }

      id = R.id.overrideLabel;
      TextView overrideLabel = ViewBindings.findChildViewById(rootView, id);
      if (overrideLabel == null) {
        break missingId;
      }

      id = R.id.overrideTime;
      TextView overrideTime = ViewBindings.findChildViewById(rootView, id);
      if (overrideTime == null) {
        break missingId;
      }

      id = R.id.progress;
      // The result is typed as ProgressBar, so the layout's view with this ID must be a
      // ProgressBar or a subclass.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.viewFader;
      // Typed only as View, so any widget with this ID satisfies the lookup.
      View viewFader = ViewBindings.findChildViewById(rootView, id);
      if (viewFader == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. Each public field is therefore non-null
      // for the life of the binding.
      return new ItemEventBinding((ConstraintLayout) rootView, activeIndicator, colorCircle,
          colorName, colorNameContainer, ivBlinking, ivWeather, layoutOverride, overrideColorName,
          overrideLabel, overrideTime, progress, textViewDate, viewFader);
    }
    // At this point id still holds the ID whose lookup failed. Its resource name makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
