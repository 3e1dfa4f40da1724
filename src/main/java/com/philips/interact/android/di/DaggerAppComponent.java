/*
 * Wires the app's dependency graph. Builder collects a required AppModule and an optional
 * DataModule, and build() hands both to AppComponentImpl, whose initialize step wraps each module
 * factory in a DoubleCheck provider. Every inject method forwards to a private helper that pulls
 * NetworkUtils and FirebaseHelper from those providers and assigns them into the target through
 * its MembersInjector. The providers are memoized per component, so all targets injected by one
 * component share one NetworkUtils and one FirebaseHelper, each created lazily on the first call
 * that needs it. A second build() yields a separate set of both objects.
 */
package com.philips.interact.android.di;

import android.content.Context;

import com.philips.interact.android.InteractApp;
import com.philips.interact.android.data.FirebaseHelper;
import com.philips.interact.android.di.module.AppModule;
import com.philips.interact.android.di.module.AppModule_ProvidesContextFactory;
import com.philips.interact.android.di.module.AppModule_ProvidesNetworkUtilFactory;
import com.philips.interact.android.di.module.DataModule;
import com.philips.interact.android.di.module.DataModule_ProvidesFirebaseHelperFactory;
import com.philips.interact.android.presentation.SplashActivity;
import com.philips.interact.android.presentation.SplashActivity_MembersInjector;
import com.philips.interact.android.presentation.common.BaseViewModel_MembersInjector;
import com.philips.interact.android.presentation.forgotpassword.ForgotPasswordViewModel;
import com.philips.interact.android.presentation.projects.ProjectsViewModel;
import com.philips.interact.android.presentation.projects.ProjectsViewModel_MembersInjector;
import com.philips.interact.android.presentation.projects.profile.ProfileViewModel;
import com.philips.interact.android.presentation.projects.profile.ProfileViewModel_MembersInjector;
import com.philips.interact.android.presentation.projects.projectdetails.ProjectDetailsViewModel;
import com.philips.interact.android.presentation.projects.projectdetails.ProjectDetailsViewModel_MembersInjector;
import com.philips.interact.android.presentation.projects.projectdetails.groups.GroupsViewModel;
import com.philips.interact.android.presentation.projects.projectdetails.groups.GroupsViewModel_MembersInjector;
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.ScheduleViewModel;
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.ScheduleViewModel_MembersInjector;
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent.AddEditEventViewModel;
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent.AddEditEventViewModel_MembersInjector;
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.override.AddOverrideViewModel;
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.override.AddOverrideViewModel_MembersInjector;
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.scenepicker.ScenePickerViewModel;
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.scenepicker.ScenePickerViewModel_MembersInjector;
import com.philips.interact.android.presentation.projects.projectdetails.scenes.ScenesViewModel;
import com.philips.interact.android.presentation.projects.projectdetails.scenes.ScenesViewModel_MembersInjector;
import com.philips.interact.android.presentation.projects.projectdetails.scenes.scene.AddEditSceneViewModel;
import com.philips.interact.android.presentation.projects.projectdetails.scenes.scene.AddEditSceneViewModel_MembersInjector;
import com.philips.interact.android.presentation.signin.SingInViewModel;
import com.philips.interact.android.presentation.signin.SingInViewModel_MembersInjector;
import com.philips.interact.android.utils.NetworkUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state of its own; the private constructor means a component can only be obtained
 * through builder().
 */
