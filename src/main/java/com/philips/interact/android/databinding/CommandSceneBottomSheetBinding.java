/*
 * Holds direct references to the two text actions of a bottom-sheet layout. Both inflate overloads
 * inflate the layout and hand the root to bind, which finds each child by ID and builds the
 * holder. bind also works on its own with a view inflated elsewhere.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.interact.android.R;

public final class CommandSceneBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionEdit;

  @NonNull
  public final TextView actionRemove;

  private CommandSceneBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionEdit, @NonNull TextView actionRemove) {
    this.rootView = rootView;
    this.actionEdit = actionEdit;
    this.actionRemove = actionRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommandSceneBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommandSceneBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by hand below, so passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.command_scene_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommandSceneBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so breaking out leaves id naming the first
    // missing view. If only actionRemove is absent, the exception message ends with actionRemove's
    // resource name.
    missingId: {
      id = R.id.actionEdit;
      TextView actionEdit = ViewBindings.findChildViewById(rootView, id);
      if (actionEdit == null) {
        break missingId;
      }

      id = R.id.actionRemove;
      TextView actionRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionRemove == null) {
        break missingId;
      }

      return new CommandSceneBottomSheetBinding((LinearLayout) rootView, actionEdit, actionRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
