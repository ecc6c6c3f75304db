package com.zenlavex.homemate.constant;

/** SKELETON */
public class MusicConstant {
}
