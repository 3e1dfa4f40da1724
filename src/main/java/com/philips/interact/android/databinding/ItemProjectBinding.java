/*
 * Binds the item_project layout to its ConstraintLayout root and four looked-up children: two
 * ImageViews and two TextViews. Both inflate overloads delegate to bind. bind checks the children
 * in declaration order and returns an immutable binding only when every one exists. rootItemView
 * is the root view itself rather than a child, so it and rootView share one object.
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

public final class ItemProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every other public field here, this is non-null once a binding exists, because bind
   * throws instead of storing a null.
   */
  @NonNull
  public final ImageView ivOfflineIcon;

  @NonNull
  public final ImageView ivRightChevron;

  @NonNull
  public final ConstraintLayout rootItemView;

  @NonNull
  public final TextView tvGroupsNumber;

  @NonNull
  public final TextView tvProjectName;

  private ItemProjectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivOfflineIcon,
      @NonNull ImageView ivRightChevron, @NonNull ConstraintLayout rootItemView,
      @NonNull TextView tvGroupsNumber, @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.ivOfflineIcon = ivOfflineIcon;
    this.ivRightChevron = ivRightChevron;
    this.rootItemView = rootItemView;
    this.tvGroupsNumber = tvGroupsNumber;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation, but attachment happens through addView.
   * That step needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported. If both tvGroupsNumber and tvProjectName are
    // missing, only tvGroupsNumber appears in the exception, because the first break ends the
    // block.
    missingId: {
      id = R.id.ivOfflineIcon;
      ImageView ivOfflineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineIcon == null) {
        break missingId;
      }

      id = R.id.ivRightChevron;
      ImageView ivRightChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivRightChevron == null) {
        break missingId;
      }

      // The root itself, cast rather than searched for. It sits between two lookups but changes
      // neither id nor the failure path.
      ConstraintLayout rootItemView = (ConstraintLayout) rootView;

      id = R.id.tvGroupsNumber;
      TextView tvGroupsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupsNumber == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded. The root is passed both as rootView and as
      // rootItemView.
      return new ItemProjectBinding((ConstraintLayout) rootView, ivOfflineIcon, ivRightChevron,
          rootItemView, tvGroupsNumber, tvProjectName);
    }
    // Converts the failing numeric id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
