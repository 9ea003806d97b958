/*
 * Runs the app under Robolectric from its launcher activity and reports the screen a user would
 * land on. Start.main runs StartApp through JUnit and turns its outcome into the exit code.
 * AppHost gives every test a running server, a Koin lookup, and helpers that start activities,
 * follow the ones they start and drive the main looper. StartApp follows activity starts until
 * none is left, then prints the screen's texts and saves a picture of it. The helpers expect this
 * order: start an activity, run posted work with idle or until, then read the views.
 */
package com.garririx.searchimage

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garririx.searchimage.data.storage.PreferencesStorage
import com.garririx.searchimage.presentation.NavigationActivity
import com.garririx.searchimage.standin.StandInServer
import com.revenuecat.purchases.StoreStandIn
import org.junit.After
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.cloudpayments.sdk.configuration.CloudpaymentsStandIn
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start command (README): runs the app in its host, Robolectric, from the launcher activity
 * that the manifest declares, with the stand-in server of stubs/ answering it.
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(StartApp::class.java)
        // Failure traces are printed before exiting, since exitProcess ends the JVM and nothing
        // else reports them.
        result.failures.forEach { println(it.trace) }
        // The exit code is 0 only when every test passed and 1 otherwise, so a script can check
        // the run.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * Starts the stand-in server and points the app's settings at it; after each test Koin stops and
 * the billing stand-ins answer unpaid again.
 */
open class AppHost {
    /**
     * Made with each test instance, and JUnit makes a new instance per test method, so each test
     * gets a freshly started server.
     */
    val server = StandInServer().apply {
        start()
        pointAppHere()
    }

    @After
    fun stopHost() {
        // Koin's global context would otherwise still hold this test's objects when the next test
        // looks things up; the flags are reset so an approved purchase or payment can't carry into
        // the next test.
        stopKoin()
        server.stop()
        StoreStandIn.resetForTest()
        CloudpaymentsStandIn.approvePaymentsForTest = false
    }

    /**
     * Looks T up in the global Koin context, so it works only while Koin is running; after
     * stopHost it throws.
     */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** The main screen, as a later launch reaches it once onboarding has been seen. */
    fun openMain(): NavigationActivity {
        // The flag is set before the launch so the launch takes a returning user's path; the cast
        // fails if the activity that follows is not NavigationActivity.
        koin<PreferencesStorage>().setFirstOpen()
        return follow(launch()) as NavigationActivity
    }

    /** Runs the main looper until [done] holds, while the app's background work goes on. */
    fun until(done: () -> Boolean) {
        // Runs at most 100 rounds, each sleeping 100 ms of real time, so a condition gets about
        // ten seconds. The check comes before the first idle, so a condition that already holds
        // costs nothing.
        repeat(100) {
            if (done()) return
            idle()
        }
        throw AssertionError("the app did not get there")
    }

    /** The activity that the launcher starts, as a user's tap on the app's icon does. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    /** Lets the app run for [millis], then starts the activity it asked for. */
    fun follow(from: Activity, millis: Long = 600): Activity {
        idle(millis)
        // nextStartedActivity is taken off Robolectric's queue, and the !! fails the test when the
        // activity started nothing within millis.
        return start(shadowOf(from).nextStartedActivity!!)
    }

    fun idle(millis: Long = 0) {
        // The real sleep gives background threads time to post their results. idleFor then moves
        // the looper clock on by millis and runs what is due; with 0 it runs only tasks that are
        // already due.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    fun start(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup drives the activity through create, start, post-create, resume and becoming
        // visible; the idle after it lets its first posted work run.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Taps the row of the list shown in the activity's container that holds [text]. */
    fun tapRow(activity: Activity, text: String) {
        // Searches depth-first in child order, so the first view whose text equals text exactly
        // wins.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row = find(activity.findViewById(R.id.container))!!
        // Climbs from the matched text to the RecyclerView's direct child, the row itself, which
        // gets the click; the text must sit inside a RecyclerView row.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        idle()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so hidden parts of the
        // tree add nothing; blank texts are dropped, and the rest keep depth-first order.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/**
 * The device is 411dp wide and 891dp high at xxhdpi, and native graphics are used so that
 * root.draw paints real pixels into the bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp : AppHost() {
    @Test
    fun run() {
        var activity = launch()
        println("Launched ${activity.javaClass.name}")
        // Each round gives the current activity 600 ms of looper time and follows the activity it
        // started; the loop ends on the first activity that starts nothing.
        while (true) {
            idle(600)
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = start(next).also { println("It opened ${it.javaClass.name}") }
        }
        println("Screen: ${activity.javaClass.name}")
        texts(activity).forEach { println("  $it") }
        val root = activity.window.decorView
        // The bitmap takes the root's laid-out size, which the qualifiers set; ARGB_8888 keeps
        // full colour and alpha.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory and made absolute so the printed path can
        // be opened directly.
        val png = File("target/start-screen.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the screen: $png")
    }
}
