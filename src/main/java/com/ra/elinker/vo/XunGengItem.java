/*
 * Maps a list response: code and msg describe the outcome, and data holds DataBean entries that
 * each combine point, building and area columns under their underscore names. Fields and accessors
 * keep those names, so a field-based mapper matches keys such as point_name only while the field
 * names stay unchanged. Nothing here validates or derives values; callers read the list and pick
 * the fields they need.
 */
package com.ra.elinker.vo;

import java.util.List;

/**
 * 巡更
 */

public class XunGengItem {

    /**
     * code is a String, so checks on it need equals; data is null, not empty, until it is set.
     */
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The class is static, so each entry can be built without an outer XunGengItem, which lets a
     * reflective deserializer create each list element on its own.
     */
    public static class DataBean {
        /**
         * The area_ and buildings_ fields are Object, so each may hold a number, text, null or a
         * nested structure depending on the source; check them with instanceof before casting.
         */
        private Object area_ctime;
        private Object buildings_unit_have;
        private Object area_databy;
        private Object buildings_id;
        private Object type_id;
        private Object area_id;
        private Object area_number;
        private Object buildings_databy;
        private Object buildings_ctime;
        private Object buildings_style;
        private Object buildings_area_id;
        private Object area_status;
        private Object area_name;
        private Object buildings_status;
        /**
         * The point_ fields are typed. The ints and point_ctime read 0 when their key is absent,
         * so a stored 0 cannot be told apart from a missing value.
         */
        private int point_id;
        private Object buildings_number;
        private String point_number;
        private int point_status;
        private String point_detail_address;
        /**
         * point_buildings_id and point_area_id are int, while buildings_id, area_id and
         * buildings_area_id are Object, so matching them needs an explicit conversion; for
         * example, Integer.valueOf(3).equals(3.0) is false.
         */
        private int point_buildings_id;
        private int point_area_id;
        private Object buildings_name;
        private String point_name;
        /**
         * point_ctime is long, so values above 2,147,483,647 fit where an int would overflow.
         */
        private long point_ctime;

        /**
         * Accessors keep the underscore names, such as getArea_name, so a bean-property mapper
         * derives the same names as the fields.
         */
        public Object getArea_name() {
            return area_name;
        }

        public void setArea_name(Object area_name) {
            this.area_name = area_name;
        }

        public Object getBuildings_area_id() {
            return buildings_area_id;
        }

        public void setBuildings_area_id(Object buildings_area_id) {
            this.buildings_area_id = buildings_area_id;
        }

        /**
         * Returns the primitive, so a missing id reads 0 rather than null.
         */
        public int getPoint_id() {
            return point_id;
        }

        public void setPoint_id(int point_id) {
            this.point_id = point_id;
        }

        public String getPoint_number() {
            return point_number;
        }

        public void setPoint_number(String point_number) {
            this.point_number = point_number;
        }

        public Object getBuildings_ctime() {
            return buildings_ctime;
        }

        public void setBuildings_ctime(Object buildings_ctime) {
            this.buildings_ctime = buildings_ctime;
        }

        public Object getBuildings_unit_have() {
            return buildings_unit_have;
        }

        public void setBuildings_unit_have(Object buildings_unit_have) {
            this.buildings_unit_have = buildings_unit_have;
        }

        public Object getBuildings_id() {
            return buildings_id;
        }

        public void setBuildings_id(Object buildings_id) {
            this.buildings_id = buildings_id;
        }

        public Object getBuildings_style() {
            return buildings_style;
        }

        public void setBuildings_style(Object buildings_style) {
            this.buildings_style = buildings_style;
        }

        public Object getType_id() {
            return type_id;
        }

        public void setType_id(Object type_id) {
            this.type_id = type_id;
        }

        public String getPoint_name() {
            return point_name;
        }

        public void setPoint_name(String point_name) {
            this.point_name = point_name;
        }

        public Object getArea_id() {
            return area_id;
        }

        public void setArea_id(Object area_id) {
            this.area_id = area_id;
        }

        public Object getArea_number() {
            return area_number;
        }

        public void setArea_number(Object area_number) {
            this.area_number = area_number;
        }

        /**
         * point_status is an int with no range check; any value from the source is stored as is.
         */
        public int getPoint_status() {
            return point_status;
        }

        public void setPoint_status(int point_status) {
            this.point_status = point_status;
        }

        public Object getArea_status() {
            return area_status;
        }

        public void setArea_status(Object area_status) {
            this.area_status = area_status;
        }

        public Object getBuildings_databy() {
            return buildings_databy;
        }

        public void setBuildings_databy(Object buildings_databy) {
            this.buildings_databy = buildings_databy;
        }

        /**
         * Returns the raw long as stored, with no time zone or unit applied here.
         */
        public long getPoint_ctime() {
            return point_ctime;
        }

        public void setPoint_ctime(long point_ctime) {
            this.point_ctime = point_ctime;
        }

        public String getPoint_detail_address() {
            return point_detail_address;
        }

        public void setPoint_detail_address(String point_detail_address) {
            this.point_detail_address = point_detail_address;
        }

        public int getPoint_area_id() {
            return point_area_id;
        }

        public void setPoint_area_id(int point_area_id) {
            this.point_area_id = point_area_id;
        }

        public Object getArea_ctime() {
            return area_ctime;
        }

        public void setArea_ctime(Object area_ctime) {
            this.area_ctime = area_ctime;
        }

        public int getPoint_buildings_id() {
            return point_buildings_id;
        }

        public void setPoint_buildings_id(int point_buildings_id) {
            this.point_buildings_id = point_buildings_id;
        }

        public Object getBuildings_status() {
            return buildings_status;
        }

        public void setBuildings_status(Object buildings_status) {
            this.buildings_status = buildings_status;
        }

        /**
         * buildings_name is Object, unlike the String point_name, so check its type or call
         * String.valueOf before using it as text; String.valueOf on a null Object returns "null".
         */
        public Object getBuildings_name() {
            return buildings_name;
        }

        public void setBuildings_name(Object buildings_name) {
            this.buildings_name = buildings_name;
        }

        public Object getArea_databy() {
            return area_databy;
        }

        public void setArea_databy(Object area_databy) {
            this.area_databy = area_databy;
        }

        public Object getBuildings_number() {
            return buildings_number;
        }

        public void setBuildings_number(Object buildings_number) {
            this.buildings_number = buildings_number;
        }
    }
}
