/*
 * Renders one row of competitor information: either two named participants with their codes, or
 * one or two country codes. Callers pick a CompetitorViewMode through setViewMode,
 * setViewModeFromCodes or setViewData. The mode selects a show method that fills the bound text
 * views and marks codes found in the favourites list with a highlight. It then rebuilds
 * constraints on the inflated root with one of two ConstraintSet arrangements. Each arrangement
 * clears the anchors the other one sets, so they can be swapped in any order on the same view.
 */
package com.rentefen.obs.commonui.competitors

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.rentefen.obs.commoncode.util.extensions.setTextOrHide
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.competitors.model.CompetitorViewData
import com.rentefen.obs.commonui.competitors.model.CompetitorViewMode
import com.rentefen.obs.commonui.databinding.BarrierTextLayoutBinding
import com.rentefen.obs.commonui.extensions.dp
import com.rentefen.obs.commonui.extensions.goneView
import com.rentefen.obs.commonui.extensions.hideView
import com.rentefen.obs.commonui.extensions.showView

/**
 * Competitor widget
 *
 * @param context Context
 * @param attrs Attribute set
 * @param defStyleAttr Default style attributes
 */
class CompetitorWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout root becomes this frame's child. Its root
     * must be a ConstraintLayout, because both layout methods clone constraints from it.
     */
    private val binding = BarrierTextLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hide competitors
     */
    fun hideCompetitors() {
        binding.root.hideView()
        // Hiding still resets the constraints to the codes arrangement, so the hidden root holds
        // that arrangement until a show method rebuilds it.
        applyCodesLayout()
    }

    /**
     * Highlight participants
     *
     * @param favoriteCountryCodes List with participant codes
     * @param participant1 Participant code 1
     * @param participant2 Participant code 2
     */
    private fun highlightSelected(
        favoriteCountryCodes: List<String>?, participant1: String?, participant2: String?
    ) {
        // A null list means no highlighting at all: both codes get the default text colour, no
        // background and zero padding.
        if (favoriteCountryCodes == null) {
            binding.label.background = null
            binding.value.background = null
            binding.label.setTextColor(
                ContextCompat.getColor(context, R.color.defaultText)
            )
            binding.value.setTextColor(
                ContextCompat.getColor(context, R.color.defaultText)
            )
            binding.label.setPadding(0, 0, 0, 0)
            binding.value.setPadding(0, 0, 0, 0)
        } else {
            // Each side is checked on its own. With favourites ["FRA"] and participants FRA and
            // GER, only the label gets the selected background and white text.
            if (favoriteCountryCodes.contains(participant1)) {
                binding.label.background =
                    ContextCompat.getDrawable(context, R.drawable.selectedBackground)
                binding.label.setTextColor(Color.WHITE)
            } else {
                binding.label.background = null
                binding.label.setTextColor(
                    ContextCompat.getColor(context, R.color.defaultText)
                )
            }
            if (favoriteCountryCodes.contains(participant2)) {
                binding.value.background =
                    ContextCompat.getDrawable(context, R.drawable.selectedBackground)
                binding.value.setTextColor(Color.WHITE)
            } else {
                binding.value.background = null
                binding.value.setTextColor(
                    ContextCompat.getColor(context, R.color.defaultText)
                )
            }

            // Padding is shared: if either side matches, both views get 10 px horizontal padding
            // (setPadding takes pixels), and only when neither matches do both drop to zero. A
            // null code never matches, since the list holds non-null strings.
            if (!favoriteCountryCodes.contains(participant2) && !favoriteCountryCodes.contains(
                    participant1
                )
            ) {
                binding.value.setPadding(0, 0, 0, 0)
                binding.label.setPadding(0, 0, 0, 0)
            } else {
                binding.label.setPadding(10, 0, 10, 0)
                binding.value.setPadding(10, 0, 10, 0)
            }
        }
    }

    /**
     * Set view mode
     *
     * @param viewMode Mode to show or hide the widget
     * @param competitors The competitors to show
     * If there is only one competitor, only the first competitor will be shown
     * @param codes Country codes to show
     * If there is only one competitor, only the first code will be shown
     * @param favoriteCountryCodes A list of the selected participants
     */
    fun setViewMode(
        viewMode: CompetitorViewMode,
        competitors: List<CompetitorViewData>?,
        codes: List<String>?,
        favoriteCountryCodes: List<String>?
    ) {
        // The else branch ignores any other mode and leaves the widget as it was.
        when (viewMode) {
            // This mode reads only competitors, pairing the first two entries' country codes with
            // their athlete names. The codes argument is unused here, and a missing second entry
            // yields nulls.
            CompetitorViewMode.PARTICIPANTS -> showParticipants(
                competitors?.firstOrNull()?.countryCode,
                competitors?.getOrNull(1)?.countryCode,
                competitors?.firstOrNull()?.athleteName,
                competitors?.getOrNull(1)?.athleteName,
                favoriteCountryCodes
            )

            // Country modes read only codes; competitors is ignored.
            CompetitorViewMode.COUNTRY -> showCountry(codes?.firstOrNull(), favoriteCountryCodes)
            CompetitorViewMode.COUNTRIES -> showCountries(
                codes?.firstOrNull(), codes?.getOrNull(1), favoriteCountryCodes
            )

            CompetitorViewMode.NONE -> hideCompetitors()
            else -> {}
        }
    }

    /**
     * Set view mode
     *
     * @param viewMode Mode to show or hide the widget
     * @param competitors The competitors to show
     * If there is only one competitor, only the first competitor will be shown
     * @param codes Country codes to show
     * If there is only one competitor, only the first code will be shown
     * @param favoriteCountryCodes A list of the selected participants
     */
    fun setViewModeFromCodes(
        viewMode: CompetitorViewMode,
        competitors: List<String>?,
        codes: List<String>?,
        favoriteCountryCodes: List<String>?
    ) {
        // Always passes a two-element list that pairs names and codes by index. For names [A] and
        // codes [X, Y], the second entry is built from null and Y. The codes list is also
        // forwarded as is for the country modes.
        setViewMode(
            viewMode, listOf(
                CompetitorViewData(competitors?.firstOrNull(), codes?.firstOrNull()),
                CompetitorViewData(competitors?.getOrNull(1), codes?.getOrNull(1))
            ), codes, favoriteCountryCodes
        )
    }

    /**
     * Show participants
     *
     * @param participant1 Participant 1 code
     * @param participant2 Participant 2 code
     * @param title1 Participant 1 name
     * @param title2 Participant 2 name
     * @param favoriteCountryCodes List with participant codes
     */
    fun showParticipants(
        participant1: String?, participant2: String?, title1: String?, title2: String?,
        favoriteCountryCodes: List<String>?
    ) {
        // Alpha is restored because the country views set the separator or logo alpha to 0. Alpha
        // hides a view without removing its space.
        binding.separator.alpha = 1f
        binding.headerProviderLogo.alpha = 1f
        binding.label.setTextOrHide(participant1)
        binding.value.setTextOrHide(participant2)
        binding.header.setTextOrHide(title1)
        binding.subHeader.setTextOrHide(title2)
        binding.root.showView()

        // Highlighting runs after the texts are set and before the layout is rebuilt.
        highlightSelected(favoriteCountryCodes, participant1, participant2)
        applyParticipantsLayout()
    }

    /**
     * Show two countries
     *
     * @param country1 Country 1
     * @param country2 Country 2
     * @param favoriteCountryCodes List with participant codes
     */
    fun showCountries(country1: String?, country2: String?, favoriteCountryCodes: List<String>?) {
        binding.header.goneView()
        binding.subHeader.goneView()
        binding.root.showView()
        // The separator is made transparent rather than gone, so it keeps its constraints and its
        // space.
        binding.separator.alpha = 0f
        binding.headerProviderLogo.alpha = 1f
        highlightSelected(favoriteCountryCodes, country1, country2)
        // Here the layout is applied before the texts are set, the reverse of the order in
        // showParticipants.
        applyCodesLayout()
        binding.label.setTextOrHide(country1)
        binding.value.setTextOrHide(country2)
    }

    /**
     * Show one country
     *
     * @param country Country
     * @param favoriteCountryCodes List with participant codes
     */
    fun showCountry(country: String?, favoriteCountryCodes: List<String>?) {
        binding.header.goneView()
        binding.subHeader.goneView()
        binding.root.showView()
        binding.separator.alpha = 0f
        // The logo becomes transparent but still sits between label and value in the codes
        // arrangement; the value view is removed below.
        binding.headerProviderLogo.alpha = 0f
        // Passing null as the second code leaves the value view unhighlighted.
        highlightSelected(favoriteCountryCodes, country, null)
        applyCodesLayout()
        binding.label.setTextOrHide(country)
        binding.value.goneView()
    }

    /**
     * Apply participant layout.
     */
    private fun applyParticipantsLayout() {
        // Cloning copies the root's current constraints, so anything not cleared here carries over
        // from the previous arrangement, such as the label's start anchor.
        ConstraintSet().apply {
            this.clone(binding.root)
            // Clearing START drops the codes arrangement's link from the logo to the label's end.
            // The logo then sits against the parent end with a 20dp margin, vertically centred.
            this.clear(R.id.header_provider_logo, ConstraintSet.TOP)
            this.clear(R.id.header_provider_logo, ConstraintSet.BOTTOM)
            this.clear(R.id.header_provider_logo, ConstraintSet.START)
            this.connect(
                R.id.header_provider_logo,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            this.connect(
                R.id.header_provider_logo,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            this.connect(
                R.id.header_provider_logo,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                dp(20)
            )
            // The label is pinned only by its bottom to the logo top, so it sits above the logo.
            // The value sits under the logo and starts 20dp from the parent start.
            this.clear(R.id.label, ConstraintSet.TOP)
            this.clear(R.id.label, ConstraintSet.BOTTOM)
            this.connect(
                R.id.label,
                ConstraintSet.BOTTOM,
                R.id.header_provider_logo,
                ConstraintSet.TOP,
            )
            this.clear(R.id.value, ConstraintSet.TOP)
            this.clear(R.id.value, ConstraintSet.BOTTOM)
            this.clear(R.id.value, ConstraintSet.START)
            this.connect(
                R.id.value,
                ConstraintSet.TOP,
                R.id.header_provider_logo,
                ConstraintSet.BOTTOM
            )
            this.connect(
                R.id.value,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                dp(20)
            )
            // Places the sub header 10dp under the separator.
            this.connect(
                R.id.sub_header,
                ConstraintSet.TOP,
                R.id.separator,
                ConstraintSet.BOTTOM,
                dp(10)
            )
            // Writes the edited constraints back onto the root's children.
            this.applyTo(binding.root)
        }

    }

    /**
     * Apply country code layout.
     */
    private fun applyCodesLayout() {
        // Builds a single row: the label is vertically centred at the parent start, the logo sits
        // 6dp after it and the value 6dp after the logo. Both logo and value are aligned to the
        // label's top and bottom.
        ConstraintSet().apply {
            this.clone(binding.root)
            this.clear(R.id.header_provider_logo, ConstraintSet.TOP)
            this.clear(R.id.header_provider_logo, ConstraintSet.BOTTOM)
            // Clearing END removes the participants arrangement's anchor to the parent end, so the
            // logo is positioned only from the label.
            this.clear(R.id.header_provider_logo, ConstraintSet.END)
            // Clearing the label's bottom drops its link to the logo top from the participants
            // arrangement. Its top is simply reconnected to the parent below.
            this.clear(R.id.label, ConstraintSet.BOTTOM)

            this.clear(R.id.value, ConstraintSet.TOP)
            this.clear(R.id.value, ConstraintSet.BOTTOM)
            this.clear(R.id.value, ConstraintSet.START)
            this.connect(
                R.id.label,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            this.connect(
                R.id.label,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            this.connect(
                R.id.label,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            this.connect(
                R.id.header_provider_logo,
                ConstraintSet.TOP,
                R.id.label,
                ConstraintSet.TOP
            )
            this.connect(
                R.id.header_provider_logo,
                ConstraintSet.BOTTOM,
                R.id.label,
                ConstraintSet.BOTTOM
            )
            this.connect(
                R.id.header_provider_logo,
                ConstraintSet.START,
                R.id.label,
                ConstraintSet.END,
                dp(6)
            )
            this.connect(
                R.id.value,
                ConstraintSet.TOP,
                R.id.label,
                ConstraintSet.TOP
            )
            this.connect(
                R.id.value,
                ConstraintSet.BOTTOM,
                R.id.label,
                ConstraintSet.BOTTOM
            )
            this.connect(
                R.id.value,
                ConstraintSet.START,
                R.id.header_provider_logo,
                ConstraintSet.END,
                dp(6)
            )
            this.applyTo(binding.root)
        }
    }

    /**
     * Set view data
     *
     * @param viewData The view data
     */
    fun setViewData(viewData: CompetitorWidgetViewData) {
        // Unpacks the bundled data into setViewMode. With every default, the mode is NONE and the
        // widget hides.
        this.setViewMode(
            viewData.viewMode,
            viewData.competitorsViewData,
            viewData.countryCodes,
            viewData.favoriteCountryCodes
        )
    }
}
