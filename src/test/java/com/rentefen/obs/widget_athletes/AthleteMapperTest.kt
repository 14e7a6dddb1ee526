/*
 * Checks the athlete mapper against one fixed athlete: the row text and adapter item built for
 * athlete lists, and the ordered sections of the athlete profile. A fake image transformer turns
 * each image request into "url@size", so every expected URL shows which asset and which size the
 * mapper asked for. The first test covers the full and short descriptions and the fallback from
 * the sports list to a single sport. The second covers the section order for each value of the
 * flag, and the model built when there is no athlete.
 */
package com.rentefen.obs.widget_athletes

import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoListViewData
import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoViewData
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.medals.MedalsWidget
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.AthleteId
import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.widget_athletes.mappers.AthleteMapper
import com.rentefen.obs.widget_athletes.mappers.DescriptionFormat
import com.rentefen.obs.widget_athletes.model.AthleteDetailsSection
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteViewData
import com.rentefen.obs.widget_athletes.ui.detailsheader.AthletesHeaderWidget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Athlete rows (job 18) and the athlete profile's sections (job 19). */
@RunWith(RobolectricTestRunner::class)
class AthleteMapperTest {

    /**
     * The fake answers each call with the first argument's url, an "@", then the second argument.
     * So "ada.jpg@THUMB" means the mapper asked for ada.jpg at THUMB size, and a null asset would
     * give "null@" followed by the size.
     */
    private val images = fake<ImageUrlTransformer> { _, args -> "${(args[0] as ImageAsset?)?.url}@${args[1]}" }.instance

    /**
     * Silver is left null here, and the medals check below expects 0 for it. The single country
     * code and the two sport names feed every description in the first test.
     */
    private val athlete = Athlete(
        id = AthleteId("a1"), individualId = IndividualId("i1"), fullName = "Ada Lane", dateOfBirth = "1999-01-02",
        profileImage = ImageAsset("ada.jpg", null), medalCount = MedalCount(gold = 1, silver = null, bronze = 2),
        countries = listOf(Country(code = "NED", thumbnail = ImageAsset("ned.png", null))),
        sports = listOf(Sport(name = "Rowing"), Sport(name = "Sailing")),
    )

    @Test
    fun rowsDescribeCountryAndSports() {
        // FULL puts the country code, " • " and the comma-joined sports together; SHORT keeps only
        // the sports.
        assertEquals("NED • Rowing, Sailing", AthleteMapper.describeAthlete(athlete, DescriptionFormat.FULL))
        assertEquals("Rowing, Sailing", AthleteMapper.describeAthlete(athlete, DescriptionFormat.SHORT))
        // With sports null, only the code remains and no separator is left hanging after it.
        assertEquals("NED", AthleteMapper.describeAthlete(athlete.copy(sports = null), DescriptionFormat.FULL))
        // The adapter item takes the SHORT description, the profile image at THUMB size, the
        // country code and the sport names as a list.
        assertEquals(
            AthleteViewData(AthleteId("a1"), IndividualId("i1"), "Ada Lane", "Rowing, Sailing", "ada.jpg@THUMB", "NED",
                listOf("Rowing", "Sailing")),
            AthleteMapper.toAdapterItem(athlete, images),
        )
        // When sports is null, the sport names fall back to the single sport field.
        assertEquals(listOf("Judo"), AthleteMapper.toAdapterItem(athlete.copy(sports = null, sport = Sport(name = "Judo")), images).sportNames)
    }

    @Test
    fun profileSectionsComeInOrderWithMedalsOnPhonesOnly() {
        // Each entry's optionalIndex holds the ordinal of its AthleteDetailsSection, so mapping
        // the expected sections to ordinals checks the order. Passing false gives all five
        // sections.
        val phone = AthleteMapper.buildWidgetModel(athlete, false, images).detailInfoList
        assertEquals(
            listOf(AthleteDetailsSection.HEADER, AthleteDetailsSection.DISCIPLINE, AthleteDetailsSection.DATE_BIRTH,
                AthleteDetailsSection.MEDALS, AthleteDetailsSection.DETAIL_INFO).map { it.ordinal },
            phone.map { it.optionalIndex },
        )
        // The header uses the full name, the profile image at LARGE size, the first country's
        // thumbnail at TINY size as background, and the code as subtitle.
        val header = phone[0] as AthletesHeaderWidget.AthletesHeaderViewData
        assertEquals(listOf("Ada Lane", "ada.jpg@LARGE", "ned.png@TINY", "NED"), listOf(header.title, header.imageUrl, header.backgroundUrl, header.subtitle))
        assertEquals("Rowing, Sailing", (phone[1] as DetailInfoViewData).content)
        // The order read out is bronze, silver, gold: 2, then the null silver as 0, then 1.
        assertEquals(listOf(2, 0, 1), (phone[3] as MedalsWidget.MedalsWidgetViewData).let { listOf(it.bronzeMedalCount, it.silverMedalCount, it.goldMedalCount) })

        // With true, only four sections remain; by the test's name, the medals section is the one
        // dropped.
        assertEquals(4, AthleteMapper.buildWidgetModel(athlete, true, images).detailInfoList.size)
        // Without an athlete, the model still holds a header and a detail-info list, and nothing
        // else.
        val unknown = AthleteMapper.buildWidgetModel(null, false, images).detailInfoList
        assertEquals(listOf(AthletesHeaderWidget.AthletesHeaderViewData::class, DetailInfoListViewData::class), unknown.map { it::class })
    }
}
