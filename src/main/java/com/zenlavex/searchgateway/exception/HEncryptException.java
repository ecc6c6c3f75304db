package com.zenlavex.searchgateway.exception;

/**
 * A search frame could not be encrypted.
 */
public class HEncryptException extends Exception {
    public HEncryptException(String message) {
        super(message);
    }

    public HEncryptException(Throwable cause) {
        super(cause);
    }
}
