/*
 * Injects NetworkUtils and FirebaseHelper into an AddEditEventViewModel from two Dagger providers.
 * The constructor and create both just store the providers. injectMembers then calls get on each
 * provider and sets the inherited NetworkUtils field through BaseViewModel_MembersInjector before
 * setting firebaseWrapper with the static setter below.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent;

import com.philips.interact.android.data.FirebaseHelper;
import com.philips.interact.android.presentation.common.BaseViewModel_MembersInjector;
import com.philips.interact.android.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEditEventViewModel_MembersInjector
    implements MembersInjector<AddEditEventViewModel> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<FirebaseHelper> firebaseWrapperProvider;

  public AddEditEventViewModel_MembersInjector(Provider<NetworkUtils> networkUtilsProvider,
                                               Provider<FirebaseHelper> firebaseWrapperProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.firebaseWrapperProvider = firebaseWrapperProvider;
  }

  public static MembersInjector<AddEditEventViewModel> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<FirebaseHelper> firebaseWrapperProvider) {
    return new AddEditEventViewModel_MembersInjector(networkUtilsProvider, firebaseWrapperProvider);
  }

  @Override
  public void injectMembers(AddEditEventViewModel instance) {
    // AddEditEventViewModel must extend BaseViewModel for this call to compile. The base field is
    // assigned first, and each provider is asked once per call.
    BaseViewModel_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    injectFirebaseWrapper(instance, firebaseWrapperProvider.get());
  }

  /**
   * This setter can be called directly, for example with a hand-made FirebaseHelper, without
   * touching the NetworkUtils field. It requires firebaseWrapper to be visible from this package.
   */
  public static void injectFirebaseWrapper(AddEditEventViewModel instance,
                                           FirebaseHelper firebaseWrapper) {
    instance.firebaseWrapper = firebaseWrapper;
  }
}
