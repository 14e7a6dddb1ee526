/*
 * Non-cancelable dialog that shows an event's time range, title and stage and can open the event
 * in a calendar app. show passes a CalendarInfo through the fragment arguments, and onViewCreated
 * reads it back and wires two click handlers. Each handler notifies the listener before
 * dismissing. The view binding lives only between onCreateView and onDestroyView.
 */
package com.rentefen.obs.commonui.calendardialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.rentefen.obs.commonui.databinding.MultiLanguageLayoutBinding
import com.rentefen.obs.commonui.extensions.showToast

class CalendarDialog : AppCompatDialogFragment() {
    /**
     * startTime and endTime are the strings shown in the dialog, while startTimeMs and endTimeMs
     * are the millisecond values passed to the calendar intent.
     */
    data class CalendarInfo(
        val startTime: String,
        val endTime: String,
        val title: String?,
        val stage: String?,
        val startTimeMs: Long,
        val endTimeMs: Long
    ) : Parcelable {

        /**
         * The write order must match the reads in createFromParcel, because a parcel is read back
         * by position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(startTime)
            parcel.writeString(endTime)
            parcel.writeString(title)
            parcel.writeString(stage)
            parcel.writeLong(startTimeMs)
            parcel.writeLong(endTimeMs)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
         * rebuild parcelled objects.
         */
        companion object CREATOR : Parcelable.Creator<CalendarInfo> {
            override fun createFromParcel(parcel: Parcel): CalendarInfo {
                // The two time strings were written from non-null fields, so the !! reads hold for
                // parcels produced by writeToParcel.
                return CalendarInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<CalendarInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    private var binding: MultiLanguageLayoutBinding? = null
    var listener: CalendarDialogListener? = null

    companion object {
        val TAG: String = CalendarDialog::class.java.simpleName

        fun show(calendarInfo: CalendarInfo, fragmentManager: FragmentManager, listener: CalendarDialogListener? = null) {
            CalendarDialog().apply {
                // Not cancelable, so back presses and outside taps do not close it; only the two
                // click handlers do.
                isCancelable = false
                arguments = bundleOf("calendar_info" to calendarInfo)
                this.listener = listener
            }.run {
                show(fragmentManager, TAG)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MultiLanguageLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy; the binding!! uses
        // assume a live view.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Widens the window to full width in onStart, when the dialog window exists.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendarInfo = (arguments?.get("calendar_info") as CalendarInfo)
        binding!!.actionView.setTextById(
            "schedule/event.startEndTime",
            "startTime" to calendarInfo.startTime,
            "endTime" to calendarInfo.endTime
        )
        binding!!.secondTextView.text = calendarInfo.stage
        binding!!.firstTextView.text = calendarInfo.title
        binding!!.iconView.setOnClickListener { onCancelClick() }
        binding!!.titleView.setOnClickListener { onEditEventClick(calendarInfo) }
    }

    private fun onCancelClick() {
        listener?.onDismiss()
        dismiss()
    }

    private fun onEditEventClick(calendarInfo: CalendarInfo) {
        val intent = Intent(Intent.ACTION_EDIT)
        // ACTION_EDIT with the event item MIME type asks a calendar app to open its event editor,
        // prefilled with the extras below.
        intent.type = "vnd.android.cursor.item/event"
        intent.putExtra(CalendarContract.Events.TITLE, calendarInfo.title)
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarInfo.startTimeMs)
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarInfo.endTimeMs)
        intent.putExtra(CalendarContract.Events.ALL_DAY, false)
        intent.putExtra(CalendarContract.Events.DESCRIPTION, calendarInfo.stage)
        // The listener is notified and the dialog dismissed only when starting the activity does
        // not throw. If no app handles the intent, a toast appears and the dialog stays open.
        try {
            context?.startActivity(intent)
            listener?.onDismiss()
            dismiss()
        } catch (e: ActivityNotFoundException) {
            context.showToast("There are no application to handle calendar")
        }
    }
}
