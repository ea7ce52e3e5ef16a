// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): one place found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public LatLng location;
}
