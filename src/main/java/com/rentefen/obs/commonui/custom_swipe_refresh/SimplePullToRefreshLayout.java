package com.rentefen.obs.commonui.custom_swipe_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Pull-to-refresh around a screen's content. The pull gesture is only taken while
 * shouldInterceptEvent is true (the screen's app bar is expanded and its list at the top).
 */
public class SimplePullToRefreshLayout extends SwipeRefreshLayout {

    private boolean shouldInterceptEvent = true;
    @Nullable
    private Date lastUpdateDate;

    public SimplePullToRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public SimplePullToRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getShouldInterceptEvent() {
        return shouldInterceptEvent;
    }

    public void setShouldInterceptEvent(boolean shouldInterceptEvent) {
        this.shouldInterceptEvent = shouldInterceptEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return shouldInterceptEvent && super.onInterceptTouchEvent(ev);
    }

    /** When the content shown was last loaded. */
    public void setLastUpdateDate(@Nullable Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setRefreshListener(@NonNull Function0<Unit> listener) {
        setOnRefreshListener(listener::invoke);
    }

    public void setOnRefreshAction(@NonNull Function0<Unit> listener) {
        setRefreshListener(listener);
    }

    /** Hides the refresh indicator once the refresh is done. */
    public void stopRefreshing() {
        setRefreshing(false);
    }

    public void finishRefresh() {
        stopRefreshing();
    }

    public void finishRefreshing() {
        stopRefreshing();
    }

    public void onRefreshCompleted() {
        stopRefreshing();
    }

    public void hideRefreshIndicator() {
        stopRefreshing();
    }

    public void dismiss() {
        stopRefreshing();
    }
}
