// Stand-in for the Baidu Map SDK (com.baidu.mapapi): something added to the map.
package com.baidu.mapapi.map;

public class Overlay {
}
