/*
 * Exposes the views of the project details layout: the offline indicator, pager, tab layout and
 * toolbar. Both inflate overloads end in bind, which resolves the four ids in turn and either
 * builds the binding with the root cast to LinearLayout or throws naming the first id not found.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.philips.interact.android.R;

/**
 * Binding for activity_project_details: a LinearLayout root with the toolbar, tabs and pager.
 */
public final class ActivityProjectDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProjectOffline;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityProjectDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProjectOffline, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivProjectOffline = ivProjectOffline;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; parent just shapes its layout params, and
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_project_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break jumps past the return to the throw, with id left at the failed
    // lookup, e.g. tabLayout when the pager was found but no tab layout.
    missingId: {
      id = R.id.ivProjectOffline;
      ImageView ivProjectOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivProjectOffline == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching here means all four views exist; a root that is not a LinearLayout still fails at
      // this cast.
      return new ActivityProjectDetailsBinding((LinearLayout) rootView, ivProjectOffline, pager,
          tabLayout, toolbar);
    }
    // getResourceName resolves the id through the root's resources to its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
