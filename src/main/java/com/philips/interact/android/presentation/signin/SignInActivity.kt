/*
 * Signs the user in with email and password through FirebaseAuth directly from this activity, then
 * calls SingInViewModel.loginSuccess; the SUCCESS status that the view model posts afterwards
 * opens the projects screen and closes this one. The login button is enabled only while both
 * fields are non-blank, and this is re-checked after every text change. While a sign-in runs, the
 * button is hidden and a progress bar shown; on failure the button returns and the error message
 * is displayed. Links also open the forgot-password screen and the privacy policy page.
 */
package com.philips.interact.android.presentation.signin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.philips.interact.android.R
import com.philips.interact.android.databinding.ActivitySigninBinding
import com.philips.interact.android.presentation.common.BaseActivity
import com.philips.interact.android.presentation.common.StatusResponse
import com.philips.interact.android.presentation.forgotpassword.ForgotPasswordActivity
import com.philips.interact.android.presentation.projects.ProjectsActivity
import com.philips.interact.android.presentation.utils.SafeClickListener
import org.apache.commons.lang3.StringUtils

class SignInActivity : BaseActivity() {
    private lateinit var binding: ActivitySigninBinding
    private lateinit var auth: FirebaseAuth
    private lateinit var viewModel: SingInViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySigninBinding.inflate(layoutInflater)
        setContentView(binding.root)

        auth = FirebaseAuth.getInstance()
        viewModel = ViewModelProvider(this).get(SingInViewModel::class.java)
        // Only SUCCESS acts here; progress and failures are handled inside login(), so the other
        // statuses are ignored.
        viewModel.status.observe(this) { status ->
            when(status.status) {
                StatusResponse.Status.SUCCESS -> launchProjectsScreen()
                StatusResponse.Status.IN_PROGRESS -> { }
                StatusResponse.Status.ERROR -> { }
                else -> { }
            }

        }

        binding.etUsername.addTextChangedListener(textWatcher)
        binding.etPassword.addTextChangedListener(textWatcher)

        binding.etUsername.onFocusChangeListener = focusListener
        binding.etPassword.onFocusChangeListener = focusListener

        // Runs once at start so the button state is right before any typing; for example, two
        // empty fields leave it disabled.
        initLoginButton()
        binding.etUsername.requestFocus()
        binding.etUsername.setSelection(0)

        binding.tvForgotPassword.setOnClickListener(SafeClickListener {
            openForgotPasswordPage()
        })
        binding.btLogin.setOnClickListener(SafeClickListener {
            login()
        })


        binding.tvPrivacyPolicy.setOnClickListener(SafeClickListener {
            openPrivacyPolicyPage()
        })
    }

    private fun login() {

        val username = binding.etUsername.text.toString()
        val password = binding.etPassword.text.toString()
        // The connectivity check comes before showProgress, so an offline tap never leaves the
        // spinner showing.
        if (viewModel.isOnLine()) {
            showProgress()
            auth.signInWithEmailAndPassword(username, password)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // Progress stays visible on success until the view model posts SUCCESS and
                        // this screen is replaced.
                        viewModel.loginSuccess()
                    } else {
                        // If sign in fails, display a message to the user.
                        hideProgress()
                        // If the exception or its message is null, nothing is shown, but the
                        // button has already been restored.
                        task.exception?.message?.let { showError(it) }
                    }
                }
        } else {
            showError(R.string.no_connection)
        }
    }

    private fun hideProgress() {
        binding.pbProgress.visibility = View.GONE
        binding.btLogin.visibility = View.VISIBLE
    }

    private fun showProgress() {
        binding.btLogin.visibility = View.GONE
        binding.pbProgress.visibility = View.VISIBLE
    }

    private fun openForgotPasswordPage() {
        ForgotPasswordActivity.startActivity(this)
    }

    private fun openPrivacyPolicyPage() {
        // Opens the URL from a string resource in whichever app handles ACTION_VIEW.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.privacy_policy_url))
            )
        )
    }

    private val focusListener = View.OnFocusChangeListener { view, isFocus ->
        if (isFocus) {
            // Keeps the soft keyboard shown whenever either field gains focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            initLoginButton()
        }
    }

    private fun initLoginButton() {
        // isBlank treats whitespace as empty, so a username of only spaces keeps the button
        // disabled.
        binding.btLogin.isEnabled =
            !StringUtils.isBlank(binding.etUsername.text.toString()) &&
                    !StringUtils.isBlank(binding.etPassword.text.toString())
    }

    private fun launchProjectsScreen() {
        ProjectsActivity.startActivity(this)
        // Finishing here means Back from the projects screen does not return to sign-in.
        finish()
    }

    companion object {
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, SignInActivity::class.java)
            // Combined with NEW_TASK, this clears the existing task, so Back cannot reach the
            // screens that were open before.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }
}
