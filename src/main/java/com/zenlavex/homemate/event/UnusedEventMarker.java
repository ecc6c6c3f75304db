package com.zenlavex.homemate.event;

/**
 * 空标记类
 */
public class UnusedEventMarker {

}
