/*
 * Sets the NetworkUtils and FirebaseHelper fields of a ScheduleViewModel from two Dagger
 * providers. Each injectMembers call reads both providers once. It assigns the inherited field
 * through the base injector's shared static setter and then assigns firebaseWrapper through this
 * class's own setter.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule;

import com.philips.interact.android.data.FirebaseHelper;
import com.philips.interact.android.presentation.common.BaseViewModel_MembersInjector;
import com.philips.interact.android.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleViewModel_MembersInjector
    implements MembersInjector<ScheduleViewModel> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<FirebaseHelper> firebaseWrapperProvider;

  public ScheduleViewModel_MembersInjector(Provider<NetworkUtils> networkUtilsProvider,
                                           Provider<FirebaseHelper> firebaseWrapperProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.firebaseWrapperProvider = firebaseWrapperProvider;
  }

  public static MembersInjector<ScheduleViewModel> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<FirebaseHelper> firebaseWrapperProvider) {
    return new ScheduleViewModel_MembersInjector(networkUtilsProvider, firebaseWrapperProvider);
  }

  /**
   * Because a fresh get call is made on every injection, a second call replaces both fields with
   * whatever the providers return then.
   */
  @Override
  public void injectMembers(ScheduleViewModel instance) {
    // The shared setter accepts a ScheduleViewModel because it is a BaseViewModel subclass. The
    // base field is filled before the subclass field.
    BaseViewModel_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    injectFirebaseWrapper(instance, firebaseWrapperProvider.get());
  }

  public static void injectFirebaseWrapper(ScheduleViewModel instance,
                                           FirebaseHelper firebaseWrapper) {
    instance.firebaseWrapper = firebaseWrapper;
  }
}
