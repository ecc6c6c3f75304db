/*
 * Stand-in for the Kookong infrared code library (a vendor cloud, not served by any registry):
 * only the members the homemate SDK calls.
 */
package com.kookong.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A library answer: the remote ids of a brand.
 */
public class RemoteList {
    public List<Object> items = new ArrayList<>();
}
