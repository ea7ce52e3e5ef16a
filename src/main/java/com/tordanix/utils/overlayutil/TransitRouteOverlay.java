package com.tordanix.utils.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

/**
 * Start and end markers of a transit (bus) route.
 */
public class TransitRouteOverlay extends OverlayManager {

    private TransitRouteLine mRouteLine = null;

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(TransitRouteLine routeLine) {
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
