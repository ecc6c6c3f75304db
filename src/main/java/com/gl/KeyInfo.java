package com.gl;

/**
 * Data the native library hands over and takes back whole; the SDK reads none of its fields, so
 * none are declared.
 */
public final class KeyInfo {
}
