/*
 * Declares the Dagger component that builds one object graph from AppModule and DataModule and
 * fills the @Inject fields of the application, the splash activity and each listed view model. The
 * component creates none of these types. Each caller constructs its own instance and passes it to
 * the matching inject overload, and its injected members are usable only after that call.
 * AppModule takes the InteractApp in its constructor, so the component can be built only once that
 * instance exists, and the module must be supplied explicitly.
 */
package com.philips.interact.android.di

import com.philips.interact.android.InteractApp
import com.philips.interact.android.di.module.AppModule
import com.philips.interact.android.di.module.DataModule
import com.philips.interact.android.presentation.SplashActivity
import com.philips.interact.android.presentation.forgotpassword.ForgotPasswordViewModel
import com.philips.interact.android.presentation.projects.ProjectsViewModel
import com.philips.interact.android.presentation.projects.profile.ProfileViewModel
import com.philips.interact.android.presentation.projects.projectdetails.ProjectDetailsViewModel
import com.philips.interact.android.presentation.projects.projectdetails.groups.GroupsViewModel
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.ScheduleViewModel
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent.AddEditEventViewModel
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.override.AddOverrideViewModel
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.scenepicker.ScenePickerViewModel
import com.philips.interact.android.presentation.projects.projectdetails.scenes.ScenesViewModel
import com.philips.interact.android.presentation.projects.projectdetails.scenes.scene.AddEditSceneViewModel
import com.philips.interact.android.presentation.signin.SingInViewModel
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, DataModule::class])
interface AppComponent {
    fun inject(app: InteractApp)

    fun inject(activity: SplashActivity)

    fun inject(viewModel: ForgotPasswordViewModel)

    fun inject(viewModel: ProjectsViewModel)

    fun inject(viewModel: ProfileViewModel)

    fun inject(viewModel: ProjectDetailsViewModel)

    fun inject(viewModel: GroupsViewModel)

    fun inject(viewModel: ScheduleViewModel)

    fun inject(viewModel: AddEditEventViewModel)

    fun inject(viewModel: AddOverrideViewModel)

    fun inject(viewModel: ScenePickerViewModel)

    fun inject(viewModel: ScenesViewModel)

    fun inject(viewModel: AddEditSceneViewModel)

    fun inject(viewModel: SingInViewModel)
}
