/*
 * Names five action kinds; AirConHandle's timer-set call takes one as its action.
 */
package com.gl;

public enum ActionFullType {
    INSERT,
    DELETE,
    UPDATE,
    TEST,
    GET;
}
