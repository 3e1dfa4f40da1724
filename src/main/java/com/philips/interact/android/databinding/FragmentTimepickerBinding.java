/*
 * Gives typed access to the views of the fragment_timepicker layout so callers need no repeated
 * lookups. Both inflate overloads end in bind, and bind can also be called directly on a root that
 * is already inflated. bind looks up six required children by ID in a fixed order and builds the
 * binding only when all of them are found. Otherwise it throws, naming the first missing ID. Every
 * field is final and set once by the private constructor, so a binding never changes after bind
 * returns.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.interact.android.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class FragmentTimepickerBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the given view to FrameLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final ConstraintLayout picker;

  @NonNull
  public final TextView points2;

  @NonNull
  public final View topLine;

  private FragmentTimepickerBinding(@NonNull FrameLayout rootView, @NonNull View bottomLine,
      @NonNull NumberPicker hourPicker, @NonNull NumberPicker minutePicker,
      @NonNull ConstraintLayout picker, @NonNull TextView points2, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.picker = picker;
    this.points2 = points2;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent-specific layout params
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent so that the root gets layout params suited to it, then attaches by
   * hand. When attachToParent is true the parent must be non-null, because addView is called on
   * it.
   */
  @NonNull
  public static FragmentTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimepickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup. A break out of this labeled block therefore leaves
    // id holding the first ID that was not found, and later lookups are skipped.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.picker;
      ConstraintLayout picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.points2;
      TextView points2 = ViewBindings.findChildViewById(rootView, id);
      if (points2 == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. This is what the @NonNull annotations
      // on the fields rely on.
      return new FragmentTimepickerBinding((FrameLayout) rootView, bottomLine, hourPicker,
          minutePicker, picker, points2, topLine);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. If topLine is
    // missing, for example, the message ends with that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
