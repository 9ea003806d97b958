/*
 * Exercises the VK face search tab, where the request balance stored in preferences decides
 * between a locked layout with a buy button and the gallery and camera buttons. A photo picked
 * there is sent to the face search, and each found id becomes a profile row in the results list.
 * Tests set the balance with openVk, answer the started ACTION_PICK with a cached file through
 * pick, and read only the rows that are visible. A found face costs one request from the stored
 * count and an unknown face costs none. One test rebinds VkSearchInteractor through Koin to
 * control the found ids and profiles.
 */
package com.garririx.searchimage.presentation.main.vk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garririx.searchimage.AppHost
import com.garririx.searchimage.R
import com.garririx.searchimage.data.storage.PreferencesStorage
import com.garririx.searchimage.domain.entity.network.profileinfo.Response
import com.garririx.searchimage.domain.entity.network.profileinfo.VkProfileResponse
import com.garririx.searchimage.domain.entity.network.vk.VkSearchResponse
import com.garririx.searchimage.domain.interactor.vk.VkSearchInteractor
import com.garririx.searchimage.presentation.NavigationActivity
import com.garririx.searchimage.presentation.main.premium.PremiumSearchFragment
import com.garririx.searchimage.presentation.main.vk.payment.VkSearchPaymentFragment
import com.garririx.searchimage.presentation.main.vk.result.VKSearchResultFragment
import com.garririx.searchimage.presentation.main.vk.result.adapter.VkSearchResultAdapter
import com.garririx.searchimage.utils.FastAdapter
import com.google.gson.Gson
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VkSearchFragmentTest : AppHost() {

    /**
     * Resolved through Koin on every access, so it always reads the storage the container
     * currently holds.
     */
    private val storage get() = koin<PreferencesStorage>()

    private fun current(main: NavigationActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.container)

    /** The bottom tab `vk` with this many bought requests. */
    private fun openVk(balance: Int): NavigationActivity {
        // Written before the main screen opens so the VK tab reads this balance when it is
        // created.
        storage.setVkSearchCount(balance)
        val main = openMain()
        main.findViewById<View>(R.id.vk).performClick()
        idle()
        return main
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> shown(main: Activity, id: Int): T =
        main.findViewById<View>(R.id.container).findShown(id) as T

    /**
     * A hidden view returns null and prunes its whole subtree; otherwise the view itself matches
     * first, then the first match among its children in order.
     */
    private fun View.findShown(id: Int): View? = when {
        !isShown -> null
        this.id == id -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findShown(id) }
        else -> null
    }

    /** Picks a photo in the gallery the fragment opened, as the system hands it back. */
    private fun pick(main: Activity, png: ByteArray) {
        // Writes the PNG bytes to the cache, asserts that the latest started request is
        // ACTION_PICK, and answers it with the file's Uri.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").apply { writeBytes(png) }
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Loads a face PNG by id from test resources; a missing resource throws through the !!.
     */
    private fun face(id: Int) = javaClass.getResourceAsStream("/standin/faces/$id.png")!!.use { it.readBytes() }

    /** A photo of no known face: light left half, dark right half. */
    private fun stranger(): ByteArray {
        // Filled pixel by pixel, 4096 setPixel calls, then compressed to PNG bytes.
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        for (x in 0 until 64) for (y in 0 until 64) bitmap.setPixel(x, y, if (x < 32) Color.WHITE else Color.BLACK)
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /**
     * Returns only the rows currently attached to the RecyclerView, not every adapter item.
     */
    private fun rows(main: Activity): List<View> =
        shown<RecyclerView>(main, R.id.recycler).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun withNoRequestsTheScreenIsLockedAndItsButtonOpensThePayment() {
        val main = openVk(balance = 0)
        // findViewById can return null before the tab inflates, hence the null-safe check.
        until { main.findViewById<View>(R.id.buyRequestButton)?.isShown == true }
        assertFalse(main.findViewById<View>(R.id.galleryButton).isShown)

        main.findViewById<View>(R.id.buyRequestButton).performClick()
        idle()
        assertTrue(current(main) is VkSearchPaymentFragment)
    }

    @Test
    fun withRequestsTheBalanceShowsAndACameraPhotoOpensTheResult() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = openVk(balance = 3)
        until { main.findViewById<View>(R.id.takePictureButton)?.isShown == true }
        assertEquals("3 requests", shown<TextView>(main, R.id.balanceValueText).text.toString())

        shown<View>(main, R.id.takePictureButton).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        // The camera button must launch ACTION_IMAGE_CAPTURE, which is answered with a 20x10
        // bitmap in the data extra.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        val photo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        idle()
        assertTrue(current(main) is VKSearchResultFragment)
    }

    @Test
    fun aKnownFaceShowsItsProfileSpendsOneRequestAndOpensItOnVk() {
        val main = openVk(balance = 3)
        until { main.findViewById<View>(R.id.galleryButton)?.isShown == true }
        shown<View>(main, R.id.galleryButton).performClick()
        pick(main, face(100001))
        until { current(main) is VKSearchResultFragment && main.findViewById<View>(R.id.recycler).isShown }

        val row = rows(main).single()
        assertEquals("Anna Sample", row.text(R.id.nameText))
        assertEquals("Moscow", row.text(R.id.infoText))
        until { row.findViewById<ImageView>(R.id.vkImage).drawable != null }
        // The count went from 3 to 2: one request is spent for a found face.
        assertEquals(2, storage.getVkSearchCount())

        row.findViewById<View>(R.id.linkButton).performClick()
        // The link button opens the vk.com id page for the profile's id.
        assertEquals("https://vk.com/id100001", shadowOf(main).nextStartedActivity.data.toString())

        // The row, recycled for a profile without a photo, drops Anna's.
        val list = shown<RecyclerView>(main, R.id.recycler)
        // Rebinds the same row to a profile that has no photo fields, as recycling would, to check
        // that the earlier image is cleared rather than kept.
        val adapter = list.adapter as VkSearchResultAdapter
        val noPhoto = Gson().fromJson("""{"id":100003,"first_name":"Vera","last_name":"Placeholder"}""", Response::class.java)
        adapter.submitList(listOf(VkSearchResultAdapter.ItemData(noPhoto, "")))
        // onBindViewHolder is called on the existing holder at position 0, so the same row views
        // are reused.
        adapter.onBindViewHolder(list.getChildViewHolder(row) as FastAdapter.ViewHolder, 0)
        idle()
        assertEquals("Vera Placeholder", row.text(R.id.nameText))
        assertNull(row.findViewById<ImageView>(R.id.vkImage).drawable)
    }

    @Test
    fun anUnknownFaceShowsTheEmptyStateSpendsNothingAndOffersAnotherPhotoOrHandSearch() {
        val main = openVk(balance = 3)
        until { main.findViewById<View>(R.id.galleryButton)?.isShown == true }
        shown<View>(main, R.id.galleryButton).performClick()
        pick(main, stranger())
        until { main.findViewById<View>(R.id.notFoundText)?.isShown == true }
        // The count stays at 3 when nothing is found.
        assertEquals(3, storage.getVkSearchCount())

        shown<View>(main, R.id.handSearchButton).performClick()
        idle()
        assertTrue(current(main) is PremiumSearchFragment)

        // Back from hand search returns to the empty state. There the take-picture button starts
        // ACTION_PICK, as pick asserts.
        main.onBackPressed()
        until { main.findViewById<View>(R.id.notFoundText)?.isShown == true }
        shown<View>(main, R.id.takePictureButton).performClick()
        pick(main, face(100002))
        until { main.findViewById<View>(R.id.recycler).isShown }
        assertEquals("Boris Example", rows(main).single().text(R.id.nameText))
    }

    @Test
    fun profilesKeepTheOrderTheSearchFoundThemInAndUnknownIdsAreDropped() {
        // The real interactor is kept so that the replacement delegates everything except the two
        // overridden calls.
        val real = koin<VkSearchInteractor>()
        val gson = Gson()
        // The binding is replaced before openVk, so the screen built afterwards gets this
        // interactor.
        loadKoinModules(module {
            single<VkSearchInteractor> {
                object : VkSearchInteractor by real {
                    /**
                     * The search returns ids in the order 100003, 424242, 100001.
                     */
                    override suspend fun uploadImage(requestBody: RequestBody) = Result.success(gson.fromJson(
                        """{"Output":[{"vk_id":100003},{"vk_id":424242},{"vk_id":100001}]}""", VkSearchResponse::class.java))

                    /**
                     * The profile lookup answers only two of those ids, and in a different order.
                     */
                    override suspend fun getVkResponse(ids: String) = Result.success(gson.fromJson(
                        """{"response":[{"id":100001,"first_name":"Anna","last_name":"Sample"},
                           {"id":100003,"first_name":"Vera","last_name":"Placeholder","city":{"id":99,"title":"Novosibirsk"}}]}""",
                        VkProfileResponse::class.java))
                }
            }
        })
        val main = openVk(balance = 1)
        until { main.findViewById<View>(R.id.galleryButton)?.isShown == true }
        shown<View>(main, R.id.galleryButton).performClick()
        pick(main, stranger())
        until { main.findViewById<View>(R.id.recycler)?.isShown == true }

        // Rows follow the search order, not the profile response order, and id 424242, which has
        // no profile, is dropped; a profile with no city shows the fallback text.
        assertEquals(listOf("Vera Placeholder", "Anna Sample"), rows(main).map { it.text(R.id.nameText) })
        assertEquals(listOf("Novosibirsk", "City not specified"), rows(main).map { it.text(R.id.infoText) })
        // The balance goes from 1 to 0 for one successful search, even though two profiles were
        // found.
        assertEquals(0, storage.getVkSearchCount())
    }
}
