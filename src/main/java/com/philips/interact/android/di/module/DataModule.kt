/*
 * Provides one FirebaseHelper per component, wrapping the database instance for DATABASE_URL, and
 * keeps node-name constants in its companion.
 */
package com.philips.interact.android.di.module

import com.google.firebase.database.FirebaseDatabase
import com.philips.interact.android.data.FirebaseHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DataModule {

    @Provides
    @Singleton
    fun providesFirebaseHelper(): FirebaseHelper = FirebaseHelper(
        FirebaseDatabase.getInstance(DATABASE_URL)
    )

    /**
     * Realtime Database keys are case-sensitive, so each value, including the capital in
     * USERS_PATH, must match the stored node name exactly.
     */
    companion object {
        const val DATABASE_URL = "https://database.example/"

        const val USERS_PATH = "Users"
        const val PROJECT_PATH = "projects"

        const val GROUPS_PATH = "groups"
        const val GROUP_ERROR_MESSAGE_PATH = "errorMessage"
        const val SCHEDULES_PATH = "schedules"
        const val OVERRIDE_PATH = "overrideSchedule"
        const val PREVIEW_PATH = "preview"
        const val SCENES_PATH = "scenes"
    }
}
