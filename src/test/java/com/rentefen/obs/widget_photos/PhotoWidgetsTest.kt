/*
 * Checks the text of the gallery carousel's heading row and when the preview widget shows its
 * list, inside a Robolectric activity. The locale rule is given one translation, so a title set by
 * key can be compared with readable text. texts() creates and binds a holder for each adapter
 * position and reads one TextView from it, so each check sees what a row would display.
 */
package com.rentefen.obs.widget_photos

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.LocaleRule
import com.rentefen.obs.core.model.photogallery.PhotoGalleryCarouselType
import com.rentefen.obs.widget_photos.data.DescriptionType
import com.rentefen.obs.widget_photos.data.PhotoGalleryDescriptionData
import com.rentefen.obs.widget_photos.model.CarouselPreviewViewData
import com.rentefen.obs.widget_photos.ui.PhotoGalleryCarousel
import com.rentefen.obs.widget_photos.ui.PhotoGalleryPreviewWidget
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The gallery's carousel heading and the home / games preview (jobs 9, 10, 22). */
@RunWith(RobolectricTestRunner::class)
class PhotoWidgetsTest {

    @get:Rule
    val locale = LocaleRule(mutableMapOf("photogallery/openingCeremony" to "Opening ceremony"))

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** The text of each row, created and bound as the list does it. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.texts(id: Int): List<String> {
        // The cast lets createViewHolder and bindViewHolder be called for any adapter type.
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map {
            adapter.createViewHolder(this, adapter.getItemViewType(it)).also { holder -> adapter.bindViewHolder(holder, it) }
                .itemView.findViewById<TextView>(id).text.toString()
        }
    }

    @Test
    fun carouselHeadingIsATranslatedTitleAPlainTitleOrTheDaysFigures() {
        val carousel = PhotoGalleryCarousel(activity)
        // photo_list is the carousel's own list, which holds the heading row.
        val rows = carousel.findViewById<RecyclerView>(R.id.photo_list)

        // A title set by key shows the text that the rule maps the key to.
        carousel.setTitleById("photogallery/openingCeremony")
        assertEquals(listOf("Opening ceremony"), rows.texts(R.id.footer_text))
        // A title set as a string shows as given, and the list still has a single row.
        carousel.setTitleByString("Kenya")
        assertEquals(listOf("Kenya"), rows.texts(R.id.footer_text))
        // The amount 1234 shows with grouping as "1,234" in the caption.
        carousel.setDescriptions(listOf(PhotoGalleryDescriptionData(1234, "photogallery/full.aggregates.medals", DescriptionType.MEDALS)))
        assertEquals(listOf("1,234"), rows.texts(R.id.caption))
    }

    @Test
    fun previewListsTheCarouselsFromThreeOn() {
        val preview = PhotoGalleryPreviewWidget(activity)
        val list = preview.findViewById<RecyclerView>(R.id.gallery_list)
        // Three day previews with indexes 1 to 3.
        val previews = (1..3).map { CarouselPreviewViewData("https://img/$it.jpg", "photogallery/full.title", it, PhotoGalleryCarouselType.DAY) }
        val data = PhotoGalleryPreviewWidget.PreviewData(title = "Photos", mode = PhotoGalleryPreviewWidget.PreviewPlaceholderType.HOME)

        // Two previews are not enough, so the list stays hidden.
        preview.showPreviews(previews.take(2), data)
        assertEquals(View.GONE, list.visibility)
        preview.showPreviews(previews, data)
        // With three previews, the list shows all three.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.visibility)
        // New data with fewer hides the list again
        preview.showPreviews(previews.take(2), data)
        // Fewer than three previews in a later call hide the list that was shown.
        assertEquals(View.GONE, list.visibility)
    }
}
