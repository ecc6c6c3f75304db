/*
 * Stand-in for the Kookong infrared code library (a vendor cloud, not served by any registry):
 * only the members the homemate SDK calls.
 */
package com.hzy.tvmao.interf;

/**
 * The answer to one request to the IR code library.
 */
public interface IRequestResult<T> {
    void onSuccess(String url, T result);

    void onFail(Integer code, String msg);
}
