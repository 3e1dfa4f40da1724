/*
 * Shows the signed-in user's name, email and photo, and opens the sign-in screen when the view
 * model says sign-in is needed. On creation the activity inflates its binding, sets up the
 * toolbar, subscribes to the view model's status LiveData and then asks the view model to fetch
 * user details. A SUCCESS status carries a UserInfo parcelable that fills the text views and
 * chooses one of three photo states: a bitmap decoded from the photo URI, a round initials badge,
 * or both image views hidden. Logout is started from the menu item's action view, and the
 * resulting NEED_SIGN_IN status goes through the same observer.
 */
package com.philips.interact.android.presentation.projects.profile

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.amulyakhare.textdrawable.TextDrawable
import com.philips.interact.android.R
import com.philips.interact.android.databinding.ActivityProfileBinding
import com.philips.interact.android.presentation.common.BaseActivity
import com.philips.interact.android.presentation.common.StatusResponse
import com.philips.interact.android.presentation.signin.SignInActivity
import com.philips.interact.android.presentation.utils.SafeClickListener
import com.philips.interact.android.utils.CrashlyticsWrapper
import org.apache.commons.lang3.StringUtils

class ProfileActivity: BaseActivity() {
    private lateinit var binding: ActivityProfileBinding
    private lateinit var viewModel: ProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()

        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        // A null response is skipped, and statuses other than SUCCESS, NEED_SIGN_IN and ERROR do
        // nothing.
        viewModel.status.observe(this) { response ->
            response?.run {
                when(status) {
                    StatusResponse.Status.SUCCESS -> {
                        showUserInfo(parcelable)
                    }
                    StatusResponse.Status.NEED_SIGN_IN -> {
                        goToSignScreen()
                    }
                    StatusResponse.Status.ERROR -> {
                        showError(message)
                    }
                    else -> { /* ignore */ }
                }
            }
        }

        viewModel.fetchUserDetails()
    }

    /**
     * Up navigation only finishes this activity; the logout item is consumed here, and signing out
     * runs from the click listener set on its action view in onCreateOptionsMenu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        R.id.item_logout -> {
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.profile_menu, menu)
        // If the logout item has no action view, no listener is attached; otherwise a click calls
        // logout, whose NEED_SIGN_IN status the observer turns into opening the sign-in screen.
        menu?.findItem(R.id.item_logout)?.actionView?.let {
            it.setOnClickListener(
                SafeClickListener {
                    viewModel.logout()
                }
            )
        }
        return true
    }

    private fun showUserInfo(parcelable: Parcelable?) {
        parcelable?.run {
            // SUCCESS statuses are expected to carry a UserInfo; any other Parcelable type makes
            // this cast throw.
            this as ProfileViewModel.UserInfo
            binding.tvUserName.text = this.username
            binding.tvUserEmail.text = this.email
            setPhoto(this)
        }
    }

    private fun setPhoto(userInfo: ProfileViewModel.UserInfo) {
        if (userInfo.photoUrl != null) {
            // The URI is read through the content resolver; errors while decoding are logged to
            // Crashlytics and Logcat, and the stream is closed in finally whether decoding
            // succeeds or not.
            val inputStream = contentResolver.openInputStream(userInfo.photoUrl)
            try {
                binding.ivPhoto.visibility = View.VISIBLE
                binding.ivPhotoText.visibility = View.INVISIBLE
                val bitmap = BitmapFactory.decodeStream(inputStream)
                binding.ivPhoto.setImageBitmap(bitmap)
            } catch (e: Throwable) {
                CrashlyticsWrapper.logError(e)
                Log.e(TAG, e.message, e)
            } finally {
                inputStream?.close()
            }
        } else if (StringUtils.isNotBlank(userInfo.username) || StringUtils.isNotBlank(userInfo.email)) {
            binding.ivPhoto.visibility = View.INVISIBLE
            binding.ivPhotoText.visibility = View.VISIBLE

            val nameLetters = extractUserNameLetters(userInfo)
            // The badge shows the letters in white uppercase inside a round shape filled with the
            // light grey color, with a border of thickness 2.
            val drawable = TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .withBorder(2)
                .endConfig()
                .buildRound(nameLetters.uppercase(), getColor(R.color.grey_light))

            binding.ivPhotoText.setImageDrawable(drawable)

        } else {
            binding.ivPhoto.visibility = View.INVISIBLE
            binding.ivPhotoText.visibility = View.INVISIBLE
        }
    }

    private fun extractUserNameLetters(userInfo: ProfileViewModel.UserInfo) = if (StringUtils.isNotBlank(userInfo.username)) {
        val firstAndLastNames = userInfo.username!!.split(" ")
        if (firstAndLastNames.size >= 2 && firstAndLastNames[0].isNotEmpty() && firstAndLastNames[1].isNotEmpty()) {
            firstAndLastNames[0].substring(0, 1) + firstAndLastNames[1].substring(0, 1)
        } else {
            userInfo.username.substring(0, 1)
        }
    } else {
        userInfo.email!!.substring(0, 1)
    }

    private fun goToSignScreen() {
        SignInActivity.startActivity(this)
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    companion object {
        /**
         * Tag for the Logcat entry written when the photo cannot be decoded.
         */
        const val TAG = "ProfileActivity"

        /**
         * Starts this screen with a plain intent that carries no extras, since the user details
         * are fetched by the view model.
         */
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, ProfileActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
