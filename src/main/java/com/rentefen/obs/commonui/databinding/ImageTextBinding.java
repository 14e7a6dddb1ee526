/*
 * Binds a row made of an icon, a title, an arrow and a value text inside a ConstraintLayout. bind
 * checks five ids below the root in order and passes the root itself as the layout argument. It
 * returns a binding that exposes the root, icon, title, arrow and value text. A missing id aborts
 * with an exception naming it.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView subtitleText;

    public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
                            @NonNull TextView titleText, @NonNull ImageView arrowImage,
                            @NonNull ConstraintLayout imageTextLayout, @NonNull TextView subtitleText,
                            @NonNull TextView trackingCode) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.arrowImage = arrowImage;
        // subtitleText holds the view found under the valueText id.
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The icon is searched under the id iconView, so the layout id and the field name
            // iconImage differ.
            id = R.id.iconView;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.arrowImage;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            // No lookup is done for the layout; the root itself is cast and passed. A ViewGroup
            // root of another class therefore fails here with ClassCastException rather than with
            // the missing-view message.
            ConstraintLayout imageTextLayout = (ConstraintLayout) rootView;

            id = R.id.valueText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // trackingCode must be present for bind to succeed, so removing it from the layout
            // makes every bind call throw.
            id = R.id.trackingCode;
            TextView trackingCode = ViewBindings.findChildViewById(rootView, id);
            if (trackingCode == null) {
                break missingId;
            }

            return new ImageTextBinding((ConstraintLayout) rootView, iconImage, titleText,
                    arrowImage, imageTextLayout, subtitleText, trackingCode);
        }
        // id holds whichever of the five ids was assigned last before the break, for example
        // valueText when the three views before it were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
