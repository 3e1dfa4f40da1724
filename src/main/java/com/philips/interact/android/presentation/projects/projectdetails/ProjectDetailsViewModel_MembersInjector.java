/*
 * Supplies a ProjectDetailsViewModel with its NetworkUtils and FirebaseHelper from Dagger
 * providers held in two final fields. create and the constructor are equivalent ways to build the
 * injector. Each injectMembers call asks both providers once, sets the base-class field through
 * the shared base setter, then sets firebaseWrapper.
 */
package com.philips.interact.android.presentation.projects.projectdetails;

import com.philips.interact.android.data.FirebaseHelper;
import com.philips.interact.android.presentation.common.BaseViewModel_MembersInjector;
import com.philips.interact.android.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectDetailsViewModel_MembersInjector
    implements MembersInjector<ProjectDetailsViewModel> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<FirebaseHelper> firebaseWrapperProvider;

  public ProjectDetailsViewModel_MembersInjector(Provider<NetworkUtils> networkUtilsProvider,
                                                 Provider<FirebaseHelper> firebaseWrapperProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.firebaseWrapperProvider = firebaseWrapperProvider;
  }

  public static MembersInjector<ProjectDetailsViewModel> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<FirebaseHelper> firebaseWrapperProvider) {
    return new ProjectDetailsViewModel_MembersInjector(networkUtilsProvider, firebaseWrapperProvider);
  }

  @Override
  public void injectMembers(ProjectDetailsViewModel instance) {
    // This call compiles only because ProjectDetailsViewModel is a BaseViewModel subclass. The
    // inherited field is filled first.
    BaseViewModel_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    injectFirebaseWrapper(instance, firebaseWrapperProvider.get());
  }

  public static void injectFirebaseWrapper(ProjectDetailsViewModel instance,
                                           FirebaseHelper firebaseWrapper) {
    // A null instance makes this assignment throw NullPointerException.
    instance.firebaseWrapper = firebaseWrapper;
  }
}
