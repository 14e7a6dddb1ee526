/*
 * Binds a ConstraintLayout root that holds three required images, looked up one after another
 * through nested null checks. bind stores each id before its lookup, so the error path can name
 * whichever image is missing. There is no inflate here, so callers pass a view they have already
 * created.
 */
package com.rentefen.obs.widget_videos.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.widget_videos.R;

public final class ImageTripleBinding implements ViewBinding {
    public final ImageView playButton;
    public final ImageView playIcon;
    public final ImageView thirdImage;
    public final ConstraintLayout root;

    public ImageTripleBinding(
            ConstraintLayout root,
            ImageView firstImage,
            ImageView secondImage,
            ImageView thirdImage
    ) {
        // firstImage is stored as playButton and secondImage as playIcon; the argument order alone
        // decides which view each field holds.
        this.root = root;
        this.playButton = firstImage;
        this.playIcon = secondImage;
        this.thirdImage = thirdImage;
    }

    public static ImageTripleBinding bind(View rootView) {
        int id;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.firstImage));
        if (firstImage != null) {
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.secondImage));
            if (secondImage != null) {
                // The third image is looked up by R.id.image, not by a name that matches the
                // others.
                ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.image));
                if (thirdImage != null) return new ImageTripleBinding((ConstraintLayout) rootView, firstImage,
                        secondImage, thirdImage);
            }
        }
        // Reached when any of the three lookups returns null. For example, if the second image is
        // missing, id still holds R.id.secondImage and the R.id.image lookup never runs.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
