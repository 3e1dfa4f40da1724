/*
 * Gives the add/edit scene screen typed access to its views. inflate inflates the layout without
 * attaching and calls bind; bind checks seven ids in turn and only then calls the private
 * constructor, so every public field is non-null. The colour picker and lightness slider are
 * exposed side by side; the picker links itself to a LightnessSlider found by a depth-first search
 * of the window's views when it is attached, not through this object.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvenor.colorpicker.ColorPickerView;
import com.pelvenor.colorpicker.slider.LightnessSlider;
import com.philips.interact.android.R;

/**
 * Binding for activity_add_edit_scene: a LinearLayout root with the name field, colour picker,
 * lightness slider and save button.
 */
public final class ActivityAddEditSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final EditText etSceneName;

  @NonNull
  public final LightnessSlider lightnessSlider;

  @NonNull
  public final TextView resultColor;

  @NonNull
  public final TextView tvBrightness;

  private ActivityAddEditSceneBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull ImageView closeView, @NonNull ColorPickerView colorPickerView,
      @NonNull EditText etSceneName, @NonNull LightnessSlider lightnessSlider,
      @NonNull TextView resultColor, @NonNull TextView tvBrightness) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.closeView = closeView;
    this.colorPickerView = colorPickerView;
    this.etSceneName = etSceneName;
    this.lightnessSlider = lightnessSlider;
    this.resultColor = resultColor;
    this.tvBrightness = tvBrightness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the root is added to parent only by the explicit
    // addView below, after layout params have been taken from parent; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_add_edit_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditSceneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so on break the id names the first missing view in this
    // order: btSave, closeView, colorPickerView, etSceneName, lightnessSlider, resultColor,
    // tvBrightness.
    missingId: {
      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.etSceneName;
      EditText etSceneName = ViewBindings.findChildViewById(rootView, id);
      if (etSceneName == null) {
        break missingId;
      }

      id = R.id.lightnessSlider;
      LightnessSlider lightnessSlider = ViewBindings.findChildViewById(rootView, id);
      if (lightnessSlider == null) {
        break missingId;
      }

      id = R.id.resultColor;
      TextView resultColor = ViewBindings.findChildViewById(rootView, id);
      if (resultColor == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even though every id was found.
      return new ActivityAddEditSceneBinding((LinearLayout) rootView, btSave, closeView,
          colorPickerView, etSceneName, lightnessSlider, resultColor, tvBrightness);
    }
    // getResourceName gives the full resource name of the missing id, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
