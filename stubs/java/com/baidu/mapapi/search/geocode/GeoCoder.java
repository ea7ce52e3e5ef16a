// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): the geocoding service (only made,
// never asked).
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }
}