@SuppressWarnings("unused")
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Returns a fresh Builder on each call, so module settings never carry over between components
   * built from separate calls.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three providers are assigned once in the constructor and read by every injection helper.
   * The constructor runs initialize before returning, so no inject call can see an unset provider.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Scoped source of the Context from AppModule; it is read only by the NetworkUtils factory and
     * never injected into a target directly.
     */
    private Provider<Context> providesContextProvider;

    /**
     * Memoized, so every target injected by this component receives the same NetworkUtils object.
     */
    private Provider<NetworkUtils> providesNetworkUtilProvider;

    /**
     * Memoized like the others; it does not depend on the Context provider.
     */
    private Provider<FirebaseHelper> providesFirebaseHelperProvider;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Construction and initialization happen together, so a component is never observable with
     * null providers.
     */
    private AppComponentImpl(AppModule appModuleParam, DataModule dataModuleParam) {
      initialize(appModuleParam, dataModuleParam);

    }

    /**
     * Order matters here. The NetworkUtils factory captures the context provider reference at
     * creation, so creating it before providesContextProvider is assigned would store null. That
     * would fail with a NullPointerException on the first NetworkUtils lookup.
     */
    private void initialize(final AppModule appModuleParam, final DataModule dataModuleParam) {
      // DoubleCheck caches the first result, so providesContext() runs at most once per component,
      // and not at all until NetworkUtils is first requested.
      this.providesContextProvider =
          DoubleCheck.provider(
              AppModule_ProvidesContextFactory.create(
                  appModuleParam));
      // Because the wrapped factory reads the Context from the memoized provider, creating
      // NetworkUtils also creates the Context if it does not exist yet.
      this.providesNetworkUtilProvider =
          DoubleCheck.provider(
              AppModule_ProvidesNetworkUtilFactory.create(
                  appModuleParam, providesContextProvider));
      // The DataModule used here is either the one passed to the Builder or the default created in
      // build().
      this.providesFirebaseHelperProvider =
          DoubleCheck.provider(
              DataModule_ProvidesFirebaseHelperFactory.create(dataModuleParam));
    }

    /**
     * Nothing is injected; the method satisfies AppComponent and leaves the application object
     * untouched.
     */
    @Override
    public void inject(InteractApp companyApp) {
    }

    @Override
    public void inject(SingInViewModel singInViewModel) {
      injectSingInViewModel(singInViewModel);
    }

    @Override
    public void inject(ForgotPasswordViewModel viewModel) {
      injectForgotPasswordViewModel(viewModel);
    }

    @Override
    public void inject(ProjectsViewModel viewModel) {
      injectProjectsViewModel(viewModel);
    }

    @Override
    public void inject(ProfileViewModel viewModel) {
      injectProfileViewModel(viewModel);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(GroupsViewModel viewModel) {
      injectGroupsViewModel(viewModel);
    }

    @Override
    public void inject(ScenesViewModel viewModel) {
      injectScenesViewModel(viewModel);
    }

    @Override
    public void inject(AddEditSceneViewModel viewModel) {
      injectAddEditSceneViewModel(viewModel);
    }

    @Override
    public void inject(ScheduleViewModel viewModel) {
      injectScheduleViewModel(viewModel);
    }

    @Override
    public void inject(ScenePickerViewModel viewModel) {
      injectScenePickerViewModel(viewModel);
    }

    @Override
    public void inject(AddEditEventViewModel viewModel) {
      injectAddEditEventViewModel(viewModel);
    }

    @Override
    public void inject(AddOverrideViewModel viewModel) {
      injectAddOverrideViewModel(viewModel);
    }

    @Override
    public void inject(ProjectDetailsViewModel viewModel) {
      injectProjectDetailsViewModel(viewModel);
    }

    /**
     * Sets the base view model's NetworkUtils member first, then this class's own member via
     * injectFirebaseWrapper. Both values come from memoized providers, so injecting a
     * SingInViewModel and then a ProjectsViewModel hands both the very same FirebaseHelper object.
     */
    private SingInViewModel injectSingInViewModel(SingInViewModel instance) {
      BaseViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilProvider.get());
      SingInViewModel_MembersInjector.injectFirebaseWrapper(instance, providesFirebaseHelperProvider.get());
      return instance;
    }

    /**
     * Only the base NetworkUtils member is set. This helper never asks for a FirebaseHelper, so
     * injecting this view model alone does not create one.
     */
    private ForgotPasswordViewModel injectForgotPasswordViewModel(ForgotPasswordViewModel instance) {
      BaseViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilProvider.get());
      return instance;
    }

    private ProjectsViewModel injectProjectsViewModel(ProjectsViewModel instance) {
      BaseViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilProvider.get());
      ProjectsViewModel_MembersInjector.injectFirebaseWrapper(instance, providesFirebaseHelperProvider.get());
      return instance;
    }

    private ProfileViewModel injectProfileViewModel(ProfileViewModel instance) {
      BaseViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilProvider.get());
      ProfileViewModel_MembersInjector.injectFirebaseWrapper(instance, providesFirebaseHelperProvider.get());
      return instance;
    }

    /**
     * SplashActivity does not use the base view model injector and has its own injector for both
     * members. FirebaseHelper is resolved before NetworkUtils, so if the splash screen is the
     * first target injected, this call creates both shared objects.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectFirebaseHelper(instance, providesFirebaseHelperProvider.get());
      SplashActivity_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilProvider.get());
      return instance;
    }

    /**
     * Same two steps as the other helpers that inject a FirebaseHelper. The returned reference is
     * the argument itself, with its members filled in place.
     */
    private GroupsViewModel injectGroupsViewModel(GroupsViewModel instance) {
      BaseViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilProvider.get());
      GroupsViewModel_MembersInjector.injectFirebaseWrapper(instance, providesFirebaseHelperProvider.get());
      return instance;
    }

    private ScenesViewModel injectScenesViewModel(ScenesViewModel instance) {
      BaseViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilProvider.get());
      ScenesViewModel_MembersInjector.injectFirebaseWrapper(instance, providesFirebaseHelperProvider.get());
      return instance;
    }

    private AddEditSceneViewModel injectAddEditSceneViewModel(AddEditSceneViewModel instance) {
      BaseViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilProvider.get());
      AddEditSceneViewModel_MembersInjector.injectFirebaseWrapper(instance, providesFirebaseHelperProvider.get());
      return instance;
    }

    private ScheduleViewModel injectScheduleViewModel(ScheduleViewModel instance) {
      BaseViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilProvider.get());
      ScheduleViewModel_MembersInjector.injectFirebaseWrapper(instance, providesFirebaseHelperProvider.get());
      return instance;
    }

    private ScenePickerViewModel injectScenePickerViewModel(ScenePickerViewModel instance) {
      BaseViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilProvider.get());
      ScenePickerViewModel_MembersInjector.injectFirebaseWrapper(instance, providesFirebaseHelperProvider.get());
      return instance;
    }

    private AddEditEventViewModel injectAddEditEventViewModel(AddEditEventViewModel instance) {
      BaseViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilProvider.get());
      AddEditEventViewModel_MembersInjector.injectFirebaseWrapper(instance, providesFirebaseHelperProvider.get());
      return instance;
    }

    private AddOverrideViewModel injectAddOverrideViewModel(AddOverrideViewModel instance) {
      BaseViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilProvider.get());
      AddOverrideViewModel_MembersInjector.injectFirebaseWrapper(instance, providesFirebaseHelperProvider.get());
      return instance;
    }

    private ProjectDetailsViewModel injectProjectDetailsViewModel(ProjectDetailsViewModel instance) {
      BaseViewModel_MembersInjector.injectNetworkUtils(instance, providesNetworkUtilProvider.get());
      ProjectDetailsViewModel_MembersInjector.injectFirebaseWrapper(instance, providesFirebaseHelperProvider.get());
      return instance;
    }
  }

  /**
   * Collects modules before construction. Setters may be called in any order and more than once,
   * and the last value set wins.
   */
  public static final class Builder {
    private AppModule appModule;

    private DataModule dataModule;

    private Builder() {
    }

    /**
     * A null argument throws a NullPointerException immediately, rather than being reported later
     * by build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional, because build() supplies a default DataModule when none was set.
     */
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when appModule was never set; unlike DataModule, AppModule
      // has no default.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The default DataModule is stored back into the builder, so a second build() reuses that
      // same DataModule object instead of creating another.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // Each build() creates a new component with its own providers. Two components built from one
      // Builder share module objects, but not their NetworkUtils or FirebaseHelper instances.
      return new AppComponentImpl(appModule, dataModule);
    }
  }
}
