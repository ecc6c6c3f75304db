/*
 * Stand-in for the Kookong infrared code library (a vendor cloud, not served by any registry):
 * only the members the homemate SDK calls.
 */
package com.kookong.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The IR codes of one remote: its keys.
 */
public class IrData {
    public List<IrKey> keys = new ArrayList<>();

    /**
     * One key: its function id and its code.
     */
    public static class IrKey {
        public int fid;
        public String fname;
        public String pulse;
    }
}
