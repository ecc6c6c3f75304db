/*
 * Stand-in for the Kookong infrared code library (a vendor cloud, not served by any registry):
 * only the members the homemate SDK calls.
 */
package com.kookong.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A library answer: the TV service providers of an area.
 */
public class SpList {
    public List<Object> items = new ArrayList<>();
}
