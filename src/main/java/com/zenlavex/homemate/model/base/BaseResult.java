package com.zenlavex.homemate.model.base;

/**
 * The envelope of a reply that has no event of its own: its command, serial and status.
 */
public class BaseResult {
    public int cmd;
    public long serial;
    public int result;

    @Override
    public String toString() {
        return "BaseResult{cmd=" + cmd + ", serial=" + serial + ", result=" + result + "}";
    }
}
