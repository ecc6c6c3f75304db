/*
 * Pairs a text with an enabled flag, held in public fields that getters also expose.
 */
package com.zenlavex.homemate.bo;

public class ValueFlag {
    public String text;
    public boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }
}
