/*
 * Checks the cards VideoWidgetMapper builds. buildVodItem is tested for a VOD alone and for one
 * tied to a live session, buildSessionItem for a live row, and buildFerItem for a full event
 * replay. Localized text comes back as "text:" plus its key, and image URLs as the asset URL, "@"
 * and the requested size, so the expectations show which key and size were used. The default zone
 * is set to UTC before each test and restored after, so Date(9 × 3,600,000 ms) shows as 09:00.
 */
package com.rentefen.obs.widget_videos

import org.robolectric.RuntimeEnvironment
import com.rentefen.obs.commonui.competitors.model.CompetitorViewMode
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.video.ResourceTag
import com.rentefen.obs.core.model.video.ResourceTagType
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VODType
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.video.VideoType
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.core.repository.LocaleRepository
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.TimeZone

/** Video cards and live rows built from VODs and sessions (jobs 9, 28, 29). */
@RunWith(RobolectricTestRunner::class)
class VideoWidgetMapperTest {

    /**
     * Saved when the test instance is created, before setUp changes the default. tearDown restores
     * it so the change does not outlast the test.
     */
    private val defaultZone = TimeZone.getDefault()

    /**
     * The ImageUrlTransformer lambda returns the asset's URL, then "@", then its second argument
     * (the size).
     */
    private val mapper = VideoWidgetMapper(
        GetLocalizedText(fake<LocaleRepository> { _, args -> "text:${args[0]}" }.instance),
        RuntimeEnvironment.getApplication(),
        fake<ImageUrlTransformer> { _, args -> "${(args[0] as ImageAsset?)?.url}@${args[1]}" }.instance,
    )

    /**
     * Builds a VOD category tag whose value and name are the same string.
     */
    private fun category(value: String) = ResourceTag(value, ResourceTagType.VOD_CATEGORY, value)

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        FormatUtil.initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = TimeZone.setDefault(defaultZone)

    @Test
    fun vodCardsNameEachCategoryOnceAndTakeTheSessionsSportAndImage() {
        // INTERVIEW and interview are the same category in different case. The entity-reference
        // tag carries the sport Diving.
        val vod = VOD(
            VodId("v1"), vodType = VODType.SHORT_FORM, duration = 125, title = "Great dive",
            thumbnail = ImageAsset("vod.jpg", null),
            tags = listOf(category("INTERVIEW"), ResourceTag("s", ResourceTagType.ENTITY_REFERENCE, "discipline", sport = Sport(name = "Diving")), category("interview"), category("feature")),
        )

        val card = mapper.buildVodItem(vod)
        assertEquals(VodId("v1"), card.vodId)
        assertEquals(VideoType.VOD, card.videoType)
        assertEquals("Diving", card.primaryDescription)
        // A duration of 125 seconds becomes 02:05.
        assertEquals("02:05", card.duration)
        // The VOD thumbnail is requested at size LARGE.
        assertEquals("vod.jpg@LARGE", card.videoImageUrl)
        // Categories are lowercased and repeats removed, so INTERVIEW and interview give one
        // entry. The rest are joined with " | " in first-seen order.
        assertEquals("text:vodCategories/interview | text:vodCategories/feature", card.secondaryDescription)
        // Takes the key of the first category.
        assertEquals("vodCategories/interview", card.vodCategoryContentId)
        // With currentCategoryOnly, only the first category is named.
        assertEquals("text:vodCategories/interview", mapper.buildVodItem(vod, currentCategoryOnly = true).secondaryDescription)

        val session = VideoSession(VideoSessionId("s1"), title = "Final", sport = Sport(name = "Swimming"), thumbnail = ImageAsset("session.jpg", null))
        // With a session attached and the title removed, the card takes its id, title, sport and
        // thumbnail from the session. isLive makes its type LIVE.
        val sessionCard = mapper.buildVodItem(vod.copy(title = null, ferSession = session), isLive = true)
        assertEquals(VideoSessionId("s1"), sessionCard.videoSessionId)
        assertEquals(VideoType.LIVE, sessionCard.videoType)
        assertEquals("Final", sessionCard.title)
        assertEquals("Swimming", sessionCard.primaryDescription)
        assertEquals("session.jpg@LARGE", sessionCard.videoImageUrl)
        assertEquals(null, sessionCard.vodCategoryContentId)
    }

    @Test
    fun sessionsShowTheirBroadcastRangeWithDashesForAMissingEnd() {
        val session = VideoSession(VideoSessionId("s1"), broadcastStart = Date(9 * 3_600_000L), status = VideoStatus.PRE_LIVE,
            title = "Heats", sport = Sport(name = "Rowing"))

        // A PRE_LIVE session still yields isLive true. The missing end shows as "--" after the
        // start.
        val live = mapper.buildSessionItem(session, listOf("NED"))
        assertEquals("09:00 - --", live.duration)
        assertEquals(true, live.isLive)
        assertEquals("Heats", live.eventName)
        assertEquals("Rowing", live.sportName)
        assertEquals(CompetitorViewMode.NONE, live.competitorViewMode)
        assertEquals(listOf("NED"), live.favoriteCountryCodes)

        // A full event replay with an end shows the whole 09:00–11:00 range.
        val replay = mapper.buildFerItem(session.copy(broadcastEnd = Date(11 * 3_600_000L)))
        assertEquals("09:00 - 11:00", replay.duration)
        assertEquals(VODType.FER, replay.vodType)
        assertEquals("text:general/fullEventReplay", replay.secondaryDescription)
        // Without a start the duration is empty, not dashes.
        assertEquals("", mapper.buildFerItem(session.copy(broadcastStart = null)).duration)
    }
}
