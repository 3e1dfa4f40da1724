/*
 * Completes a ScenesViewModel by assigning its injectable fields. The two providers are captured
 * once at construction. Each injectMembers call then resolves them and writes the network helper
 * into the base class before the FirebaseHelper into firebaseWrapper.
 */
package com.philips.interact.android.presentation.projects.projectdetails.scenes;

import com.philips.interact.android.data.FirebaseHelper;
import com.philips.interact.android.presentation.common.BaseViewModel_MembersInjector;
import com.philips.interact.android.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScenesViewModel_MembersInjector
    implements MembersInjector<ScenesViewModel> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<FirebaseHelper> firebaseWrapperProvider;

  /**
   * Stores the providers unresolved, so creating the injector triggers no dependency lookups.
   */
  public ScenesViewModel_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<FirebaseHelper> firebaseWrapperProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.firebaseWrapperProvider = firebaseWrapperProvider;
  }

  public static MembersInjector<ScenesViewModel> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<FirebaseHelper> firebaseWrapperProvider) {
    return new ScenesViewModel_MembersInjector(networkUtilsProvider, firebaseWrapperProvider);
  }

  @Override
  public void injectMembers(ScenesViewModel instance) {
    // The base-class field is set before the subclass field, so superclass members are injected
    // first.
    BaseViewModel_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    injectFirebaseWrapper(instance, firebaseWrapperProvider.get());
  }

  public static void injectFirebaseWrapper(
      ScenesViewModel instance, FirebaseHelper firebaseWrapper) {
    // Direct assignment without checks. The field must be reachable from this package.
    instance.firebaseWrapper = firebaseWrapper;
  }
}
