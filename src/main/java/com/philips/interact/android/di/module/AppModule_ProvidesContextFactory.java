/*
 * Adapts AppModule's context method to the Factory interface. get() calls the module on every
 * invocation and throws a NullPointerException if it returns null. Any caching must come from
 * wrapping the factory, as the component does with DoubleCheck.
 */
package com.philips.interact.android.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvidesContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNullFromProvides(module.providesContext());
  }

  public static AppModule_ProvidesContextFactory create(AppModule module) {
    return new AppModule_ProvidesContextFactory(module);
  }

  /**
   * Static shortcut for callers that already hold the module. It applies the same null check
   * without creating a factory.
   */
  public static Context providesContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
