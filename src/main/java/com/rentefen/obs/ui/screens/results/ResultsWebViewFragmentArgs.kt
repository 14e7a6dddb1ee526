/*
 * Navigation arguments for the results web view screen. `fromBundle` rebuilds them from a `Bundle`
 * by reading each key by name. Only `toolbarTitleId` is required; every other field becomes null
 * when its key is absent.
 */
package com.rentefen.obs.ui.screens.results

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.schedule.PhaseId
import com.rentefen.obs.core.model.video.VideoSessionId
import java.io.Serializable

data class ResultsWebViewFragmentArgs(
    val toolbarTitleId: String,
    val sportCode: String? = null,
    val eventCode: String? = null,
    val videoSessionId: VideoSessionId? = null,
    val eventUnitId: EventUnitId? = null,
    val phaseId: PhaseId? = null,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultsWebViewFragmentArgs {
            // Setting this class loader lets the bundle unmarshal the app's own id types when they
            // are read below.
            bundle.setClassLoader(ResultsWebViewFragmentArgs::class.java.classLoader)

            val toolbarTitleId: String
            // A missing key and a key holding null both throw `IllegalArgumentException`, because
            // this argument has no default.
            if (bundle.containsKey("toolbarTitleId")) {
                toolbarTitleId = bundle.getString("toolbarTitleId") ?: throw IllegalArgumentException(
                    "Argument \"toolbarTitleId\" is marked as non-null but was passed a null value."
                )
            } else {
                throw IllegalArgumentException(
                    "Required argument \"toolbarTitleId\" is missing and does not have an android:defaultValue"
                )
            }
            // Absent string keys simply return null here, so they need no `containsKey` check.
            val sportCode: String? = bundle.getString("sportCode")

            val eventCode: String? = bundle.getString("eventCode")

            val videoSessionId: VideoSessionId?
            if (bundle.containsKey("videoSessionId")) {
                // The type check runs only when the key is present. If the id type implements
                // neither `Parcelable` nor `Serializable`, it throws
                // `UnsupportedOperationException` even for a null value.
                if (Parcelable::class.java.isAssignableFrom(VideoSessionId::class.java) ||
                    Serializable::class.java.isAssignableFrom(VideoSessionId::class.java)
                ) {
                    // A value of another type stored under this key fails this cast with
                    // `ClassCastException`, while a stored null passes through as null.
                    videoSessionId = bundle.get("videoSessionId") as VideoSessionId?
                } else {
                    throw UnsupportedOperationException(VideoSessionId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                videoSessionId = null
            }

            // This follows the same three cases as `videoSessionId`: an absent key gives null, a
            // supported type is cast, and an unsupported type throws.
            val eventUnitId: EventUnitId?
            if (bundle.containsKey("eventUnitId")) {
                if (Parcelable::class.java.isAssignableFrom(EventUnitId::class.java) ||
                    Serializable::class.java.isAssignableFrom(EventUnitId::class.java)
                ) {
                    eventUnitId = bundle.get("eventUnitId") as EventUnitId?
                } else {
                    throw UnsupportedOperationException(EventUnitId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                eventUnitId = null
            }

            val phaseId: PhaseId?
            if (bundle.containsKey("phaseId")) {
                if (Parcelable::class.java.isAssignableFrom(PhaseId::class.java) ||
                    Serializable::class.java.isAssignableFrom(PhaseId::class.java)
                ) {
                    phaseId = bundle.get("phaseId") as PhaseId?
                } else {
                    throw UnsupportedOperationException(PhaseId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                phaseId = null
            }

            // The arguments are positional and must follow the constructor order. `sportCode` and
            // `eventCode` are both `String?`, so swapping them would compile without error.
            return ResultsWebViewFragmentArgs(toolbarTitleId, sportCode, eventCode, videoSessionId, eventUnitId, phaseId)
        }
    }

}
