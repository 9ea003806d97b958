/*
 * Extension helpers that let a fragment navigate through the Navigation component, launch
 * activities and external apps, show date pickers and toasts, swap fragments and find the object
 * it reports to. Most of them read the context or activity through requireContext or
 * requireActivity, so they must be called while the fragment is attached. The navigate and
 * popBackStack helpers also need a NavController reachable from the fragment.
 */
package com.garririx.searchimage.utils

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.garririx.searchimage.R
import com.garririx.searchimage.presentation.base.BaseFragment
import java.util.Calendar
import kotlin.reflect.KClass

fun Fragment.navigate(
    destinationId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null
) = with(this) {
    findNavController().navigate(destinationId, args, navOptions)
}


fun Fragment.navigate(
    directions: NavDirections
) = with(this) {
    findNavController().navigate(directions)
}

fun Fragment.navigate(
    directions: NavDirections,
    navOptions: NavOptions
) = with(this) {
    findNavController().navigate(directions, navOptions)
}

fun Fragment.navigate(
    deepLinkUri: Uri
) = with(this) {
    findNavController().navigate(deepLinkUri)
}

fun Fragment.start(
    kClass: KClass<out Activity>,
    onBundle: ((Intent) -> Unit)? = null
) = with(this) {
    val intent = Intent(requireContext(), kClass.java)

    // The callback runs before startActivity, so any extras or flags it adds to the intent reach
    // the launched activity.
    onBundle?.invoke(intent)

    startActivity(intent)
}

fun Fragment.startAsRoot(
    kClass: KClass<out Activity>,
    onBundle: ((Intent) -> Unit)? = null
) = with(this) {
    val intent = Intent(requireContext(), kClass.java)

    // NEW_TASK together with CLEAR_TASK empties the existing task, so the launched activity
    // becomes its only root.
    intent.apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    onBundle?.invoke(intent)

    startActivity(intent)

    // The current activity is also finished explicitly once the new one has been started.
    requireActivity().finish()
}

fun <T : ViewBinding> BaseFragment<T>.showDateDialog(
    listener: DatePickerDialog.OnDateSetListener,
    calendar: Calendar = Calendar.getInstance(),
    maxDate: Calendar = Calendar.getInstance(),
    style: Int? = null
) {
    // A null style falls back to the constructor without a theme, so the dialog uses the context's
    // default.
    val picker = style?.let {
        DatePickerDialog(
            requireContext(),
            style,
            listener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    } ?: DatePickerDialog(
        requireContext(),
        listener,
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
    )

    // By default the picker is capped at the current moment, so dates after today cannot be
    // chosen.
    picker.datePicker.maxDate = maxDate.timeInMillis

    picker.show()
}

fun <T : ViewBinding> BaseFragment<T>.replaceFragment(
    fragment: Fragment,
    fragmentManager: FragmentManager = parentFragmentManager,
    addToBackStack: Boolean = true,
    container: Int = R.id.container,
    tag: String? = null
) {
    val transaction = fragmentManager.beginTransaction().replace(container, fragment, tag)
    // A null back-stack name still lets Back undo this replace.
    if (addToBackStack) transaction.addToBackStack(null)
    transaction.commit()
}

fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun Fragment.showToast(message: Int) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

// Falls back to the activity when the parent fragment is absent or not an M
inline fun <reified M> Fragment.attachListener(): M {
    // If the activity is not an M either, the cast throws ClassCastException.
    return parentFragment as? M ?: requireActivity() as M
}

fun Fragment.popBackStack() {
    // NavController.popBackStack returns false when there is nothing to pop. In that case the
    // activity's own fragment back stack is popped instead.
    if (!findNavController().popBackStack()) {
        requireActivity().supportFragmentManager.popBackStack()
    }

}

/**
 * The picked item comes back through the fragment's activity-result callback, tagged with this
 * requestCode.
 */
fun <T : ViewBinding> BaseFragment<T>.startGallery(requestCode: Int) {
    // EXTERNAL_CONTENT_URI lists the user's photos on shared storage.
    startActivityForResult(
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
        requestCode
    )
}

fun <T : ViewBinding> BaseFragment<T>.startCamera(requestCode: Int) {
    startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode)
}

fun Fragment.openLink(link: String) {
    val webpage: Uri = Uri.parse(link)
    val intent = Intent(Intent.ACTION_VIEW, webpage)
    startActivity(intent)
}

fun Fragment.sendMail(to: String, subject: String, message: String, title: String) {
    // The mailto scheme with ACTION_SENDTO limits the handlers to email apps. The chooser shows
    // them under the given title.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${to}"))
        .apply {
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, message)
        }

    startActivity(Intent.createChooser(intent, title))
}

// Share link
fun Fragment.shareSocial(appPackage: String?, link: String) {
    val sharingIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        // A non-null package sends the text to that one app only. If that app is missing, the
        // catch below shows a toast instead of crashing.
        appPackage?.let { `package` = it }
        putExtra(Intent.EXTRA_TEXT, link)
    }

    try {
        startActivity(sharingIntent)
    } catch (e: ActivityNotFoundException) {
        showToast("App have not been installed.")
    }
}
