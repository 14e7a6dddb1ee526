/*
 * Turns an ordered athlete list into adapter rows, putting a country header row before each run of
 * consecutive athletes who share a country id. Both header and athlete rows get their images
 * through the view model's image helper.
 */
package com.rentefen.obs.ui.screens.sportdetails

import androidx.arch.core.util.Function
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.widget_athletes.mappers.AthleteMapper
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteHeaderViewData
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteListMode

class AthleteListMapper(private val viewModel: SportDetailsViewModel) : Function<List<Athlete>, List<OptionalIndexedItem>> {

    override fun apply(athletes: List<Athlete>): List<OptionalIndexedItem> {
        val list = mutableListOf<OptionalIndexedItem>()
        var previousCountryId: CountryId? = null

        // Headers follow runs, not groups: for countries A, A, B, A the output is header A, two
        // athletes, header B, one athlete, header A, one athlete.
        athletes.forEachIndexed { index, athlete ->
            if (index == 0 || athlete.country?.id != previousCountryId) {
                // The index 0 check is needed because previousCountryId starts as null, so a first
                // athlete with no country would otherwise get no header. Consecutive country-less
                // athletes share one header labelled by nationality, or empty.
                previousCountryId = athlete.country?.id
                list.add(
                    AthleteHeaderViewData(
                        viewModel.imageHelper.transformUrl(athlete.country?.thumbnail, ImageSize.THUMB),
                        athlete.country?.name ?: athlete.nationality.orEmpty(),
                        AthleteListMode.COUNTRY
                    )
                )
            }

            list.add(AthleteMapper.toAdapterItem(athlete, viewModel.imageHelper))
        }

        return list
    }
}
