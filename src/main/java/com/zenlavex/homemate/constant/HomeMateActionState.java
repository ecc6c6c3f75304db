/*
 * Three states of an action: idle, in progress, finished.
 */
package com.zenlavex.homemate.constant;

public enum HomeMateActionState {

    IDLE, DOING,DONE;
}
