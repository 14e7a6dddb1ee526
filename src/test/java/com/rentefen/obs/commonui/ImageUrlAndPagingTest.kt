/*
 * Checks two separate pieces. OssImageUrlTransformer builds an x-oss-process query from an asset's
 * crop and an ImageSize. EndlessScrollListener, added to a RecyclerView that is laid out by hand,
 * calls onNearEnd once per load until resetLoading is called.
 */
package com.rentefen.obs.commonui

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.OssImageUrlTransformer
import com.rentefen.obs.core.model.general.CropRectangle
import com.rentefen.obs.core.model.general.ImageAsset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Images are fetched at the size they are shown (every screen); long lists load more near their end (jobs 25, 30). */
@RunWith(RobolectricTestRunner::class)
class ImageUrlAndPagingTest {

    @Test
    fun imageUrlsAskForTheCropAndTheSizeShown() {
        // The crop rectangle's four numbers map in order to x_10, y_20, w_300 and h_200 in the
        // expected query.
        val asset = ImageAsset("https://img.example/a.jpg", CropRectangle(10, 20, 300, 200))
        // When the first argument is false, the asset's own crop goes into the query. When it is
        // true (as further down), the fixed string passed second is used instead.
        val transformer = OssImageUrlTransformer(false, "crop,x_0", false)
        // THUMB adds resize,w_200 after the crop step, joined by "/".
        assertEquals(
            "https://img.example/a.jpg?x-oss-process=image/crop,x_10,y_20,w_300,h_200/resize,w_200",
            transformer.transformUrl(asset, ImageSize.THUMB)
        )
        // Without a crop rectangle only the resize step remains. This size is bounded by height:
        // h_480.
        assertEquals(
            "https://img.example/a.jpg?x-oss-process=image/resize,h_480",
            transformer.transformUrl(asset.copy(cropRectangle = null), ImageSize.PHOTO_PREVIEW_HEIGHT_CONSTRAINED)
        )
        assertEquals(
            "https://img.example/a.jpg?x-oss-process=image/crop,x_0/resize,w_1080",
            OssImageUrlTransformer(true, "crop,x_0", false).transformUrl(asset, ImageSize.LARGE)
        )
        // A null asset gives an empty string rather than a URL.
        assertEquals("", transformer.transformUrl(null, ImageSize.TINY))
    }

    @Test
    fun scrollingNearTheEndAsksForMoreOnceUntilTheLoadIsDone() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // There are 50 rows of 100 px in a 1000 px high list: 10 rows show at a time, and the
        // furthest scroll is 4000 px.
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 50
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(activity).apply { minimumHeight = 100 }) {}
            }
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 1000)
        }
        val events = mutableListOf<String>()
        val scrollListener = EndlessScrollListener().apply {
            listener = object : EndlessScrollListener.Listener {
                override fun onScrolledDown() = Unit
                override fun onReachedStart() { events += "start" }
                override fun onNearEnd() { events += "more" }
            }
        }
        list.addOnScrollListener(scrollListener)

        // At scroll offset 3000, rows 30 to 39 show, and that is not yet near enough to the end to
        // ask for more.
        list.scrollBy(0, 3000)
        assertEquals(emptyList<String>(), events)
        list.scrollBy(0, 600)
        list.scrollBy(0, 300)
        // Across offsets 3600 and 3900 the request fires only once: while a load is pending,
        // further scrolling asks for nothing.
        assertEquals(listOf("more"), events)
        scrollListener.resetLoading()
        // After resetLoading, reaching the end at 4000 asks again.
        list.scrollBy(0, 100)
        assertEquals(listOf("more", "more"), events)
    }
}
