/*
 * Holds the single scene list of a layout rooted in a FrameLayout. inflate builds the tree, and
 * bind finds the list by ID before the holder is made.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.interact.android.R;

public final class FragmentScenesPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvScenesList;

  private FragmentScenesPickerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvScenesList) {
    this.rootView = rootView;
    this.rvScenesList = rvScenesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenesPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenesPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and addView attaches only on request, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scenes_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenesPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here id is assigned only when the lookup fails, which is the only path that reads it, so
      // the message names rvScenesList.
      RecyclerView rvScenesList = ViewBindings.findChildViewById(rootView, R.id.rvScenesList);
      if (rvScenesList == null) {
        id = R.id.rvScenesList;
        break missingId;
      }
      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentScenesPickerBinding((FrameLayout) rootView, rvScenesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
