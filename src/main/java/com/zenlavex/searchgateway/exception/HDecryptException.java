package com.zenlavex.searchgateway.exception;

/**
 * A search frame could not be decrypted.
 */
public class HDecryptException extends Exception {
    public HDecryptException(String message) {
        super(message);
    }

    public HDecryptException(Throwable cause) {
        super(cause);
    }
}
