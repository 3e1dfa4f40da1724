/*
 * Sets the FirebaseHelper and NetworkUtils fields of a SplashActivity from Dagger providers. The
 * constructor or create keeps one Provider per field, and injectMembers calls get on each in turn
 * and hands the results to the static setters. Those setters can also be called on their own to
 * fill a single field with a chosen value.
 */
package com.philips.interact.android.presentation;

import com.philips.interact.android.data.FirebaseHelper;
import com.philips.interact.android.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  private final Provider<FirebaseHelper> firebaseHelperProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public SplashActivity_MembersInjector(Provider<FirebaseHelper> firebaseHelperProvider,
                                        Provider<NetworkUtils> networkUtilsProvider) {
    this.firebaseHelperProvider = firebaseHelperProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<FirebaseHelper> firebaseHelperProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new SplashActivity_MembersInjector(firebaseHelperProvider, networkUtilsProvider);
  }

  /**
   * Each provider is asked once per call, so whether two activities share a helper depends on how
   * that provider is bound, not on this class.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    injectFirebaseHelper(instance, firebaseHelperProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
  }

  public static void injectFirebaseHelper(SplashActivity instance,
                                          FirebaseHelper firebaseHelper) {
    // A null instance throws NullPointerException here, after the provider has already been asked
    // for its value.
    instance.firebaseHelper = firebaseHelper;
  }

  public static void injectNetworkUtils(SplashActivity instance,
                                        NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }
}
