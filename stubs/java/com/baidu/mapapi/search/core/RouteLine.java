// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): base of route lines.
package com.baidu.mapapi.search.core;

public class RouteLine<T> {
}
