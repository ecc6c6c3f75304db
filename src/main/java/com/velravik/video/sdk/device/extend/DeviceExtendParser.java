/*
 * Turns raw message bytes into Java objects, using Gson for the base result, a typed result or a
 * request, and org.json to read only the cmd field. Each method decodes the bytes with the
 * platform default charset and returns null instead of throwing when parsing fails, so callers
 * must check for null.
 */
package com.velravik.video.sdk.device.extend;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceExtendParser {

  public DeviceExtendParser() {
  }

  /**
   * Reads only code and request_id, ignoring every other field, so one call works for any reply
   * type.
   */
  public DeviceExtendJsonResult parseResultToBaseResult(byte[] res) {
    DeviceExtendJsonResult result = null;
    Gson gson = new Gson();
    try {
      String response =  new String(res);
      result = gson.fromJson(response, DeviceExtendJsonResult.class);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }

  /**
   * Same steps as parseRequest; only the name differs.
   */
  public <T> T parseResult(byte[] res, Class<T> cls) {
    T result = null;
    Gson gson = new Gson();
    try {
      String response =  new String(res);
      result = gson.fromJson(response,cls);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }

  public <T> T parseRequest(byte[] notifyData, Class<T> cls) {
    T result = null;
    Gson gson = new Gson();
    try {
      String response =  new String(notifyData);
      result = gson.fromJson(response,cls);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }

  public String parseRequestCmd(byte[] notifyData) {
    String cmd = null;
    try {
      String response =  new String(notifyData);
      JSONObject jsonObject = new JSONObject(response);
      // getString throws JSONException when cmd is absent, so a message without cmd yields null.
      cmd = jsonObject.getString("cmd");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return cmd;
  }

}
