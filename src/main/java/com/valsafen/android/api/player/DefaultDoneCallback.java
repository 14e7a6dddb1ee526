/*
 * A package-private DoneCallback whose handleResult does nothing when called.
 */
package com.valsafen.android.api.player;

final class DefaultDoneCallback implements DoneCallback {

    @Override
    public void handleResult() {
    }
}
