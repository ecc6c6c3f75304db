package com.zenlavex.homemate.exception;

/**
 * A frame's payload could not be encrypted.
 */
public class EncryptException extends Exception {
    public EncryptException(String message) {
        super(message);
    }
}
