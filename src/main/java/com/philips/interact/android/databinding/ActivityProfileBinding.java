/*
 * Maps the profile layout to typed fields for its photo views, toolbar and user name and e-mail
 * texts. inflate produces the root and bind resolves each id under it in a fixed order,
 * constructing the binding only after all five resolve; a missing view stops binding with an
 * exception that names it. Fields are final, so they keep the views found at bind time.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.interact.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for activity_profile: a LinearLayout root with the toolbar, the photo views and the user
 * texts.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivPhoto,
      @NonNull ImageView ivPhotoText, @NonNull Toolbar toolbar, @NonNull TextView tvUserEmail,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivPhotoText = ivPhotoText;
    this.toolbar = toolbar;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; whether the root is added is decided by
    // attachToParent below, which needs parent non-null when true.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is ivPhoto, ivPhotoText, toolbar, tvUserEmail, tvUserName; because id is
    // rewritten before each one, the thrown message names the first that fails.
    missingId: {
      id = R.id.ivPhoto;
      // findChildViewById is generic and the result is cast to the declared type, so a view with
      // this id but of another class throws ClassCastException instead of taking the missing-id
      // path.
      CircleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhotoText;
      ImageView ivPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityProfileBinding((LinearLayout) rootView, ivPhoto, ivPhotoText, toolbar,
          tvUserEmail, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
