/*
 * Holds a list of log entries parsed from JSON with Gson. objectFromData reads a payload whose
 * log_list array becomes LogsBean entries, and LogsBean.objectFromData reads a single entry. Every
 * field of an entry is a string.
 */
package com.ra.elinker.model;

import com.google.gson.Gson;

import java.util.List;

public class CoolTouchLog {

    /**
     * Bound to the JSON key log_list by field name, and left null when that key is missing.
     */
    private List<LogsBean> log_list;

    /**
     * Uses a new Gson instance on each call. A null input gives null, and malformed JSON throws a
     * JsonSyntaxException.
     */
    public static CoolTouchLog objectFromData(String str) {

        return new Gson().fromJson(str, CoolTouchLog.class);
    }

    public List<LogsBean> getLog_list() {
        return log_list;
    }

    public void setLog_list(List<LogsBean> log_list) {
        this.log_list = log_list;
    }

    /**
     * This is a static nested class, so Gson can create entries without an enclosing CoolTouchLog.
     * Unlike the devices in CoolTouch, it does not implement Serializable.
     */
    public static class LogsBean {

        public static LogsBean objectFromData(String str) {

            return new Gson().fromJson(str, LogsBean.class);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAt() {
            return at;
        }

        public void setAt(String at) {
            this.at = at;
        }

        public String getCustom_image() {
            return custom_image;
        }

        public void setCustom_image(String custom_image) {
            this.custom_image = custom_image;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_image() {
            return device_image;
        }

        public void setDevice_image(String device_image) {
            this.device_image = device_image;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        /**
         * The field names double as JSON keys, so they must keep the payload's exact spelling. An
         * absent key leaves its field null.
         */
        private String id;
        private String at;
        private String custom_image;
        private String description;
        private String device_id;
        private String device_image;
        private String device_name;
        private String type_id;


    }
}
