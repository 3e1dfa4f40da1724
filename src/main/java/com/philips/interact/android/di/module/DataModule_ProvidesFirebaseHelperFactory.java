/*
 * Wraps DataModule's FirebaseHelper method as a Factory with no dependencies of its own. Each
 * get() calls the module afresh and throws a NullPointerException if it returns null.
 * Single-instance behaviour therefore depends on how the caller wraps this factory.
 */
package com.philips.interact.android.di.module;

import com.philips.interact.android.data.FirebaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesFirebaseHelperFactory implements Factory<FirebaseHelper> {
  private final DataModule module;

  public DataModule_ProvidesFirebaseHelperFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public FirebaseHelper get() {
    return Preconditions.checkNotNullFromProvides(module.providesFirebaseHelper());
  }

  public static DataModule_ProvidesFirebaseHelperFactory create(DataModule module) {
    return new DataModule_ProvidesFirebaseHelperFactory(module);
  }

  /**
   * Static form for callers holding the module directly, with the same null check.
   */
  public static FirebaseHelper providesFirebaseHelper(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseHelper());
  }
}
