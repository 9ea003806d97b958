/*
 * Wires the feedback screen's controls. The toolbar calls back(), and the email text opens a mail
 * chooser through sendMail. The copy icon puts the support address on the clipboard. The contact
 * button checks both fields before passing them to FeedbackViewModel.sendBotMessage. The view
 * model is obtained from Koin, and the fragment keeps no other state.
 */
package com.garririx.searchimage.presentation.main.menu.feedback

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.garririx.searchimage.R
import com.garririx.searchimage.databinding.FragmentFeedbackBinding
import com.garririx.searchimage.presentation.base.BaseFragment

import org.koin.android.ext.android.inject

class FeedbackFragment : BaseFragment<FragmentFeedbackBinding>(FragmentFeedbackBinding::inflate) {

    /**
     * Koin resolves this lazily on first access, which happens only when the contact button passes
     * its check.
     */
    private val viewModel: FeedbackViewModel by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { back() }
            emailText.setOnClickListener {
                sendMail(
                    "support@feedback.example",
                    getString(R.string.feedback_title),
                    "",""
                )
            }
            copyImage.setOnClickListener {
                // The safe cast yields null if the service is not a ClipboardManager; the copy is
                // then skipped, but the toast still shows.
                val clipboard =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clip = ClipData.newPlainText("email", "support@feedback.example")
                clipboard?.setPrimaryClip(clip)

                showToast(R.string.copied_to_buffer)
            }
            contactMeButton.setOnClickListener {
                // Editable.isEmpty only rejects zero length, so a field holding just spaces
                // passes.
                if (editLayout.text.isEmpty() || editDescriptionLayout.text.isEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        R.string.premium_search_error,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // The send runs asynchronously, so the fields clear and the toast shows
                    // whether or not the message succeeds.
                    viewModel.sendBotMessage(
                        editLayout.text.toString(),
                        editDescriptionLayout.text.toString(),
                    )

                    editLayout.setText("")
                    editDescriptionLayout.setText("")

                    showToast(R.string.we_will_contact_you)
                }

            }
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI limits matches to mail handlers; the caller passes empty
     * message and title, so the body and chooser title are empty.
     */
    private fun sendMail(to: String, subject: String, message: String, title: String) {
        val mailTo = "mailto:$to"
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(mailTo))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, message)
        startActivity(Intent.createChooser(emailIntent, title))
    }
}
