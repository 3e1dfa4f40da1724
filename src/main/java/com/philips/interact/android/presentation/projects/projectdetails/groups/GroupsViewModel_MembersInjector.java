/*
 * Gives a GroupsViewModel its NetworkUtils and FirebaseHelper by reading two stored Dagger
 * providers. injectMembers fills the inherited NetworkUtils field through
 * BaseViewModel_MembersInjector and then fills firebaseWrapper here. The static setters can also
 * be called one at a time with any value.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups;

import com.philips.interact.android.data.FirebaseHelper;
import com.philips.interact.android.presentation.common.BaseViewModel_MembersInjector;
import com.philips.interact.android.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupsViewModel_MembersInjector
    implements MembersInjector<GroupsViewModel> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<FirebaseHelper> firebaseWrapperProvider;

  /**
   * Neither provider is checked for null here. A null provider only fails with
   * NullPointerException when injectMembers calls get on it.
   */
  public GroupsViewModel_MembersInjector(Provider<NetworkUtils> networkUtilsProvider,
                                         Provider<FirebaseHelper> firebaseWrapperProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.firebaseWrapperProvider = firebaseWrapperProvider;
  }

  public static MembersInjector<GroupsViewModel> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<FirebaseHelper> firebaseWrapperProvider) {
    return new GroupsViewModel_MembersInjector(networkUtilsProvider, firebaseWrapperProvider);
  }

  @Override
  public void injectMembers(GroupsViewModel instance) {
    // GroupsViewModel must be a BaseViewModel subclass for this call to compile. The base field is
    // set before the subclass field.
    BaseViewModel_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    injectFirebaseWrapper(instance, firebaseWrapperProvider.get());
  }

  public static void injectFirebaseWrapper(GroupsViewModel instance,
                                           FirebaseHelper firebaseWrapper) {
    instance.firebaseWrapper = firebaseWrapper;
  }
}
