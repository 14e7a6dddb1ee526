/*
 * Builds the navigation requests the app hands to the Navigation component, one nested data class
 * per graph action that carries data. Each class pairs a fixed `R.id` action with a `getArguments`
 * that writes its properties into a fresh `Bundle` under fixed string keys. Callers go through the
 * companion factories, which return the plain `NavDirections` interface. Actions with no data use
 * `ActionOnlyNavDirections` instead. Non-primitive values are written as Parcelable or else
 * Serializable, decided by their declared class. If that class is neither, required arguments
 * throw, but nullable ones and the two `uiMode` arguments are silently left out of the Bundle.
 */
package com.rentefen.obs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.FilterSetId
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.photogallery.PhotoId
import com.rentefen.obs.core.model.photogallery.PhotoIds
import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.schedule.PhaseId
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.ui.screens.countrylist.overview.CountriesOverviewUIMode
import com.rentefen.obs.ui.screens.medalstable.countryandsport.Mode
import com.rentefen.obs.ui.screens.photogallery.GallerySelection
import com.rentefen.obs.ui.screens.sportlist.overview.SportsOverviewUIMode
import java.io.Serializable
import tv.obs.ovp.bei.R

/**
 * Safe Args style navigation directions: each action carries its action id and packs its
 * arguments into a [Bundle].
 */
class NavGraphDirections {
    /**
     * Both properties have defaults, so `ActionSportsOverview()` means `uiMode =
     * SportsOverviewUIMode.DEFAULT` and `showFavsTab = false`. Being a data class, two instances
     * with equal properties compare equal and share a hash code.
     */
    data class ActionSportsOverview(val uiMode: SportsOverviewUIMode = SportsOverviewUIMode.DEFAULT,val showFavsTab: Boolean = false) : NavDirections {
        override fun getActionId() = R.id.action_sports_overview

