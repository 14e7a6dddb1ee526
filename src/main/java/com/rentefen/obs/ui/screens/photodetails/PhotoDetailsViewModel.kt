/*
 * Turns photo ids into detail rows for the photo details screen. Each id is looked up, the photos
 * found are mapped with the image URL helper, and each row then gets its Olympic day number.
 */
package com.rentefen.obs.ui.screens.photodetails

import androidx.lifecycle.ViewModel
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.photogallery.PhotoId
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDatesUseCase
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.photos.GetPhotoUseCase
import com.rentefen.obs.widget_photos.mappers.PhotoGalleryMapper
import com.rentefen.obs.widget_photos.model.PhotoDetailViewData

class PhotoDetailsViewModel(
    private val getPhotoById: GetPhotoUseCase,
    private val getOlympicDates: GetOlympicDatesUseCase,
    getTextContentById: GetLocalizedText,
    private val imageHelper: ImageUrlTransformer
) : ViewModel() {

    fun loadPhotoItems(photoIds: List<PhotoId>): List<PhotoDetailViewData> {
        // Ids whose lookup returns null are dropped. The result can be shorter than photoIds, and
        // its positions may not line up with the input ids.
        val photos = photoIds.mapNotNull { photoId -> getPhotoById.execute(photoId.value) }
        val photoDetails = PhotoGalleryMapper.buildPhotoDetails(
                photos,
                imageHelper
        )
        // Changes the mapped rows in place. olympicDay is the day of the first Olympic date whose
        // date equals the row's olympicDateTag, so a tag matching a date with day 3 gives 3. No
        // match, or a null date list, gives 0.
        photoDetails.forEach {
            val olympicDates = getOlympicDates(Unit)
            val olympicDay = olympicDates?.firstOrNull { date -> date.date == it.olympicDateTag }
            it.olympicDay = if (olympicDay != null) olympicDay.day else 0
        }
        return photoDetails
    }
}
