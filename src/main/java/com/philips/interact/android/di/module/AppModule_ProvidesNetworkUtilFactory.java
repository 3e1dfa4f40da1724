/*
 * Builds NetworkUtils from AppModule, taking its Context from a provider rather than a fixed
 * value. Each get() first resolves the Context, then calls the module and null-checks the result.
 * A null NetworkUtils from the module therefore surfaces as a NullPointerException.
 */
package com.philips.interact.android.di.module;

import android.content.Context;

import com.philips.interact.android.utils.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNetworkUtilFactory implements Factory<NetworkUtils> {
  private final AppModule module;

  /**
   * Read on every get() rather than at construction, so the factory can exist before any Context
   * does. Inside the component this provider is memoized, so the same Context is passed each time.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesNetworkUtilFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkUtils get() {
    return Preconditions.checkNotNullFromProvides(module.providesNetworkUtil(contextProvider.get()));
  }

  public static AppModule_ProvidesNetworkUtilFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesNetworkUtilFactory(module, contextProvider);
  }

  /**
   * Static form that takes an already resolved Context and bypasses the provider.
   */
  public static NetworkUtils providesNetworkUtil(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkUtil(context));
  }
}
