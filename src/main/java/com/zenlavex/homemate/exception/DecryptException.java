package com.zenlavex.homemate.exception;

/**
 * A frame's payload could not be decrypted.
 */
public class DecryptException extends Exception {
    public DecryptException(String message) {
        super(message);
    }
}
