/*
 * View binding for the projects screen layout. inflate builds the layout's views and passes the
 * root to bind, which finds the list, toolbar and empty-view children by id and wraps them with
 * the root. bind stops at the first child it cannot find and throws with that id's resource name,
 * so a binding is only built when every view is present. Callers set getRoot as the content view
 * and use the public fields to fill the list or show the empty view.
 */
package com.philips.interact.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.interact.android.R;

/**
 * Binding for activity_projects: a LinearLayout root with the toolbar, the projects list and the
 * empty view.
 */
public final class ActivityProjectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvProjectsList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyView;

  private ActivityProjectsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvProjectsList, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.rvProjectsList = rvProjectsList;
    this.toolbar = toolbar;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching is asked for, so parent
    // still supplies layout params; the view is then added by hand below. With attachToParent
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_projects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the id that was
    // not found. The code after the block runs only on that failure.
    missingId: {
      id = R.id.rvProjectsList;
      RecyclerView rvProjectsList = ViewBindings.findChildViewById(rootView, id);
      if (rvProjectsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyView;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a LinearLayout; a view with another root type makes
      // it throw ClassCastException.
      return new ActivityProjectsBinding((LinearLayout) rootView, rvProjectsList, toolbar,
          tvEmptyView);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
