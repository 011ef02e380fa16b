/*
 * Declares the map operations an implementation exposes: adding and updating elements, camera
 * position and zoom, gesture and layer toggles, styling, tile overlays and viewport queries.
 * Elements are created from ElementOptions, and the returned handle is later passed back with new
 * options to the matching update method. Every method except setIcon declares
 * MapNotExistApiException, so callers must catch or propagate it around each call.
 */
package com.didi.common.map.ninetysevenyvykznwep;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.ElementOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Overlay;
import com.didi.common.map.model.PolylineElement;
import com.didi.common.map.model.TileOverlayOptions;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.AnimationListener;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface MapControl extends ElementControl {

	void setIndoorEnabled(boolean enable) throws MapNotExistApiException;

    /**
     * Returns the handle that updateMarker later expects, so callers keep it to change the marker
     * afterwards.
     */
    Map.Marker addMarker(ElementOptions options) throws MapNotExistApiException;

    void zoomTo(float zoom) throws MapNotExistApiException;

    /**
     * Takes the lower bound first and the upper bound second, both as float zoom values like
     * zoomTo and setZoom.
     */
    void setScaleRange(float minZoom, float maxZoom) throws MapNotExistApiException;

    Overlay getOverlay() throws MapNotExistApiException;

    void setMapType(int mapType) throws MapNotExistApiException;

    void setCenterPoint(PointF centerPoint) throws MapNotExistApiException;

    void setStyleName(String styleName) throws MapNotExistApiException;

    void setCompassEnabled(boolean enable) throws MapNotExistApiException;

    void clearMap() throws MapNotExistApiException;

    boolean isIndoorEnabled() throws MapNotExistApiException;

    void setTrafficEnabled(boolean enable) throws MapNotExistApiException;

    boolean isTrafficEnabled() throws MapNotExistApiException;

    Rect getViewport() throws MapNotExistApiException;

    void setMapStyleId(String mapStyleId) throws MapNotExistApiException;

    void setScrollGesturesEnabled(boolean enable) throws MapNotExistApiException;

    void setRotateEnabled(boolean enable) throws MapNotExistApiException;

    void setOverlookEnabled(boolean enable) throws MapNotExistApiException;

    boolean isCompassEnabled() throws MapNotExistApiException;

    void setBuildingEnabled(boolean enable) throws MapNotExistApiException;

    PointF getCenterPoint() throws MapNotExistApiException;

    boolean isBuildingEnabled() throws MapNotExistApiException;

    /**
     * Returns the handle that updatePolyline later expects; setIcon instead takes a
     * PolylineElement.
     */
    Map.Polyline addPolyline(ElementOptions options) throws MapNotExistApiException;

    void setZoom(float zoom) throws MapNotExistApiException;

    void setCenterOffset(float x, float y) throws MapNotExistApiException;

    void setLogoPosition(int position) throws MapNotExistApiException;

    /**
     * Takes only the left and top insets; there is no argument for right or bottom.
     */
    void setPadding(int left, int top) throws MapNotExistApiException;

    void setCompassIcon(Context context, BitmapDescriptor compassDescriptor) throws MapNotExistApiException;

    void setFocusPoint(PointF focusPoint) throws MapNotExistApiException;

    /**
     * Takes ElementOptions alongside the adapter, so the options are supplied when the adapter is
     * installed.
     */
    void setInfoWindowAdapter(Map.InfoWindowAdapter infoWindowAdapter, ElementOptions options) throws MapNotExistApiException;

    /**
     * The update methods all follow one pattern: an existing element handle plus a fresh
     * ElementOptions describing its new state.
     */
    void updatePolyline(Map.Polyline polyline, ElementOptions options) throws MapNotExistApiException;

    void updateCircle(Map.Circle circle, ElementOptions options) throws MapNotExistApiException;

    void updateMarker(Map.Marker marker, ElementOptions options) throws MapNotExistApiException;

    void updatePolygon(Map.Polygon polygon, ElementOptions options) throws MapNotExistApiException;

    void setCenter(LatLng center) throws MapNotExistApiException;

    void animate(Animation animation) throws MapNotExistApiException;

    void setAnimationListener(AnimationListener listener) throws MapNotExistApiException;

    /**
     * Lacks the throws clause the other methods carry, so an implementation cannot report failure
     * here through MapNotExistApiException.
     */
    void setIcon(PolylineElement polyline, BitmapDescriptor iconDescriptor);

    void addTileOverlay(TileOverlayOptions option) throws MapNotExistApiException;

    /**
     * Takes a JSON string, unlike setStyleName and setMapStyleId, which take a name or an id.
     */
    void setMapStyle(String jsonStyle) throws MapNotExistApiException;

    List<LatLng> getVisibleLatLngs() throws MapNotExistApiException;
}
