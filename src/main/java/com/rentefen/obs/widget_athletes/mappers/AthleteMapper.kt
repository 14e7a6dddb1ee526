/*
 * Maps Athlete models to view data for the athlete widgets. describeAthlete builds a one-line
 * subtitle. buildWidgetModel builds the detail screen as an ordered list of items, each tagged
 * with an AthleteDetailsSection ordinal. toAdapterItem and toAdapterItems build list rows whose
 * description comes from describeAthlete.
 */
package com.rentefen.obs.widget_athletes.mappers

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoListViewData
import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoViewData
import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.medals.MedalsWidget
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.widget_athletes.model.AthleteDetailsSection
import com.rentefen.obs.widget_athletes.model.AthleteDetailsViewData
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteViewData
import com.rentefen.obs.widget_athletes.ui.detailsheader.AthletesHeaderWidget

object AthleteMapper {

	/**
	 * With FULL, country code "NOR" and sports Biathlon and Skiing, the result is "NOR • Biathlon,
	 * Skiing", while SHORT gives "Biathlon, Skiing". The bullet appears only when both parts are
	 * non-empty, so an athlete with neither a country code nor a sport gives an empty string.
	 */
	fun describeAthlete(athlete: Athlete, descriptionFormat: DescriptionFormat): String {
		val countryCode =
			if (descriptionFormat == DescriptionFormat.FULL) athlete.singleCountry?.code.orEmpty()
			else ""
		// A non-null sports list wins even when it is empty, giving an empty name without falling
		// back to sport.
		val sportName = athlete.sports?.joinToString { it.name } ?: athlete.sport?.name ?: ""
		val separator = if (countryCode.isNotEmpty() && sportName.isNotEmpty()) " • " else ""
		return countryCode + separator + sportName
	}

	fun buildWidgetModel(
		athlete: Athlete?,
		isTablet: Boolean,
		imageHelper: ImageUrlTransformer
	): AthleteDetailsViewData {
		// Items appear in the order they are added. The header and the detail list are always
		// added, so a null athlete still yields those two items.
		val viewData = mutableListOf<OptionalIndexedItem>().apply {

			add(
				AthletesHeaderWidget.AthletesHeaderViewData(
					title = athlete?.fullName,
					imageUrl = imageHelper.transformUrl(
						athlete?.profileImage, ImageSize.LARGE
					),
					backgroundUrl = imageHelper.transformUrl(
						athlete?.singleCountry?.thumbnail, ImageSize.TINY
					),
					subtitle = athlete?.singleCountry?.code,
					section = AthleteDetailsSection.HEADER.ordinal
				)
			)

			if (athlete != null) {
				// Each optional row is added only when its field is non-null.
				athlete.sports?.let { sports ->
					add(
						DetailInfoViewData(
							"athletes/discipline",
							sports.joinToString { it.name },
							section = AthleteDetailsSection.DISCIPLINE.ordinal
						)
					)
				}
			}

			if (athlete != null) {
				athlete.dateOfBirth?.let { date ->
					add(
						DetailInfoViewData(
							"athletes/dateOfBirth",
							date,
							section = AthleteDetailsSection.DATE_BIRTH.ordinal
						)
					)
				}
			}

			if (athlete != null) {
				athlete.placeOfBirth?.let { place ->
					add(
						DetailInfoViewData(
							"athletes/placeOfBirth",
							place,
							section = AthleteDetailsSection.PLACE_BIRTH.ordinal
						)
					)
				}
			}

			// Medals are left out on tablets and when hasMedals is false; missing counts show as
			// 0.
			if (!isTablet && athlete != null) {
				athlete.medalCount?.let { medalCount ->
					if (medalCount.hasMedals()) {
						add(
							MedalsWidget.MedalsWidgetViewData(
								bronzeMedalCount = medalCount.bronze ?: 0,
								silverMedalCount = medalCount.silver ?: 0,
								goldMedalCount = medalCount.gold ?: 0,
								layoutType = MedalsWidget.LayoutType.HEADER,
								section = AthleteDetailsSection.MEDALS.ordinal
							)
						)
					}
				}
			}

			// Added with an empty list, so it carries no rows when built here.
			add(
				DetailInfoListViewData(
					mutableListOf<DetailInfoViewData>(),
					section = AthleteDetailsSection.DETAIL_INFO.ordinal
				)
			)
		}
		return AthleteDetailsViewData(detailInfoList = viewData)
	}

	fun toAdapterItem(
		athlete: Athlete,
		imageHelper: ImageUrlTransformer,
		descriptionFormat: DescriptionFormat = DescriptionFormat.SHORT
	) = AthleteViewData(
		athleteId = athlete.id,
		individualId = athlete.individualId,
		athleteFamilyName = athlete.fullName.orEmpty(),
		description = describeAthlete(athlete, descriptionFormat = descriptionFormat),
		imageUrl = imageHelper.transformUrl(athlete.profileImage, ImageSize.THUMB),
		countryCode = athlete.countries?.firstOrNull()?.code,
		sportNames = athlete.sports?.map { it.name } ?: athlete.sport?.name?.let { listOf(it) }
	)

	fun toAdapterItems(
		athletes: List<Athlete>,
		imageHelper: ImageUrlTransformer,
		descriptionFormat: DescriptionFormat
	) = athletes.map {
		toAdapterItem(
			athlete = it,
			imageHelper = imageHelper,
			descriptionFormat = descriptionFormat
		)
	}

}
