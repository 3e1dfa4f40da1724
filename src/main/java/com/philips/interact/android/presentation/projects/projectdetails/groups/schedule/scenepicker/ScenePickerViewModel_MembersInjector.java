/*
 * Fills a ScenePickerViewModel after it has been constructed. Dagger calls injectMembers, which
 * pulls a NetworkUtils and a FirebaseHelper from the held providers and stores them: the first
 * through the base view model's injector, the second in firebaseWrapper.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.scenepicker;

import com.philips.interact.android.data.FirebaseHelper;
import com.philips.interact.android.presentation.common.BaseViewModel_MembersInjector;
import com.philips.interact.android.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScenePickerViewModel_MembersInjector
    implements MembersInjector<ScenePickerViewModel> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<FirebaseHelper> firebaseWrapperProvider;

  public ScenePickerViewModel_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<FirebaseHelper> firebaseWrapperProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.firebaseWrapperProvider = firebaseWrapperProvider;
  }

  /**
   * Only wraps the two providers. Nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<ScenePickerViewModel> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<FirebaseHelper> firebaseWrapperProvider) {
    return new ScenePickerViewModel_MembersInjector(networkUtilsProvider, firebaseWrapperProvider);
  }

  @Override
  public void injectMembers(ScenePickerViewModel instance) {
    // get is called on every injection, so two view models may receive separate instances unless
    // the binding is scoped.
    BaseViewModel_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    injectFirebaseWrapper(instance, firebaseWrapperProvider.get());
  }

  /**
   * Public and static, so this one field can be set without the injector instance. A null argument
   * is stored as given.
   */
  public static void injectFirebaseWrapper(
      ScenePickerViewModel instance, FirebaseHelper firebaseWrapper) {
    instance.firebaseWrapper = firebaseWrapper;
  }
}
