package com.tordanix.utils.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.MassTransitRouteLine;

import java.util.List;

/**
 * Start and end markers of an intercity (mass-transit) route.
 */
public class MassTransitRouteOverlay extends OverlayManager {

    private MassTransitRouteLine mRouteLine = null;

    public MassTransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(MassTransitRouteLine routeLine) {
        this.mRouteLine = routeLine;
    }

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
