/*
 * Binds the layout_offline layout to its ConstraintLayout root and the single tvConnectionLost
 * TextView. The inflate overloads delegate to bind, and bind fails with a named-ID
 * NullPointerException when that view is missing.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.interact.android.R;

public final class LayoutOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConnectionLost;

  /**
   * Both arguments have been checked non-null or cast by bind before they get here.
   */
  private LayoutOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvConnectionLost) {
    this.rootView = rootView;
    this.tvConnectionLost = tvConnectionLost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then adds the root to the parent if asked. The parent must be non-null
   * in that case.
   */
  @NonNull
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfflineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the labeled block can break from just this point. The error path
      // therefore always names tvConnectionLost.
      id = R.id.tvConnectionLost;
      TextView tvConnectionLost = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionLost == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutOfflineBinding((ConstraintLayout) rootView, tvConnectionLost);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
