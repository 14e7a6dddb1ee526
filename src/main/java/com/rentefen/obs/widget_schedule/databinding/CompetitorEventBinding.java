/*
 * Binds a competitor event row, rooted at a LinearLayout, to typed fields for its competitor
 * widget, texts, buttons, dividers, badge and schedule time. bind walks the required child ids one
 * by one, each time storing the id before looking it up, so leaving the labeled block on a null
 * result reports exactly that id. One child is itself bound through ButtonGroupBinding, so this
 * binding also depends on that layout's own required ids.
 */
package com.rentefen.obs.widget_schedule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.competitors.CompetitorWidget;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_schedule.R;
import com.rentefen.obs.widget_schedule.ui.event_list.ScheduleTimeWidget;

public final class CompetitorEventBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View resultsButton;

  public final CompetitorWidget competitorWidget;

  public final MultiLanguageTextView resultsButtonText;

  public final MultiLanguageTextView eventRaceData;

  public final MultiLanguageTextView eventStatus;

  public final TextView eventStage;

  public final MultiLanguageButton reminderButton;

  public final MultiLanguageButton liveButton;

  /**
   * Nested binding for the secondary row view; its children are resolved by
   * ButtonGroupBinding.bind, not by this class.
   */
  public final ButtonGroupBinding resultsAdditionalCta;

  public final View buttonDivider;

  public final ImageView resultsAdditionalCtaDivider;

  public final MultiLanguageTextView badgeView;

  public final ScheduleTimeWidget scheduleTime;

  /**
   * Each field takes the argument at its position under a different name: for example subtitleLink
   * becomes reminderButton, subtitleLinkSecondary becomes liveButton, subtitleItemPrice becomes
   * eventStatus and subtitleText becomes badgeView.
   */
  public CompetitorEventBinding(LinearLayout rootView, Barrier barrier,
      View competitorCollapseButton, CompetitorWidget competitorWidget,
      MultiLanguageTextView expandButton, MultiLanguageTextView subtitle,
      MultiLanguageTextView subtitleItemPrice, TextView subtitleLabel,
      MultiLanguageButton subtitleLink, ConstraintLayout subtitleLayout,
      MultiLanguageButton subtitleLinkSecondary, ButtonGroupBinding subtitleSecondaryRow,
      View subtitleSubtext, ImageView subtitleTag, MultiLanguageTextView subtitleText,
      LinearLayout tag, LinearLayout competitorTimeTextView, ScheduleTimeWidget scheduleTime) {
    this.rootView = rootView;
    this.resultsButton = competitorCollapseButton;
    this.competitorWidget = competitorWidget;
    this.resultsButtonText = expandButton;
    this.eventRaceData = subtitle;
    this.eventStatus = subtitleItemPrice;
    this.eventStage = subtitleLabel;
    this.reminderButton = subtitleLink;
    this.liveButton = subtitleLinkSecondary;
    this.resultsAdditionalCta = subtitleSecondaryRow;
    this.buttonDivider = subtitleSubtext;
    this.resultsAdditionalCtaDivider = subtitleTag;
    this.badgeView = subtitleText;
    this.scheduleTime = scheduleTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CompetitorEventBinding bind(View rootView) {
    int id;
    missingId: {
      // barrier is the first id checked, so if several children are missing only the barrier's id
      // is reported and the later ones are never looked up.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.competitorCollapseButton;
      View competitorCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (competitorCollapseButton == null) {
        break missingId;
      }

      id = R.id.competitorWidget;
      CompetitorWidget competitorWidget = ViewBindings.findChildViewById(rootView, id);
      if (competitorWidget == null) {
        break missingId;
      }

      id = R.id.expandButton;
      MultiLanguageTextView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MultiLanguageTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitleItemPrice;
      MultiLanguageTextView subtitleItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (subtitleItemPrice == null) {
        break missingId;
      }

      id = R.id.subtitleLabel;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.subtitleLink;
      MultiLanguageButton subtitleLink = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLink == null) {
        break missingId;
      }

      // subtitleLayout must be present for bind to return; a null here stops the lookup before the
      // secondary row is bound.
      id = R.id.subtitleLayout;
      ConstraintLayout subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = R.id.subtitleLinkSecondary;
      MultiLanguageButton subtitleLinkSecondary = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLinkSecondary == null) {
        break missingId;
      }

      id = R.id.subtitleSecondaryRow;
      View subtitleSecondaryRow = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSecondaryRow == null) {
        break missingId;
      }
      // The nested bind runs only after its row view was found. If that row lacks one of its own
      // ids, ButtonGroupBinding throws its own NullPointerException naming the inner id, and the
      // ids after this point are never checked.
      ButtonGroupBinding binding_subtitleSecondaryRow = ButtonGroupBinding.bind(subtitleSecondaryRow);

      id = R.id.subtitleSubtext;
      View subtitleSubtext = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSubtext == null) {
        break missingId;
      }

      id = R.id.subtitleTag;
      ImageView subtitleTag = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTag == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      MultiLanguageTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tag;
      LinearLayout tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is passed as competitorTimeTextView, so this step
      // cannot fail for a missing id, only with a ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout competitorTimeTextView = (LinearLayout) rootView;

      // R.id.scheduleTime is the same id that EventRowBinding and EventTimeBinding look up, so all
      // three layouts share one ScheduleTimeWidget id.
      id = R.id.scheduleTime;
      ScheduleTimeWidget scheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTime == null) {
        break missingId;
      }

      return new CompetitorEventBinding((LinearLayout) rootView, barrier, competitorCollapseButton,
          competitorWidget, expandButton, subtitle, subtitleItemPrice, subtitleLabel, subtitleLink,
          subtitleLayout, subtitleLinkSecondary, binding_subtitleSecondaryRow, subtitleSubtext,
          subtitleTag, subtitleText, tag, competitorTimeTextView, scheduleTime);
    }
    // getResourceName turns the stored int into the resource's full name, so the message shows the
    // id as declared in the layout rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
