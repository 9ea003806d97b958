/*
 * Runs a photo search for VK profiles and turns its outcome into screen state. search sets
 * Loading, then in a coroutine reads the picked image, uploads it, looks up the returned ids as
 * profiles and settles on Empty or Content. findProfiles does the I/O and network work and returns
 * the rows. search owns the state, the stored count of remaining searches and the analytics event,
 * and touches them only after findProfiles has returned.
 */
package com.garririx.searchimage.presentation.main.vk.result

import android.app.Application
import android.net.Uri
import android.util.Log
import com.garririx.searchimage.data.manager.Analytics
import com.garririx.searchimage.data.storage.PreferencesStorage
import com.garririx.searchimage.domain.interactor.vk.VkSearchInteractor
import com.garririx.searchimage.presentation.base.BaseViewModel
import com.garririx.searchimage.presentation.main.vk.result.adapter.VkSearchResultAdapter
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class VKSearchResultViewModel(
    private val context: Application,
    private val interactor: VkSearchInteractor,
    private val preferencesStorage: PreferencesStorage,
    private val analytics: Analytics
) : BaseViewModel<VkSearchResultState, Nothing>(VkSearchResultState.Loading) {

    /**
     * Searches VK for the people on the photo. Only a search that finds someone spends one of the
     * bought requests.
     */
    fun search(imageUri: Uri) {
        // Loading is set before the coroutine starts, so a repeated search first clears the
        // previous result from the screen.
        setState { VkSearchResultState.Loading }
        safeLaunch {
            // A picture that can't be opened throws FileNotFoundException, which is an
            // IOException, so it ends here as Empty like a search that found nobody; other
            // exceptions are not caught in this block.
            val items = try {
                findProfiles(imageUri)
            } catch (e: IOException) {
                Log.d("VKSearchResultViewModel", "search: $e")
                emptyList()
            }

            if (items.isEmpty()) {
                setState { VkSearchResultState.Empty }
            } else {
                // The count is read and written as two calls, so a stored count of 3 becomes 2
                // after a search that found someone.
                preferencesStorage.setVkSearchCount(preferencesStorage.getVkSearchCount() - 1)
                analytics.sendVkPhotoEvent()
                setState { VkSearchResultState.Content(items) }
            }
        }
    }

    /**
     * Failed requests give an empty list. The profiles keep the order in which the search
     * returned their ids.
     */
    private suspend fun findProfiles(imageUri: Uri): List<VkSearchResultAdapter.ItemData> {
        // The stream is read on the IO dispatcher; a null stream from the resolver becomes
        // FileNotFoundException, which search reports as Empty.
        val bytes = withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(imageUri)?.use { it.readBytes() }
                ?: throw FileNotFoundException(imageUri.toString())
        }
        // The photo is posted as raw bytes, as the other uploads do.
        val body = bytes.toRequestBody("application/octet".toMediaType())

        // A null output counts as no matches. Outputs without a vkId are dropped, and for a
        // repeated id only the first output stays, so its details give that row's picture.
        val found = interactor.uploadImage(body).getOrNull()?.output.orEmpty()
            .filter { it.vkId != null }
            .distinctBy { it.vkId }
        // Skips the profile request when there is no id to ask for.
        if (found.isEmpty()) return emptyList()

        // All ids go in one request as a comma-joined list, so ids 5, 9 and 12 become "5,9,12".
        val profiles = interactor.getVkResponse(found.joinToString(",") { it.vkId.toString() })
            .getOrNull()?.response.orEmpty()

        // Each id is matched against the returned profiles; an id with no profile is dropped, and
        // a missing first detail url gives an empty string.
        return found.mapNotNull { output ->
            profiles.firstOrNull { it.id == output.vkId }?.let { profile ->
                VkSearchResultAdapter.ItemData(
                    profile,
                    output.details?.firstOrNull()?.url.orEmpty()
                )
            }
        }
    }
}
