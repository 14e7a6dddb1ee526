/*
 * Binds the medals list layout: a ConstraintLayout root holding a progress container, a
 * RecyclerView, an empty-state widget, a header, two buttons and a title. inflate builds the
 * layout and passes it to bind. bind checks the seven children in order and wraps the summary
 * child in a nested MedalsHeaderBinding. The first missing child aborts with a
 * NullPointerException naming its id.
 */
package com.rentefen.obs.widget_medals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.cta_custom.EmptyDataWidget;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_medals.R;

public final class MedalsListBinding implements ViewBinding {
    public final FrameLayout countriesPreviewProgressContainer;
    public final EmptyDataWidget emptyDataWidget;
    public final RecyclerView countryMedalsList;
    public final MultiLanguageButton showFullMedalTable;
    public final MultiLanguageButton showMedalTableForSport;
    /**
     * Nested binding for the summary child, created by MedalsHeaderBinding.bind rather than by a
     * direct lookup.
     */
    public final MedalsHeaderBinding medalsHeader;
    public final MultiLanguageTextView widgetTitle;
    public final ConstraintLayout root;

    public MedalsListBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, RecyclerView recyclerView, EmptyDataWidget emptyDataWidget, MedalsHeaderBinding medalsHeaderBinding, MultiLanguageButton multiLanguageButton, MultiLanguageButton multiLanguageButton2, MultiLanguageTextView multiLanguageTextView) {
        this.root = constraintLayout;
        this.countriesPreviewProgressContainer = frameLayout;
        this.countryMedalsList = recyclerView;
        this.emptyDataWidget = emptyDataWidget;
        this.medalsHeader = medalsHeaderBinding;
        this.showFullMedalTable = multiLanguageButton;
        this.showMedalTableForSport = multiLanguageButton2;
        this.widgetTitle = multiLanguageTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static MedalsListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. The manual addView
        // keeps attaching under the caller's flag, and it needs a non-null viewGroup when the flag
        // is true.
        View inflate = layoutInflater.inflate(R.layout.medals_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Ids map to fields this way: listContainer to countriesPreviewProgressContainer, medalsList
     * to countryMedalsList, emptyState to emptyDataWidget, summary to medalsHeader, primaryButton
     * to showFullMedalTable, secondaryButton to showMedalTableForSport and listTitle to
     * widgetTitle.
     */
    public static MedalsListBinding bind(View view) {
        int id = R.id.listContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.medalsList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.emptyState;
                EmptyDataWidget emptyDataWidget = (EmptyDataWidget) ViewBindings.findChildViewById(view, id);
                if (emptyDataWidget != null) {
                    id = R.id.summary;
                    // summary is kept as a plain View with no cast, so its own type is not checked
                    // here.
                    View summaryView = ViewBindings.findChildViewById(view, id);
                    if (summaryView != null) {
                        // The header is bound as soon as summary is found, before the buttons and
                        // title are looked up, so any failure inside that call happens ahead of
                        // the remaining checks.
                        MedalsHeaderBinding bind = MedalsHeaderBinding.bind(summaryView);
                        id = R.id.primaryButton;
                        MultiLanguageButton multiLanguageButton = (MultiLanguageButton) ViewBindings.findChildViewById(view, id);
                        if (multiLanguageButton != null) {
                            id = R.id.secondaryButton;
                            MultiLanguageButton multiLanguageButton2 = (MultiLanguageButton) ViewBindings.findChildViewById(view, id);
                            if (multiLanguageButton2 != null) {
                                id = R.id.listTitle;
                                MultiLanguageTextView multiLanguageTextView = (MultiLanguageTextView) ViewBindings.findChildViewById(view, id);
                                if (multiLanguageTextView != null) {
                                    return new MedalsListBinding((ConstraintLayout) view, frameLayout, recyclerView, emptyDataWidget, bind, multiLanguageButton, multiLanguageButton2, multiLanguageTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the layout lacks secondaryButton, id was last set to
        // R.id.secondaryButton and the message names that resource. An absent listContainer leaves
        // id at its first value.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
