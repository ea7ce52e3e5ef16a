/*
 * Makes up to two marker options, one at a route's start node and one at its end node, skipping
 * either one that has no location. A null route gives an empty list. A null icon falls back to the
 * icon_star or icon_end drawable.
 */
package com.tordanix.utils.overlayutil;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.RouteLine;
import com.tordanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Markers at the start and the end of a route line.
 */
class RouteMarkers {

    static List<OverlayOptions> of(RouteLine<?> line, BitmapDescriptor start, BitmapDescriptor terminal) {
        List<OverlayOptions> options = new ArrayList<>();
        if (line == null) {
            return options;
        }
        // Both the node and its location are checked, since either may be absent.
        if (line.getStarting() != null && line.getStarting().getLocation() != null) {
            options.add(new MarkerOptions().position(line.getStarting().getLocation())
                    .icon(start != null ? start : BitmapDescriptorFactory.fromResource(R.drawable.icon_star)));
        }
        if (line.getTerminal() != null && line.getTerminal().getLocation() != null) {
            options.add(new MarkerOptions().position(line.getTerminal().getLocation())
                    .icon(terminal != null ? terminal : BitmapDescriptorFactory.fromResource(R.drawable.icon_end)));
        }
        return options;
    }
}
