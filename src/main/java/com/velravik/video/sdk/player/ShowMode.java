/*
 * Enumerates three show modes: NORMAL and two fisheye variants.
 */
package com.velravik.video.sdk.player;

public enum ShowMode {
	NORMAL,FISHEYE_MODE1, FISHEYE_MODE2;
}
