package com.didi.common.navigation.data;

/**
 * A route's information shown by the navigation view.
 */
public class RouteInfo {
}
