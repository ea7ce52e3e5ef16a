/*
 * Base for map overlays. Subclasses supply options through getOverlayOptions, and addToMap adds
 * each one to the BaiduMap and keeps the returned Overlay. removeFromMap removes the kept overlays
 * and forgets them. zoomToSpan frames only the markers among the kept overlays, so it sees only
 * what addToMap has added.
 */
package com.tordanix.utils.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a group of overlays on a map and moves the view so that all of its markers are seen.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    BaiduMap mBaiduMap;
    /**
     * Holds overlays from every addToMap call since the last removeFromMap; a second addToMap adds
     * another set beside the first.
     */
    private List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * The overlays to add.
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) {
            return;
        }
        for (OverlayOptions option : options) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    /**
     * Takes the overlays added by addToMap off the map.
     */
    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        // Cleared so that a later zoomToSpan or removeFromMap does not touch overlays already
        // removed.
        mOverlayList.clear();
    }

    /**
     * Centres the map on the markers added, zoomed so that all fit.
     */
    public void zoomToSpan() {
        if (mBaiduMap == null) {
            return;
        }
        // Sentinel values that the first marker overwrites on both sides.
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        int count = 0;
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null) {
                LatLng p = ((Marker) overlay).getPosition();
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
                count++;
            }
        }
        // With no markers there are no bounds, so the view stays unchanged.
        if (count == 0) {
            return;
        }
        LatLng center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        // Zoom is log2(360 / span), clamped to 3–18; a span of 0.01 degrees gives log2(36000) ≈
        // 15.1, and a single point (span 0) uses 18.
        float zoom = span <= 0 ? 18f : (float) Math.max(3, Math.min(18, Math.log(360 / span) / Math.log(2)));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(center).zoom(zoom).build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
