/*
 * Wraps a layout whose root view is itself the calendar widget, so bind needs no child lookup.
 * inflate passes the inflated root straight to bind.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.philips.interact.android.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final MaterialCalendarView rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  private FragmentCalendarBinding(@NonNull MaterialCalendarView rootView,
      @NonNull MaterialCalendarView calendarView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public MaterialCalendarView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bindings, the only failure checked here is a null root, reported
    // under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object serves as both calendarView and the root. A root of any other type fails
    // this cast with a ClassCastException.
    MaterialCalendarView calendarView = (MaterialCalendarView) rootView;

    return new FragmentCalendarBinding((MaterialCalendarView) rootView, calendarView);
  }
}
