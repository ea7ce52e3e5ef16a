// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): a route line.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class MassTransitRouteLine extends RouteLine<Object> {
}
