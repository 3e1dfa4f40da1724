/*
 * Binds the item_group layout to a ConstraintLayout root and three looked-up children. The inflate
 * overloads end in bind, which checks the children in order and throws on the first missing one.
 * rootItemView is not looked up: it is the root itself, so it and rootView always refer to the
 * same object.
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

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRightChevron;

  @NonNull
  public final ConstraintLayout rootItemView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubItemsNumber;

  /**
   * Receives the root twice: as rootView, which backs getRoot, and as rootItemView, which is
   * public.
   */
  private ItemGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRightChevron,
      @NonNull ConstraintLayout rootItemView, @NonNull TextView tvName,
      @NonNull TextView tvSubItemsNumber) {
    this.rootView = rootView;
    this.ivRightChevron = ivRightChevron;
    this.rootItemView = rootItemView;
    this.tvName = tvName;
    this.tvSubItemsNumber = tvSubItemsNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because the root is inflated unattached and added afterwards, attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    int id;
    // The block is left early by break whenever a lookup returns null. id then names that view.
    missingId: {
      id = R.id.ivRightChevron;
      ImageView ivRightChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivRightChevron == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it can never be missing. It needs no id
      // assignment, and it fails only if the root is not a ConstraintLayout.
      ConstraintLayout rootItemView = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubItemsNumber;
      TextView tvSubItemsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSubItemsNumber == null) {
        break missingId;
      }

      // rootView and rootItemView are the same instance here, cast twice.
      return new ItemGroupBinding((ConstraintLayout) rootView, ivRightChevron, rootItemView, tvName,
          tvSubItemsNumber);
    }
    // Runs only after a break, with id set to the ID of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
