/*
 * Declares the UI surface a navigation display must provide: title and text setters, ETA, loading,
 * route info, marker and panel controls, and whole-view visible, enabled and clickable states.
 * Most displays come as show/hide pairs (ETA, loading, route info, markers, default view, route
 * panel), so an implementation handles both sides of each.
 */
package com.didi.common.navigation.ninetysevenyvykznwep.ninetysevenyvykznwep;

import android.graphics.drawable.Drawable;

import com.didi.common.navigation.data.MarkerStyle;
import com.didi.common.navigation.data.RouteDisplay;
import com.didi.common.navigation.data.RouteInfo;

/**
 * 控制UI显示或者隐藏的接口
 */
public interface NavigationView {

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setTextIcon(String text, Drawable icon);

    void setText(String text);

    void setMode(int mode);

    void setHint(String hint);

    void setTextColor(String color, int alpha);

    void setTitleWithIcon(String title, Drawable icon);

    void showEta();

    void showLoading();

    void setTextSize(int size);

    void setLoadingStyle(int style);

    void setEta(int eta);

    void clearRoute();

    void showRouteInfo(RouteInfo info);

    void hideRouteInfo();

    /**
     * Takes a marker id, while hideMarker takes none, so hiding cannot target one marker by id;
     * clearMarkers is the separate bulk removal.
     */
    void showMarker(String id, MarkerStyle style);

    void showDefault();

    void showRouteDisplay(RouteDisplay info);

    void hideLoading();

    void hideEta();

    void hideMarker();

    void clearMarkers();

    void setFlags(boolean flag1, boolean flag2);

    void onSetDistanceToNextEvent(int distance);

    void setRouteTimes(int index, long[] times);

    void hideDefault();

    void resetView();

    void showRoutePanel();

    void hideRoutePanel();

    void setCollapsed(boolean collapsed);

    void setRouteInfoVisible(boolean visible);

    void setVisible(boolean visible);

    void setEnabled(boolean enabled);

    void setClickable(boolean clickable);
}
