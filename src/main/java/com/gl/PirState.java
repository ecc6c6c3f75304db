/*
 * The two values a PirHistoryInfo entry can hold.
 */
package com.gl;

public enum PirState
{
	PEOPLE, LOWBATTERY;

}
