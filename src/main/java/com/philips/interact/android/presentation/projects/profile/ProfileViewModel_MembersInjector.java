/*
 * Injects a NetworkUtils and a FirebaseHelper into a ProfileViewModel from two Dagger providers.
 * injectMembers reads both providers once per call and fills the inherited field first, using
 * BaseViewModel_MembersInjector. It then stores the FirebaseHelper in firebaseWrapper through the
 * static setter below.
 */
package com.philips.interact.android.presentation.projects.profile;

import com.philips.interact.android.data.FirebaseHelper;
import com.philips.interact.android.presentation.common.BaseViewModel_MembersInjector;
import com.philips.interact.android.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileViewModel_MembersInjector
    implements MembersInjector<ProfileViewModel> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<FirebaseHelper> firebaseWrapperProvider;

  public ProfileViewModel_MembersInjector(Provider<NetworkUtils> networkUtilsProvider,
                                          Provider<FirebaseHelper> firebaseWrapperProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.firebaseWrapperProvider = firebaseWrapperProvider;
  }

  public static MembersInjector<ProfileViewModel> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<FirebaseHelper> firebaseWrapperProvider) {
    return new ProfileViewModel_MembersInjector(networkUtilsProvider, firebaseWrapperProvider);
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
    // Reusing the base injector's setter works because ProfileViewModel is a BaseViewModel
    // subclass. The NetworkUtils field therefore belongs to the base class and is set before the
    // subclass field.
    BaseViewModel_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    injectFirebaseWrapper(instance, firebaseWrapperProvider.get());
  }

  public static void injectFirebaseWrapper(ProfileViewModel instance,
                                           FirebaseHelper firebaseWrapper) {
    instance.firebaseWrapper = firebaseWrapper;
  }
}
