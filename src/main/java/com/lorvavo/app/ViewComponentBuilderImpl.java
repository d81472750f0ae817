/*
 * Builder for view components that also carries two keyboard helpers acting on the stored view.
 * setView and view store a non-null view. build and buildWithFragment check that a view was set,
 * then return a new CombinedComponent that does not receive the view. Both helpers do nothing when
 * no view is stored.
 */
package com.lorvavo.app;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import java.util.Objects;

public class ViewComponentBuilderImpl implements AppViewComponentBuilder, AppViewWithFragmentComponentBuilder {
  public View view;

  public ViewComponentBuilderImpl(View view) {
    this.view = view;
  }

  public ViewComponentBuilderImpl() {}

  /**
   * Hides the soft keyboard using the stored view's window token.
   */
  public void hideKeyboard() {
        View v = view;
        if (v == null) return;
        InputMethodManager imm = (InputMethodManager)
                v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void focusView() {
    View view = this.view;
    if (view == null) return;
    final View target;
    // A text editor, or any view in edit mode, takes focus itself; any other view defers to
    // whatever already holds focus in its view tree.
    if (view.isInEditMode() || view.onCheckIsTextEditor()) {
        view.requestFocus();
        target = view;
    } else {
        target = view.getRootView().findFocus();
    }
    // When nothing holds focus, the android.R.id.content view is used instead; it can also be
    // null.
    View fallback = (target != null)
            ? target : view.getRootView().findViewById(android.R.id.content);
    // Nothing is shown when no target is found or its window lacks focus.
    if (fallback != null && fallback.hasWindowFocus()) {
        // Shows the soft keyboard for it on the view's next turn.
        fallback.post(() -> ((InputMethodManager) fallback.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(fallback, 0));
    }
}

  @Override
  public ViewComponentBuilder setView(View view) {
    // Null is rejected here with NullPointerException, so build only fails when no view was ever
    // set, as with the no-argument constructor.
    Objects.requireNonNull(view);
    this.view = view;
    return this;
  }

  // CombinedComponent is both a ViewComponent and a ViewWithFragmentComponent, so this one build
  // serves both builder interfaces.
  @Override
  public CombinedComponent build() {
    // Throws IllegalStateException when view is still null.
    dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
    return new CombinedComponent();
  }

  @Override
  public ViewWithFragmentComponent buildWithFragment() {
    // Same check as build; the two methods differ only in their declared return type.
    dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
    return new CombinedComponent();
  }


  /**
   * Same as setView but returns this concrete type, serving the view-with-fragment builder
   * interface.
   */
  @Override
  public ViewComponentBuilderImpl view(View view) {
    Objects.requireNonNull(view);
    this.view = view;
    return this;
  }
}
