/*
 * Supplies a SingInViewModel with its dependencies after construction. Both providers are resolved
 * on each injectMembers call: the NetworkUtils goes through the base view model's injector and the
 * FirebaseHelper into firebaseWrapper, in that order.
 */
package com.philips.interact.android.presentation.signin;

import com.philips.interact.android.data.FirebaseHelper;
import com.philips.interact.android.presentation.common.BaseViewModel_MembersInjector;
import com.philips.interact.android.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingInViewModel_MembersInjector
    implements MembersInjector<SingInViewModel> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<FirebaseHelper> firebaseWrapperProvider;

  public SingInViewModel_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<FirebaseHelper> firebaseWrapperProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.firebaseWrapperProvider = firebaseWrapperProvider;
  }

  /**
   * Wraps the providers in a new injector without resolving them.
   */
  public static MembersInjector<SingInViewModel> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<FirebaseHelper> firebaseWrapperProvider) {
    return new SingInViewModel_MembersInjector(networkUtilsProvider, firebaseWrapperProvider);
  }

  @Override
  public void injectMembers(SingInViewModel instance) {
    // Inherited members come first, so the base field is already set when this class's own field
    // is assigned.
    BaseViewModel_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    injectFirebaseWrapper(instance, firebaseWrapperProvider.get());
  }

  /**
   * Static, so it can be used on its own with any FirebaseHelper. Null is accepted and stored
   * unchanged.
   */
  public static void injectFirebaseWrapper(
      SingInViewModel instance, FirebaseHelper firebaseWrapper) {
    instance.firebaseWrapper = firebaseWrapper;
  }
}
