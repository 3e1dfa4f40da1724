/*
 * Holds a list view and an empty-state text from a groups layout with a ConstraintLayout root.
 * inflate builds the tree and bind finds both children by ID, so callers reach both through the
 * holder without further lookups.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.interact.android.R;

public final class FragmentGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGroupsList;

  @NonNull
  public final TextView tvEmptyView;

  private FragmentGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGroupsList, @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.rvGroupsList = rvGroupsList;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and addView attaches only on request. A true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the failure path can name the missing view. If rvGroupsList
    // is absent, tvEmptyView is never searched for.
    missingId: {
      id = R.id.rvGroupsList;
      RecyclerView rvGroupsList = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupsList == null) {
        break missingId;
      }

      id = R.id.tvEmptyView;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentGroupsBinding((ConstraintLayout) rootView, rvGroupsList, tvEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
