/*
 * Stand-in for the Kookong infrared code library (a vendor cloud, not served by any registry):
 * only the members the homemate SDK calls.
 */
package com.kookong.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A library answer: the set-top boxes of a provider.
 */
public class StbList {
    public List<Object> items = new ArrayList<>();
}
