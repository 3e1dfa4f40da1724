/*
 * Binds the option_profile layout, which exposes only its LinearLayout root. The inflate overloads
 * inflate it and call bind. bind needs no child lookups: it rejects a null root and casts the
 * rest.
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

public final class OptionProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OptionProfileBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params, then adds the root to that parent only when
   * attachToParent is true. The parent must be non-null in that case.
   */
  @NonNull
  public static OptionProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionProfileBinding bind(@NonNull View rootView) {
    // Guards the cast below. A null root produces a NullPointerException whose message is
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fixes the root type: anything other than a LinearLayout throws ClassCastException.
    return new OptionProfileBinding((LinearLayout) rootView);
  }
}
