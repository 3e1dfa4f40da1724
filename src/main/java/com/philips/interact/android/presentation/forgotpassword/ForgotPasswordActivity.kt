/*
 * Password-reset screen: the user types an e-mail, and the send button checks the connection and a
 * non-blank address before asking the view model to send the reset mail. The activity observes the
 * view model's status LiveData. While a request runs it shows the progress bar in place of the
 * button; on success it shows a confirmation and closes; on error it shows the message. Other
 * screens open it through the companion's startActivity.
 */
package com.philips.interact.android.presentation.forgotpassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.philips.interact.android.R
import com.philips.interact.android.databinding.ActivityForgotPasswordBinding
import com.philips.interact.android.presentation.common.BaseActivity
import com.philips.interact.android.presentation.common.StatusResponse
import com.philips.interact.android.presentation.utils.SafeClickListener
import org.apache.commons.lang3.StringUtils

class ForgotPasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityForgotPasswordBinding
    private lateinit var viewModel: ForgotPasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ViewModelProvider keeps the same view model across a rotation, so a request already
        // running still reports to the new activity.
        viewModel = ViewModelProvider(this).get(ForgotPasswordViewModel::class.java)
        viewModel.status.observe(this) { status ->
            when (status.status) {
                StatusResponse.Status.IN_PROGRESS -> showProgress()
                StatusResponse.Status.SUCCESS -> {
                    hideProgress()
                    showMessage(R.string.reset_email_sent)
                    finish()
                }
                StatusResponse.Status.ERROR -> {
                    hideProgress()
                    showError(status.message)
                }
                else -> hideProgress()
            }
        }

        // SafeClickListener drops a second tap within its interval, so a double tap does not send
        // two reset requests.
        binding.btSend.setOnClickListener(SafeClickListener {
            sendResetEmail()
        })
    }

    private fun sendResetEmail() {
        // Trimmed so that surrounding spaces are not sent as part of the address.
        val email = binding.etEmail.text.toString().trim()
        when {
            // The connection is checked before the address, so an offline user with an empty field
            // sees only the no-connection error.
            !viewModel.isOnLine() -> showError(R.string.no_connection)
            StringUtils.isBlank(email) -> showError(R.string.email_empty_error)
            else -> viewModel.sendResetEmail(email)
        }
    }

    private fun hideProgress() {
        binding.pbProgress.visibility = View.GONE
        binding.btSend.visibility = View.VISIBLE
    }

    /**
     * The button is hidden while the progress bar shows, so it cannot be pressed again until a
     * result arrives.
     */
    private fun showProgress() {
        binding.btSend.visibility = View.GONE
        binding.pbProgress.visibility = View.VISIBLE
    }

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, ForgotPasswordActivity::class.java))
        }
    }
}
