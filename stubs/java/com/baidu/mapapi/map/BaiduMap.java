// Stand-in for the Baidu Map SDK (com.baidu.mapapi): the map's state (type, status, own location,
// overlays); nothing is drawn.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus mapStatus;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private final List<Overlay> overlays = new ArrayList<>();
    private OnMarkerClickListener onMarkerClickListener;

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    /**
     * Applies the status at once; the real map animates to it.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        overlay.map = this;
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /**
     * The listener is only stored and never called, whereas the real map calls it when a marker is
     * tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
