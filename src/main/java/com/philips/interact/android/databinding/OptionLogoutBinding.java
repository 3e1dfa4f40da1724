/*
 * Binds the option_logout layout, which exposes only its LinearLayout root through getRoot. Both
 * inflate overloads end in bind, which checks the root for null and then casts it, with no child
 * lookups.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.philips.interact.android.R;

public final class OptionLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OptionLogoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static OptionLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionLogoutBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null root is rejected here with a NullPointerException whose
    // message is rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than LinearLayout fails here with ClassCastException.
    return new OptionLogoutBinding((LinearLayout) rootView);
  }
}
