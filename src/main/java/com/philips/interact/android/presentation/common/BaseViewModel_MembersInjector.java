/*
 * Fills the NetworkUtils field of a BaseViewModel from a Dagger provider, calling get once for
 * each injectMembers call.
 */
package com.philips.interact.android.presentation.common;

import com.philips.interact.android.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector
    implements MembersInjector<BaseViewModel> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  public BaseViewModel_MembersInjector(Provider<NetworkUtils> networkUtilsProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<NetworkUtils> networkUtilsProvider) {
    return new BaseViewModel_MembersInjector(networkUtilsProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    injectNetworkUtils(instance, networkUtilsProvider.get());
  }

  /**
   * Public and static so that injectors of subclasses in other packages can set this inherited
   * field; any BaseViewModel subtype may be passed as instance.
   */
  public static void injectNetworkUtils(BaseViewModel instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }
}
