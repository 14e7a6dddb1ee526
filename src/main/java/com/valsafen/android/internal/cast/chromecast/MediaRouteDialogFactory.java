/*
 * Chooses which media route dialog to show: the controller dialog for an already selected cast
 * route matching the selector, or the chooser dialog filtered by that selector otherwise.
 */
package com.valsafen.android.internal.cast.chromecast;

import android.app.Dialog;
import android.content.Context;

import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

public class MediaRouteDialogFactory {
    public static Dialog createRouteDialog(MediaRouter mediaRouter, MediaRouteSelector routeSelector, Context context) {
        // For example, with only the phone's default route selected the check fails, so the
        // chooser opens and lists matching devices.
        if (shouldUseDefaultDialog(routeSelector, mediaRouter.getSelectedRoute())) {
            return new MediaRouteControllerDialog(context);
        } else {
            MediaRouteChooserDialog dialog = new MediaRouteChooserDialog(context);
            // Only the chooser needs the selector, to limit the listed routes to those matching
            // it.
            dialog.setRouteSelector(routeSelector);
            return dialog;
        }
    }

    /**
     * True only when the route is not the default one and the route matches the selector.
     */
    private static boolean shouldUseDefaultDialog(MediaRouteSelector routeSelector, MediaRouter.RouteInfo selectedRoute) {
        return !selectedRoute.isDefault()
                && selectedRoute.matchesSelector(routeSelector);
    }
}
