/*
 * Drives the standard image search screen, opened from the home menu, through its locked,
 * unlocked, upload, failure and result states. Each test starts with openSearch, which sets the
 * server's paid state and the camera permission before the main screen opens. A picker or camera
 * launch is completed by answer, which feeds a result back to the activity. The shared server
 * records each upload's bytes and link, so the tests compare decoded sizes and links with what it
 * saw. Stopping the server drives the failure paths.
 */
package com.garririx.searchimage.presentation.main.standartsearch

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.garririx.searchimage.AppHost
import com.garririx.searchimage.R
import com.garririx.searchimage.data.network.BackEndApi
import com.garririx.searchimage.data.network.SearchFaceApi
import com.garririx.searchimage.data.provider.DeviceIdProvider
import com.garririx.searchimage.domain.repository.SubscriptionRepository
import com.garririx.searchimage.presentation.NavigationActivity
import com.garririx.searchimage.presentation.main.standartsearch.result.StandartSearchResultFragment
import com.garririx.searchimage.presentation.main.standartsearch.result.StandartSearchResultWebViewFragment
import com.garririx.searchimage.presentation.main.vk.VkSearchFragment
import com.garririx.searchimage.presentation.subscription.SubscriptionFragment
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import retrofit2.HttpException
import java.io.File
import java.io.IOException
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StandartSearchFragmentTest : AppHost() {

    /**
     * Navigation is checked by the type of fragment that now occupies the main container.
     */
    private fun current(main: NavigationActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.container)

    /** The home menu's first item, standard search, as a user taps it. */
    private fun openSearch(paid: Boolean): Pair<NavigationActivity, StandartSearchFragment> {
        // Done before openMain so the first subscription check already sees the paid device; the
        // free path skips it and expects the locked layout.
        if (paid) server.markPaid(koin<DeviceIdProvider>().getDeviceId(), days = 30)
        // Granted up front so the take-picture path can start; the upload test denies it and
        // grants it again later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = openMain()
        // Position 0 of the home menu is the standard search item; its holder must already be laid
        // out or the !! throws.
        main.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val search = current(main) as StandartSearchFragment
        // Which layout to wait for depends on the paid state: available when paid, locked
        // otherwise.
        until { (if (paid) search.binding.available.root else search.binding.locked.root).isShown }
        return main to search
    }

    /** Answers the picker or camera the fragment started, as the system does. */
    private fun answer(main: Activity, data: Intent) {
        // Takes the latest started-for-result request and answers it with RESULT_OK and the given
        // data, so it must follow the click that started the picker or camera.
        val request = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    private fun photo(width: Int, height: Int) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }

    /**
     * Writes a PNG of the given size to the cache and returns a result Intent carrying its file
     * Uri, as a gallery picker would.
     */
    private fun galleryPick(width: Int, height: Int): Intent {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        file.outputStream().use { photo(width, height).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Intent().setData(Uri.fromFile(file))
    }

    /**
     * Decodes uploaded bytes to read back their dimensions; for example, the 20x10 camera bitmap
     * must come back as 20 to 10.
     */
    private fun size(bytes: ByteArray) = BitmapFactory.decodeByteArray(bytes, 0, bytes.size).let { it.width to it.height }

    @Test
    fun withoutSubscriptionTheSearchIsLockedAndChooseTariffOpensThePlans() {
        val (main, search) = openSearch(paid = false)
        assertFalse(search.binding.available.root.isShown)

        search.binding.locked.choseTariff.performClick()
        idle()
        assertTrue(current(main) is SubscriptionFragment)
    }

    @Test
    fun theScreenUnlocksWhenTheSubscriptionBecomesActive() {
        val (_, search) = openSearch(paid = false)

        // The device is paid only now, and checkSubscription is called directly so the repository
        // refreshes; the already open fragment must switch layouts without being reopened.
        server.markPaid(koin<DeviceIdProvider>().getDeviceId(), days = 5)
        runBlocking { koin<SubscriptionRepository>().checkSubscription(koin<DeviceIdProvider>().getDeviceId()) }
        until { search.binding.available.root.isShown }
        assertFalse(search.binding.locked.root.isShown)
    }

    @Test
    fun galleryAndCameraPhotosAreUploadedAndTheLinkOpensTheResults() {
        val (main, search) = openSearch(paid = true)
        // The gallery needs no camera permission, and it lists the photos of shared storage.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)

        search.binding.available.galleryButton.performClick()
        // The gallery intent must target the shared external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(main).peekNextStartedActivityForResult().intent.data)
        answer(main, galleryPick(40, 30))
        // Loading shows as soon as the result arrives, before the upload completes.
        assertTrue(search.binding.loading.root.isShown)
        until { current(main) is StandartSearchResultFragment }
        // Robolectric's MediaStore hands back its own 100x100 picture for any Uri.
        assertEquals(100 to 100, size(server.uploads.single().bytes))

        // Left before the results' pager shows, a second later.
        main.onBackPressed()
        // Advances past the one-second delay after the results were left; the wait below then
        // needs the search fragment back on top with its available layout.
        idle(1000)
        until { current(main) === search && search.binding.available.root.isShown }
        // The results' pages went with them.
        assertTrue(main.supportFragmentManager.fragments.none { it is StandartSearchResultWebViewFragment })
        // Granted again for the camera, since it was denied for the gallery step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        search.binding.available.takePictureButton.performClick()
        // The camera answer carries a 20x10 bitmap in the data extra, and the second upload must
        // keep that size.
        answer(main, Intent().putExtra("data", photo(20, 10)))
        until { current(main) is StandartSearchResultFragment }
        // uploads[1] is the second upload; the first was the gallery photo.
        assertEquals(20 to 10, size(server.uploads[1].bytes))
    }

    @Test
    fun aFailedUploadLeavesTheSearchUsable() {
        val (main, search) = openSearch(paid = true)
        // With the server stopped the upload fails; the fragment must return to the available
        // layout, hide loading and stay in the container.
        server.stop()

        search.binding.available.galleryButton.performClick()
        answer(main, galleryPick(40, 30))
        until { search.binding.available.root.isShown }
        assertTrue(current(main) === search)
        assertFalse(search.binding.loading.root.isShown)
    }

    @Test
    fun theResultsSearchTheLinkOnYandexGoogleAndTinEyeAndOfferVk() {
        val (main, search) = openSearch(paid = true)
        search.binding.available.galleryButton.performClick()
        answer(main, galleryPick(40, 30))
        until { current(main) is StandartSearchResultFragment }
        val link = server.uploads.single().link
        val result = (current(main) as StandartSearchResultFragment).binding
        // Waits past the one-second delay before the pager is shown.
        idle(1000)
        assertTrue(result.viewPager.isShown)

        val titles = (0 until result.tabLayout.tabCount).map { result.tabLayout.getTabAt(it)!!.text.toString() }
        assertEquals(listOf("Yandex", "Google", "TinEye"), titles)
        // Selects each tab in turn and collects the last URL that every WebView in the pager
        // loaded; the set must hold exactly three distinct URLs, one per engine.
        val urls = (0 until result.tabLayout.tabCount).flatMap { tab ->
            result.tabLayout.getTabAt(tab)!!.select()
            idle()
            result.viewPager.webViews().map { shadowOf(it).lastLoadedUrl }
        }.toSet()
        assertEquals(3, urls.size)
        assertTrue("https://yandex.com/images/search?rpt=imageview&url=$link" in urls)
        assertTrue("https://www.tineye.com/search/?&url=$link" in urls)
        // Google's URL carries the encoded link and may have more after the trailing &, so only
        // its prefix is matched; Yandex and TinEye take the raw link.
        val google = "https://lens.google.com/uploadbyurl?url=${URLEncoder.encode(link, "UTF-8")}&"
        assertTrue(urls.any { it.startsWith(google) })

        // The VK text must switch both the container and the bottom navigation's selected item to
        // VK.
        result.vkSearchText.performClick()
        idle()
        assertTrue(current(main) is VkSearchFragment)
        assertEquals(R.id.vk, main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    /**
     * Depth-first walk collecting every WebView under a view, since the pager's pages sit nested
     * inside view groups.
     */
    private fun View.webViews(): List<WebView> = when (this) {
        is WebView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
        else -> emptyList()
    }

    /**
     * Calls the APIs directly: a successful upload returns a Result whose link matches the
     * server's record, a refused body fails with an HttpException of code 400, and a stopped
     * server fails with an IOException.
     */
    @Test
    fun apiCallsGiveTheBodyOnSuccessAndAFailureOnHttpOrNetworkErrors() = runBlocking {
        val link = koin<BackEndApi>().uploadImage(byteArrayOf(1, 2, 3).toRequestBody()).getOrThrow().link
        assertEquals(server.uploads.single().link, link)

        val refused = koin<SearchFaceApi>().uploadImageVK("token", "not an image".toRequestBody()).exceptionOrNull()
        assertEquals(400, (refused as HttpException).code())

        server.stop()
        val offline = koin<BackEndApi>().uploadImage(byteArrayOf(1).toRequestBody()).exceptionOrNull()
        assertTrue(offline is IOException)
    }
}
