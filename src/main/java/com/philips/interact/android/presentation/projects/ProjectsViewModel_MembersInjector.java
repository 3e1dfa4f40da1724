/*
 * Fills both injected fields of a ProjectsViewModel. The constructor or create stores one Dagger
 * provider per field. injectMembers asks each provider for a value, sets the inherited
 * NetworkUtils field through the base injector's static setter, and then sets the view model's own
 * FirebaseHelper field.
 */
package com.philips.interact.android.presentation.projects;

import com.philips.interact.android.data.FirebaseHelper;
import com.philips.interact.android.presentation.common.BaseViewModel_MembersInjector;
import com.philips.interact.android.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectsViewModel_MembersInjector
    implements MembersInjector<ProjectsViewModel> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<FirebaseHelper> firebaseWrapperProvider;

  public ProjectsViewModel_MembersInjector(Provider<NetworkUtils> networkUtilsProvider,
                                           Provider<FirebaseHelper> firebaseWrapperProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.firebaseWrapperProvider = firebaseWrapperProvider;
  }

  public static MembersInjector<ProjectsViewModel> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<FirebaseHelper> firebaseWrapperProvider) {
    return new ProjectsViewModel_MembersInjector(networkUtilsProvider, firebaseWrapperProvider);
  }

  @Override
  public void injectMembers(ProjectsViewModel instance) {
    // The base setter accepts this ProjectsViewModel only because it is a subclass of
    // BaseViewModel, where the networkUtils field is declared. The base-class field is filled
    // before the subclass field.
    BaseViewModel_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    injectFirebaseWrapper(instance, firebaseWrapperProvider.get());
  }

  public static void injectFirebaseWrapper(ProjectsViewModel instance,
                                           FirebaseHelper firebaseWrapper) {
    instance.firebaseWrapper = firebaseWrapper;
  }
}
