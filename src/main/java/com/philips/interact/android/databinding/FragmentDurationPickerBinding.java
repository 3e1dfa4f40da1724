/*
 * Holds references to the twenty views of a duration-picker layout built on a ConstraintLayout
 * root, among them three number pickers with their labels, a submit text, images, a progress bar,
 * lines and nested layouts. Inflation produces the view tree, and bind resolves every child before
 * the constructor stores them. A holder therefore exists only when the whole set was found.
 * Callers keep the holder and read its public final fields instead of searching the tree again.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.interact.android.R;
import com.shawnlin.numberpicker.NumberPicker;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentDurationPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomLine and topLine are typed as plain View, so any widget carrying those IDs satisfies
   * bind.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView btSubmit;

  /**
   * Day, hour and minute values each have their own NumberPicker from the picker library, each
   * paired with a text label field.
   */
  @NonNull
  public final NumberPicker dayPicker;

  @NonNull
  public final TextView daysLabel;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final TextView hoursLabel;

  @NonNull
  public final ImageView ivBlinking;

  @NonNull
  public final ImageView ivChevronRight;

  /**
   * Typed as the library's circular image class rather than a plain ImageView. The view bind finds
   * under this ID must therefore be of that class, or the assignment throws a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivCircle;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final TextView minutesLabel;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * picker2 and sceneLayout are ConstraintLayouts looked up by ID below the root. Only rootView is
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout picker2;

  @NonNull
  public final TextView points1;

  @NonNull
  public final TextView points2;

  @NonNull
  public final ConstraintLayout sceneLayout;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final FrameLayout vgButtonHolder;

  /**
   * Private: instances come only from bind, which makes sure every argument is non-null.
   */
  private FragmentDurationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull TextView btSubmit, @NonNull NumberPicker dayPicker,
      @NonNull TextView daysLabel, @NonNull NumberPicker hourPicker,
      @NonNull TextView hoursLabel, @NonNull ImageView ivBlinking,
      @NonNull ImageView ivChevronRight, @NonNull CircleImageView ivCircle,
      @NonNull ImageView ivWeather, @NonNull NumberPicker minutePicker,
      @NonNull TextView minutesLabel, @NonNull ProgressBar pbProgress,
      @NonNull ConstraintLayout picker2, @NonNull TextView points1, @NonNull TextView points2,
      @NonNull ConstraintLayout sceneLayout, @NonNull View topLine,
      @NonNull TextView tvSceneName, @NonNull FrameLayout vgButtonHolder) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btSubmit = btSubmit;
    this.dayPicker = dayPicker;
    this.daysLabel = daysLabel;
    this.hourPicker = hourPicker;
    this.hoursLabel = hoursLabel;
    this.ivBlinking = ivBlinking;
    this.ivChevronRight = ivChevronRight;
    this.ivCircle = ivCircle;
    this.ivWeather = ivWeather;
    this.minutePicker = minutePicker;
    this.minutesLabel = minutesLabel;
    this.pbProgress = pbProgress;
    this.picker2 = picker2;
    this.points1 = points1;
    this.points2 = points2;
    this.sceneLayout = sceneLayout;
    this.topLine = topLine;
    this.tvSceneName = tvSceneName;
    this.vgButtonHolder = vgButtonHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDurationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root are not applied, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDurationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout
    // parameters from it. addView then attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_duration_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDurationPickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup. Each step records its ID in id
    // first, so the thrown message names the first view that is missing, in this order. For
    // example, if dayPicker and topLine were both absent, the check stops at dayPicker and never
    // reaches topLine.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btSubmit;
      TextView btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.dayPicker;
      NumberPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.daysLabel;
      TextView daysLabel = ViewBindings.findChildViewById(rootView, id);
      if (daysLabel == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.hoursLabel;
      TextView hoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (hoursLabel == null) {
        break missingId;
      }

      id = R.id.ivBlinking;
      ImageView ivBlinking = ViewBindings.findChildViewById(rootView, id);
      if (ivBlinking == null) {
        break missingId;
      }

      id = R.id.ivChevronRight;
      ImageView ivChevronRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChevronRight == null) {
        break missingId;
      }

      id = R.id.ivCircle;
      CircleImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.ivWeather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.minutesLabel;
      TextView minutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (minutesLabel == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.picker2;
      ConstraintLayout picker2 = ViewBindings.findChildViewById(rootView, id);
      if (picker2 == null) {
        break missingId;
      }

      id = R.id.points1;
      TextView points1 = ViewBindings.findChildViewById(rootView, id);
      if (points1 == null) {
        break missingId;
      }

      id = R.id.points2;
      TextView points2 = ViewBindings.findChildViewById(rootView, id);
      if (points2 == null) {
        break missingId;
      }

      id = R.id.sceneLayout;
      ConstraintLayout sceneLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneLayout == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvSceneName;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.vgButtonHolder;
      FrameLayout vgButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (vgButtonHolder == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. A root that is not a ConstraintLayout fails
      // the cast here.
      return new FragmentDurationPickerBinding((ConstraintLayout) rootView, bottomLine, btSubmit,
          dayPicker, daysLabel, hourPicker, hoursLabel, ivBlinking, ivChevronRight, ivCircle,
          ivWeather, minutePicker, minutesLabel, pbProgress, picker2, points1, points2, sceneLayout,
          topLine, tvSceneName, vgButtonHolder);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name so the
    // message is readable. It is evaluated only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
