package com.zenlavex.homemate.core.load;

/**
 * Where the load of one table stands.
 */
public enum LoadState {
    IDLE,
    LOADING,
    FINISHED
}
