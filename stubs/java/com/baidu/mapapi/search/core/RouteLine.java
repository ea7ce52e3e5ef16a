// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): base of route lines.
package com.baidu.mapapi.search.core;

public class RouteLine<T> {

    private RouteNode starting;
    private RouteNode terminal;

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }
}
