/*
 * Holds the profile screen's state and publishes it as StatusResponse values on the status
 * LiveData that ProfileActivity observes. On construction it fills its FirebaseHelper through the
 * app component and takes the FirebaseAuth instance, which both fetchUserDetails and logout depend
 * on. fetchUserDetails posts SUCCESS with a UserInfo once the helper returns email and name, while
 * logout signs out, clears projects and posts NEED_SIGN_IN.
 */
package com.philips.interact.android.presentation.projects.profile

import android.app.Application
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.philips.interact.android.InteractApp
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.presentation.common.BaseViewModel
import com.philips.interact.android.presentation.common.StatusResponse
import javax.inject.Inject

class ProfileViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Updated with postValue, so it can be set from callbacks off the main thread; only the latest
     * pending value reaches observers.
     */
    val status = MutableLiveData<StatusResponse>()

    @Inject
    lateinit var firebaseWrapper: FirebaseHelper

    private var auth: FirebaseAuth

    init {
        // Injection must run before any method touches the lateinit firebaseWrapper.
        InteractApp.app.component.inject(this)
        auth = FirebaseAuth.getInstance()
    }

    fun logout() {
        auth.signOut()
        firebaseWrapper.clearProjects()

        status.postValue(StatusResponse(StatusResponse.Status.NEED_SIGN_IN))
    }

    fun fetchUserDetails() {
        // With no signed-in user nothing is posted, so the screen keeps its empty views.
        if (auth.currentUser != null) {
            // The photo URI is read again inside the callback; it is null if the user signed out
            // before the callback runs.
            firebaseWrapper.loadUserInfo(auth.currentUser!!.uid) { email, name ->
                val photoUrl = auth.currentUser?.photoUrl
                status.postValue(
                    StatusResponse(
                        StatusResponse.Status.SUCCESS,
                        null,
                        UserInfo(name, email, photoUrl)
                    )
                )
            }
        }
    }

    /**
     * Carries the user's details to the activity inside a SUCCESS status; any field may be null.
     */
    data class UserInfo(
        val username: String?,
        val email: String?,
        val photoUrl: Uri?): Parcelable {
        /**
         * Reads username, email and photoUrl in the same order writeToParcel writes them; changing
         * one side without the other restores wrong values.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(Uri::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(username)
            parcel.writeString(email)
            parcel.writeParcelable(photoUrl, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds the Parcelable creator through the static field named CREATOR, which this
         * companion object provides.
         */
        companion object CREATOR : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo {
                return UserInfo(parcel)
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
