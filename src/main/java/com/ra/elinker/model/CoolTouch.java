/*
 * Models a list of device records read from JSON with Gson. CoolTouch.objectFromData parses a
 * whole payload, and its devices array becomes DevicesBean entries; DevicesBean.objectFromData
 * parses one device object on its own. Both classes implement Serializable, so a parsed list can
 * go through Java serialization together with its devices. AccessToken is a separate holder for a
 * result string and a token string, and nothing in the devices list refers to it.
 */
package com.ra.elinker.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class CoolTouch implements Serializable {

    /**
     * Filled from the JSON key devices and left null when that key is absent, so callers must
     * check it before iterating.
     */
    private List<DevicesBean> devices;

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    /**
     * Builds a fresh Gson on every call. A null input yields null, and malformed JSON throws a
     * JsonSyntaxException.
     */
    public static CoolTouch objectFromData(String str) {

        return new Gson().fromJson(str, CoolTouch.class);
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    /**
     * This is a non-static inner class, so creating one by hand needs an enclosing CoolTouch
     * instance. No field of CoolTouch holds one.
     */
    public class AccessToken {
        private String result;
        private String access_token;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }

    public static class DevicesBean implements Serializable {

        public static DevicesBean objectFromData(String str) {

            return new Gson().fromJson(str, DevicesBean.class);
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCustom_image(String custom_image) {
            this.custom_image = custom_image;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setIs_online(String is_online) {
            this.is_online = is_online;
        }

        public void setPush_notification(String push_notification) {
            this.push_notification = push_notification;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setStreams(String streams) {
            this.streams = streams;
        }

        public void setStream_values(String stream_values) {
            this.stream_values = stream_values;
        }

        public void setList_image(String list_image) {
            this.list_image = list_image;
        }

        public void setShow_type_id(int show_type_id) {
            this.show_type_id = show_type_id;
        }

        /**
         * Gson matches these field names to JSON keys exactly, and there are no name annotations,
         * so renaming a field silently leaves it unset. Missing string keys stay null, while
         * show_type_id, the only int, falls back to 0.
         */
        private String id;
        private String custom_image;
        private String device_name;
        private String device_id;
        private String is_online;
        private String push_notification;
        private String type_id;
        private String streams;
        private String stream_values;
        private String list_image;
        private int show_type_id;

        public String getId() {
            return id;
        }

        public String getCustom_image() {
            return custom_image;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getIs_online() {
            return is_online;
        }

        public String getPush_notification() {
            return push_notification;
        }

        public String getType_id() {
            return type_id;
        }

        public String getStreams() {
            return streams;
        }

        public String getStream_values() {
            return stream_values;
        }

        public String getList_image() {
            return list_image;
        }

        public int getShow_type_id() {
            return show_type_id;
        }
    }
}
