/*
 * Turns a driving route set through setData into start and end marker options for OverlayManager.
 * Subclasses override the two icon getters to change the marker images, and a null icon keeps the
 * default drawables.
 */
package com.tordanix.utils.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

/**
 * Start and end markers of a driving route.
 */
public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine mRouteLine = null;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        this.mRouteLine = routeLine;
    }

    /**
     * Final, so subclasses can change only the icons, not which markers are made.
     */
    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        return RouteMarkers.of(mRouteLine, getStartMarker(), getTerminalMarker());
    }

    /**
     * Icon of the start marker.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * Icon of the end marker.
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }
}
