/*
 * Holds references to the twelve views of an event date-picker layout whose root is a ScrollView,
 * among them date and time texts, a ViewPager2, a submit text and several images. Either inflate
 * overload produces the tree and hands it to bind. bind finds every child by ID and only then
 * calls the private constructor, so a holder never has a missing view. Layout code keeps the
 * holder and reads its final fields directly.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.philips.interact.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentEventDatePickerBinding implements ViewBinding {
  /**
   * The scrolling root returned by getRoot. It is the view inflate creates, not one looked up by
   * ID.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btSubmit;

  @NonNull
  public final ImageView ivBlinking;

  @NonNull
  public final ImageView ivChevronRight;

  @NonNull
  public final CircleImageView ivCircle;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ConstraintLayout sceneLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FrameLayout vgButtonHolder;

  /**
   * bind assigns the lookup straight to this type, so a view of another class under that ID fails
   * with a ClassCastException.
   */
  @NonNull
  public final ViewPager2 vpDateTime;

  private FragmentEventDatePickerBinding(@NonNull ScrollView rootView,
      @NonNull TextView btSubmit, @NonNull ImageView ivBlinking,
      @NonNull ImageView ivChevronRight, @NonNull CircleImageView ivCircle,
      @NonNull ImageView ivWeather, @NonNull ProgressBar pbProgress,
      @NonNull ConstraintLayout sceneLayout, @NonNull TextView tvDate,
      @NonNull TextView tvSceneName, @NonNull TextView tvTime,
      @NonNull FrameLayout vgButtonHolder, @NonNull ViewPager2 vpDateTime) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.ivBlinking = ivBlinking;
    this.ivChevronRight = ivChevronRight;
    this.ivCircle = ivCircle;
    this.ivWeather = ivWeather;
    this.pbProgress = pbProgress;
    this.sceneLayout = sceneLayout;
    this.tvDate = tvDate;
    this.tvSceneName = tvSceneName;
    this.tvTime = tvTime;
    this.vgButtonHolder = vgButtonHolder;
    this.vpDateTime = vpDateTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root are not applied, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by addView, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id, so a break leaves id pointing at the first absent
    // view in declaration order. If btSubmit is present but ivBlinking is absent, the exception
    // names ivBlinking and the remaining ten lookups are skipped.
    missingId: {
      id = R.id.btSubmit;
      TextView btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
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

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.sceneLayout;
      ConstraintLayout sceneLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneLayout == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSceneName;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vgButtonHolder;
      FrameLayout vgButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (vgButtonHolder == null) {
        break missingId;
      }

      id = R.id.vpDateTime;
      ViewPager2 vpDateTime = ViewBindings.findChildViewById(rootView, id);
      if (vpDateTime == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The root must be a ScrollView or this cast throws.
      return new FragmentEventDatePickerBinding((ScrollView) rootView, btSubmit, ivBlinking,
          ivChevronRight, ivCircle, ivWeather, pbProgress, sceneLayout, tvDate, tvSceneName, tvTime,
          vgButtonHolder, vpDateTime);
    }
    // The numeric ID is turned into its full resource name only on this failure path, and the
    // failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