        /**
         * A new Bundle is built on every call, so changing what it holds never touches the data
         * class or an earlier Bundle.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The test looks at the declared class `SportsOverviewUIMode`, not the runtime value,
            // so the same branch is taken on every call. Parcelable is tried first, so a type
            // implementing both is stored as Parcelable. An enum class passes the Serializable
            // test because `java.lang.Enum` implements `Serializable`. There is no else branch: a
            // type that is neither gets no `uiMode` key at all.
            if (Parcelable::class.java.isAssignableFrom(SportsOverviewUIMode::class.java)) {
                result.putParcelable("uiMode", this.uiMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SportsOverviewUIMode::class.java)) {
                result.putSerializable("uiMode", this.uiMode as Serializable)
            }
            // A primitive Boolean needs no type check, so `showFavsTab` is always written, `false`
            // included.
            result.putBoolean("showFavsTab", this.showFavsTab)
            return result
        }
    }

    /**
     * `sportId` is nullable, and this class has no throwing branch for an unsupported type.
     */
    data class ActionScheduleEventListForSportAndDay(val sportId: SportId?) : NavDirections {
        override fun getActionId() = R.id.action_scheduleEventListForSportAndDay

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SportId::class.java)) {
                // The nullable cast `as Parcelable?` lets a null `sportId` through, and it is
                // stored as a null value under "sportId".
                result.putParcelable("sportId", this.sportId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SportId::class.java)) {
                result.putSerializable("sportId", this.sportId as Serializable?)
            }
            return result
        }
    }

    /**
     * A required argument: `sportId` is non-null, and an unsupported type is an error rather than
     * a skipped key.
     */
    data class ActionSportDetails(val sportId: SportId) :
            NavDirections {
        override fun getActionId() = R.id.action_sport_details

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Same Parcelable-then-Serializable order as the other classes, so a `SportId`
            // implementing both is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(SportId::class.java)) {
                result.putParcelable("sportId", this.sportId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SportId::class.java)) {
                result.putSerializable("sportId", this.sportId as Serializable)
            } else {
                // The exception is raised when `getArguments` runs, not when the object is built.
                // Construction, `equals` and `toString` work fine, and the failure only shows once
                // navigation asks for the Bundle.
                throw UnsupportedOperationException(SportId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * The whole `VideoPlayerArgs` object is passed as a single Bundle value under
     * "videoPlayerArgs". Anything the player needs must travel inside that one object.
     */
    data class ActionVideoPlayer(val videoPlayerArgs: VideoPlayerArgs) : NavDirections {
        override fun getActionId() = R.id.action_video_player

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(VideoPlayerArgs::class.java)) {
                result.putParcelable("videoPlayerArgs", this.videoPlayerArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VideoPlayerArgs::class.java)) {
                result.putSerializable("videoPlayerArgs", this.videoPlayerArgs as Serializable)
            } else {
                throw UnsupportedOperationException(VideoPlayerArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Carries only the filter set's id; the key "filterSetId" is also used by `ActionFilterList`.
     */
    data class ActionFilter(val filterSetId: FilterSetId) :
            NavDirections {
        override fun getActionId() = R.id.action_filter

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(FilterSetId::class.java)) {
                result.putParcelable("filterSetId", this.filterSetId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FilterSetId::class.java)) {
                result.putSerializable("filterSetId", this.filterSetId as Serializable)
            } else {
                throw UnsupportedOperationException(FilterSetId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Writes two arguments in order, `filterSetId` then `dataSourceType`.
     */
    data class ActionFilterList(val filterSetId: FilterSetId,
        val dataSourceType: DataSourceType) : NavDirections {
        override fun getActionId() = R.id.action_filter_list

        override fun getArguments(): Bundle {
            val result = Bundle()
            // If `FilterSetId` is unsupported, the throw happens here before `dataSourceType` is
            // checked. No partly filled Bundle is returned.
            if (Parcelable::class.java.isAssignableFrom(FilterSetId::class.java)) {
                result.putParcelable("filterSetId", this.filterSetId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FilterSetId::class.java)) {
                result.putSerializable("filterSetId", this.filterSetId as Serializable)
            } else {
                throw UnsupportedOperationException(FilterSetId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Checked separately from `filterSetId`, so each type must pass on its own for the
            // Bundle to be returned.
            if (Parcelable::class.java.isAssignableFrom(DataSourceType::class.java)) {
                result.putParcelable("dataSourceType", this.dataSourceType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DataSourceType::class.java)) {
                result.putSerializable("dataSourceType", this.dataSourceType as Serializable)
            } else {
                throw UnsupportedOperationException(DataSourceType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * `filterId` is a plain String and defaults to null.
     */
    data class ActionMedalsTable(val filterId: String? = null) : NavDirections {
        override fun getActionId() = R.id.action_medals_table

        override fun getArguments(): Bundle {
            val result = Bundle()
            // `putString` accepts null, so the default call `ActionMedalsTable()` stores
            // "filterId" mapped to null rather than leaving the key out.
            result.putString("filterId", this.filterId)
            return result
        }
    }

    /**
     * Requires a non-null `countryId`; an unsupported `CountryId` type throws in `getArguments`.
     */
    data class ActionMedalsOfCountry(val countryId: CountryId) : NavDirections {
        override fun getActionId() = R.id.action_medals_of_country

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(CountryId::class.java)) {
                result.putParcelable("countryId", this.countryId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CountryId::class.java)) {
                result.putSerializable("countryId", this.countryId as Serializable)
            } else {
                throw UnsupportedOperationException(CountryId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Same key "sportId" as `ActionSportDetails` and `ActionMedalsForSportAndCountry`, written the
     * same way.
     */
    data class ActionMedalsOfSport(val sportId: SportId) : NavDirections {
        override fun getActionId() = R.id.action_medals_of_sport

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SportId::class.java)) {
                result.putParcelable("sportId", this.sportId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SportId::class.java)) {
                result.putSerializable("sportId", this.sportId as Serializable)
            } else {
                throw UnsupportedOperationException(SportId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Three required arguments, each checked on its own.
     */
    data class ActionMedalsForSportAndCountry(val sportId: SportId, val countryId: CountryId, val mode: Mode) : NavDirections {

        override fun getActionId() = R.id.action_medals_for_sport_and_country
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Checks run in the order sportId, countryId, mode. The first unsupported type aborts
            // the whole Bundle, so for example a failing `CountryId` throws before `mode` is
            // looked at.
            if (Parcelable::class.java.isAssignableFrom(SportId::class.java)) {
                result.putParcelable("sportId", this.sportId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SportId::class.java)) {
                result.putSerializable("sportId", this.sportId as Serializable)
            } else {
                throw UnsupportedOperationException(SportId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(CountryId::class.java)) {
                result.putParcelable("countryId", this.countryId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CountryId::class.java)) {
                result.putSerializable("countryId", this.countryId as Serializable)
            } else {
                throw UnsupportedOperationException(CountryId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            // `Mode` is the medals-table `Mode` imported from the countryandsport screen package.
            if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            } else {
                throw UnsupportedOperationException(Mode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Mirrors `ActionSportsOverview` with `CountriesOverviewUIMode`: both properties default, and
     * an unsupported `uiMode` type is skipped instead of throwing.
     */
    data class ActionCountries(val uiMode: CountriesOverviewUIMode = CountriesOverviewUIMode.DEFAULT,val showFavsTab: Boolean = false) :
            NavDirections {
        override fun getActionId() = R.id.action_countries

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(CountriesOverviewUIMode::class.java)) {
                result.putParcelable("uiMode", this.uiMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CountriesOverviewUIMode::class.java)) {
                result.putSerializable("uiMode", this.uiMode as Serializable)
            }
            // Always written, so a receiver reading "showFavsTab" finds either the passed value or
            // `false`.
            result.putBoolean("showFavsTab", this.showFavsTab)
            return result
        }
    }

    /**
     * Single required `countryId`, written under the same key as in the medal actions.
     */
    data class ActionCountryDetails(val countryId: CountryId) :
            NavDirections {
        override fun getActionId() = R.id.action_country_details

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(CountryId::class.java)) {
                result.putParcelable("countryId", this.countryId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CountryId::class.java)) {
                result.putSerializable("countryId", this.countryId as Serializable)
            } else {
                throw UnsupportedOperationException(CountryId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Both ids are nullable and neither branch throws. Either filter can be absent.
     */
    data class ActionAthleteList(val sportId: SportId?, val countryId: CountryId?) : NavDirections {
        override fun getActionId() = R.id.action_athlete_list

        override fun getArguments(): Bundle {
            val result = Bundle()
            // With `sportId` set and `countryId` null, the Bundle holds the sport value under
            // "sportId" and a null under "countryId".
            if (Parcelable::class.java.isAssignableFrom(SportId::class.java)) {
                result.putParcelable("sportId", this.sportId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SportId::class.java)) {
                result.putSerializable("sportId", this.sportId as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(CountryId::class.java)) {
                result.putParcelable("countryId", this.countryId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CountryId::class.java)) {
                result.putSerializable("countryId", this.countryId as Serializable?)
            }
            return result
        }

    }

    /**
     * `individualId` may be null, but `name` may not.
     */
    data class ActionAthleteDetail(val individualId: IndividualId?, val name: String) : NavDirections {
        override fun getActionId() = R.id.action_athlete_detail

        override fun getArguments(): Bundle {
            val result = Bundle()
            // An unsupported `IndividualId` type leaves "individualId" out of the Bundle entirely,
            // while "name" is still written.
            if (Parcelable::class.java.isAssignableFrom(IndividualId::class.java)) {
                result.putParcelable("individualId", this.individualId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(IndividualId::class.java)) {
                result.putSerializable("individualId", this.individualId as Serializable?)
            }

            result.putString("name", this.name)
            return result
        }

    }

    /**
     * `searchTerm` defaults to null, which `putString` stores as a null value under "searchTerm".
     */
    data class ActionVideoArchive(val searchTerm: String? = null) : NavDirections {
        override fun getActionId() = R.id.action_video_archive

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("searchTerm", this.searchTerm)
            return result
        }
    }

    /**
     * `selection` is optional: null is written as a null value, and an unsupported
     * `GallerySelection` type is skipped without error.
     */
    data class ActionPhotogallery(val selection: GallerySelection? = null) : NavDirections {
        override fun getActionId() = R.id.action_photogallery

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(GallerySelection::class.java)) {
                result.putParcelable("selection", this.selection as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(GallerySelection::class.java)) {
                result.putSerializable("selection", this.selection as Serializable?)
            }
            return result
        }
    }

    /**
     * Passes the full id collection plus the one id to show, as two separate required arguments.
     */
    data class ActionPhotodetail(val photoIds: PhotoIds,
        val selectedPhotoId: PhotoId) : NavDirections {
        override fun getActionId() = R.id.action_photodetail

        override fun getArguments(): Bundle {
            val result = Bundle()
            // `photoIds` is checked before `selectedPhotoId`, so an unsupported `PhotoIds` type
            // throws first.
            if (Parcelable::class.java.isAssignableFrom(PhotoIds::class.java)) {
                result.putParcelable("photoIds", this.photoIds as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PhotoIds::class.java)) {
                result.putSerializable("photoIds", this.photoIds as Serializable)
            } else {
                throw UnsupportedOperationException(PhotoIds::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(PhotoId::class.java)) {
                result.putParcelable("selectedPhotoId", this.selectedPhotoId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PhotoId::class.java)) {
                result.putSerializable("selectedPhotoId", this.selectedPhotoId as Serializable)
            } else {
                throw UnsupportedOperationException(PhotoId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * One required String and five optional values. The three String properties are written with
     * no type check.
     */
    data class ActionWebviewResults(
        val toolbarTitleId: String,
        val sportCode: String?,
        val eventCode: String?,
        val videoSessionId: VideoSessionId?,
        val eventUnitId: EventUnitId?,
        val phaseId: PhaseId?,
    ) : NavDirections {

        override fun getActionId() = R.id.action_webview_results

        override fun getArguments(): Bundle {
            val result = Bundle()
            // `putString` stores whatever it is given, so a null `sportCode` or `eventCode`
            // becomes a null value under its key.
            result.putString("toolbarTitleId", toolbarTitleId)
            result.putString("sportCode", sportCode)
            result.putString("eventCode", eventCode)
            // The three id types follow the nullable pattern: a null id is stored as null, and an
            // unsupported id type is left out without an exception.
            if (Parcelable::class.java.isAssignableFrom(VideoSessionId::class.java)) {
                result.putParcelable("videoSessionId", videoSessionId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(VideoSessionId::class.java)) {
                result.putSerializable("videoSessionId", videoSessionId as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(EventUnitId::class.java)) {
                result.putParcelable("eventUnitId", eventUnitId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(EventUnitId::class.java)) {
                result.putSerializable("eventUnitId", eventUnitId as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(PhaseId::class.java)) {
                result.putParcelable("phaseId", phaseId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PhaseId::class.java)) {
                result.putSerializable("phaseId", phaseId as Serializable?)
            }
            return result
        }
    }

    /**
     * The factories return `NavDirections` instead of the concrete class, so callers depend only
     * on the action id and Bundle. Their default parameters repeat the data class defaults where
     * those exist.
     */
    companion object {

        /**
         * Defaults match the data class, so `actionSportsOverview()` and `ActionSportsOverview()`
         * produce equal objects.
         */
        fun actionSportsOverview(
            uiMode: SportsOverviewUIMode = SportsOverviewUIMode.DEFAULT,
            showFavsTab: Boolean = false
        ): NavDirections = ActionSportsOverview(uiMode, showFavsTab)

        /**
         * `ActionOnlyNavDirections` carries only the action id, so this action and the next one
         * pass an empty argument Bundle.
         */
        fun actionScheduleLanding(): NavDirections = ActionOnlyNavDirections(R.id.action_scheduleLanding)
        fun actionScheduleKeyDates(): NavDirections = ActionOnlyNavDirections(R.id.action_schedule_key_dates)
        /**
         * No default here, so callers must pass a sport id, even if it is null.
         */
        fun actionScheduleEventListForSportAndDay(sportId: SportId?): NavDirections =
            ActionScheduleEventListForSportAndDay(sportId)

        fun actionSportDetails(sportId: SportId): NavDirections = ActionSportDetails(sportId)

        fun actionVideoPlayer(videoPlayerArgs: VideoPlayerArgs): NavDirections =
            ActionVideoPlayer(videoPlayerArgs)

        fun actionFilter(
            filterSetId: FilterSetId,
        ): NavDirections = ActionFilter(filterSetId)

        fun actionFilterList(
            filterSetId: FilterSetId,
            dataSourceType: DataSourceType,
        ): NavDirections = ActionFilterList(filterSetId, dataSourceType)

        /**
         * `actionMedalsTable()` is the same as `ActionMedalsTable(null)`.
         */
        fun actionMedalsTable(filterId: String? = null): NavDirections = ActionMedalsTable(filterId)

        fun actionMedalsOfCountry(countryId: CountryId): NavDirections = ActionMedalsOfCountry(countryId)

        fun actionMedalsOfSport(sportId: SportId): NavDirections = ActionMedalsOfSport(sportId)

        fun actionMedalsForSportAndCountry(
            sportId: SportId,
            countryId: CountryId,
            mode: Mode
        ): NavDirections =
            ActionMedalsForSportAndCountry(sportId, countryId, mode)

        /**
         * Same default scheme as `actionSportsOverview`, applied to the countries screen.
         */
        fun actionCountries(
            uiMode: CountriesOverviewUIMode = CountriesOverviewUIMode.DEFAULT,
            showFavsTab: Boolean = false
        ): NavDirections = ActionCountries(uiMode, showFavsTab)

        fun actionCountryDetails(countryId: CountryId): NavDirections = ActionCountryDetails(countryId)

        /**
         * Adds null defaults the data class lacks, so `actionAthleteList()` asks for the list with
         * neither a sport nor a country filter.
         */
        fun actionAthleteList(
            sportId: SportId? = null,
            countryId: CountryId? = null,
        ): NavDirections = ActionAthleteList(sportId, countryId)

        /**
         * No defaults: `name` is always required, while `individualId` may be passed as null.
         */
        fun actionAthleteDetail(individualId: IndividualId?, name: String): NavDirections =
            ActionAthleteDetail(individualId, name)

        fun actionVideoArchive(searchTerm: String? = null): NavDirections = ActionVideoArchive(searchTerm)

        /**
         * The parameter order matches the data class, so positional calls pass the collection
         * first and the selected id second.
         */
        fun actionPhotodetail(photoIds: PhotoIds, selectedPhotoId: PhotoId): NavDirections =
            ActionPhotodetail(photoIds, selectedPhotoId)

        fun actionPhotogallery(selection: GallerySelection? = null): NavDirections =
            ActionPhotogallery(selection)

        /**
         * The constructor is called with named arguments. Because three of the parameters are
         * Strings, this keeps `toolbarTitleId`, `sportCode` and `eventCode` from being silently
         * swapped if the data class's property order changes.
         */
        fun actionWebviewResults(
            toolbarTitleId: String,
            sportCode: String? = null,
            eventCode: String? = null,
            videoSessionId: VideoSessionId? = null,
            eventUnitId: EventUnitId? = null,
            phaseId: PhaseId? = null,
        ): NavDirections = ActionWebviewResults(
            toolbarTitleId = toolbarTitleId,
            sportCode = sportCode,
            eventCode = eventCode,
            videoSessionId = videoSessionId,
            eventUnitId = eventUnitId,
            phaseId = phaseId,
        )
    }
}
