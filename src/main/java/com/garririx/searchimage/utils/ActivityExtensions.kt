/*
 * Activity shortcuts for showing a date picker, adding or replacing fragments in a container, and
 * starting activities through a Class reference. The start helpers build the Intent, pass it to
 * onBundle for extras, and only then launch it.
 */
package com.garririx.searchimage.utils

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garririx.searchimage.R
import java.util.Calendar
import kotlin.reflect.KClass

fun AppCompatActivity.showDateDialog(
    listener: DatePickerDialog.OnDateSetListener,
    calendar: Calendar = Calendar.getInstance(),
    style: Int? = null
) {
    // A non-null style is used as the dialog theme; otherwise the dialog uses the default theme.
    // The day shown comes from the calendar, and its zero-based MONTH matches what
    // DatePickerDialog expects.
    style?.let {
        DatePickerDialog(
            this,
            it,
            listener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    } ?: run {
        DatePickerDialog(
            this,
            listener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }
}

fun AppCompatActivity.replaceFragment(
    fragment: Fragment,
    container: Int = R.id.container
) {
    // Because of addToBackStack, Back undoes the replace and shows the previous fragment again.
    supportFragmentManager.beginTransaction()
        .replace(container, fragment)
        .addToBackStack(null)
        .commit()
}

fun AppCompatActivity.rootFragment(
    fragment: Fragment,
    container: Int = R.id.container
) {
    // Adds without a back stack entry, so Back does not remove this fragment.
    supportFragmentManager.beginTransaction()
        .add(container, fragment)
        .commit()
}

fun AppCompatActivity.rootFragment(
    fragment: Fragment,
    container: Int = R.id.container,
    tag: String? = null
) {
    supportFragmentManager.beginTransaction()
        .add(container, fragment, tag)
        .commit()
}

fun Activity.start(
    kClass: KClass<out Activity>,
    onBundle: ((Intent) -> Unit)? = null
) {
    val intent = Intent(this, kClass.java)

    // Runs before startActivity, so extras added here reach the new activity.
    onBundle?.invoke(intent)

    startActivity(intent)
}

fun Activity.startAsRoot(
    kClass: KClass<out Activity>,
    onBundle: ((Intent) -> Unit)? = null
) {
    val intent = Intent(this, kClass.java)
    // CLEAR_TASK only takes effect together with NEW_TASK. It empties the current task, so the
    // started activity becomes its only one, and finish() also closes the caller.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    onBundle?.invoke(intent)

    startActivity(intent)
    finish()
}
