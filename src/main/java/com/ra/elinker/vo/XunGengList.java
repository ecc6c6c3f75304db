/*
 * Holds the parsed form of a JSON reply that carries a result code, a message and a list of task
 * records, and each record may nest a list of patrol points. Gson fills the fields by reflection,
 * so under its default naming each field name is also the JSON key it reads. The one
 * @SerializedName maps a capitalised key onto a lower-case field. The outer object owns the list
 * of DataBean records, and each DataBean owns its own list of PatrolPointListBean entries.
 */
package com.ra.elinker.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope of the reply. A key absent from the JSON leaves its reference field null.
 * Because code is held as a String, any check of it must compare text, not numbers.
 */
public class XunGengList {

    private String code;
    private String msg;
    /**
     * Null when the reply has no data key, but an empty list when the key holds an empty JSON
     * array, so code reading it must handle both cases.
     */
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
     * One task record. Its int and long fields default to 0 when their key is missing, so a
     * missing value cannot be told apart from a real 0.
     */
    public static class DataBean {

        private String task_name;
        private String task_code;
        /**
         * The time fields are long, which lets them hold whole numbers wider than int. The class
         * applies no unit or time zone to them.
         */
        private long task_begin_time;
        private int task_initiator;
        private int task_person_in_charge;
        private int task_id;
        private long task_ctime;
        /**
         * The point_* fields at this level are declared Object, so they accept any JSON type. Gson
         * stores a number as a Double, a string as a String, an object as a map and JSON null as
         * null, so reading one needs a type check before any cast.
         */
        private Object point_name;
        /**
         * Unlike the numeric task fields, task_point_id is kept as a String, so nothing here
         * parses it as a number.
         */
        private String task_point_id;
        private Object point_id;
        private Object point_status;
        private Object point_ctime;
        private int community_id;
        private Object point_detail_address;
        private int task_member;
        private long task_end_time;
        private Object point_area_id;
        private Object point_buildings_id;
        private Object point_number;
        private int task_status;
        private int task_patrol_id;
        /**
         * The JSON key begins with a capital P. Without this annotation Gson would look for the
         * key patrol_point_list, find nothing and leave the list null.
         */
        @SerializedName("Patrol_point_list")
        private List<PatrolPointListBean> patrol_point_list;

        public String getTask_name() {
            return task_name;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        /**
         * Returns the stored list itself, so changes made through it also change this record.
         */
        public List<PatrolPointListBean> getPatrol_point_list() {
            return patrol_point_list;
        }

        public void setPatrol_point_list(List<PatrolPointListBean> patrol_point_list) {
            this.patrol_point_list = patrol_point_list;
        }

        public int getTask_patrol_id() {
            return task_patrol_id;
        }

        public void setTask_patrol_id(int task_patrol_id) {
            this.task_patrol_id = task_patrol_id;
        }

        public int getTask_status() {
            return task_status;
        }

        public void setTask_status(int task_status) {
            this.task_status = task_status;
        }

        public Object getPoint_id() {
            return point_id;
        }

        public void setPoint_id(Object point_id) {
            this.point_id = point_id;
        }

        public Object getPoint_number() {
            return point_number;
        }

        public void setPoint_number(Object point_number) {
            this.point_number = point_number;
        }

        public String getTask_code() {
            return task_code;
        }

        public void setTask_code(String task_code) {
            this.task_code = task_code;
        }


        public long getTask_begin_time() {
            return task_begin_time;
        }

        public void setTask_begin_time(long task_begin_time) {
            this.task_begin_time = task_begin_time;
        }

        public int getTask_initiator() {
            return task_initiator;
        }

        public void setTask_initiator(int task_initiator) {
            this.task_initiator = task_initiator;
        }

        public int getTask_person_in_charge() {
            return task_person_in_charge;
        }

        public void setTask_person_in_charge(int task_person_in_charge) {
            this.task_person_in_charge = task_person_in_charge;
        }

        public int getTask_id() {
            return task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public long getTask_ctime() {
            return task_ctime;
        }

        public void setTask_ctime(long task_ctime) {
            this.task_ctime = task_ctime;
        }

        public Object getPoint_name() {
            return point_name;
        }

        public void setPoint_name(Object point_name) {
            this.point_name = point_name;
        }

        public String getTask_point_id() {
            return task_point_id;
        }

        public void setTask_point_id(String task_point_id) {
            this.task_point_id = task_point_id;
        }

        public Object getPoint_status() {
            return point_status;
        }

        public void setPoint_status(Object point_status) {
            this.point_status = point_status;
        }

        public Object getPoint_ctime() {
            return point_ctime;
        }

        public void setPoint_ctime(Object point_ctime) {
            this.point_ctime = point_ctime;
        }

        public int getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(int community_id) {
            this.community_id = community_id;
        }

        public Object getPoint_detail_address() {
            return point_detail_address;
        }

        public void setPoint_detail_address(Object point_detail_address) {
            this.point_detail_address = point_detail_address;
        }

        public int getTask_member() {
            return task_member;
        }

        public void setTask_member(int task_member) {
            this.task_member = task_member;
        }

        public long getTask_end_time() {
            return task_end_time;
        }

        public void setTask_end_time(long task_end_time) {
            this.task_end_time = task_end_time;
        }

        public Object getPoint_area_id() {
            return point_area_id;
        }

        public void setPoint_area_id(Object point_area_id) {
            this.point_area_id = point_area_id;
        }

        public Object getPoint_buildings_id() {
            return point_buildings_id;
        }

        public void setPoint_buildings_id(Object point_buildings_id) {
            this.point_buildings_id = point_buildings_id;
        }

        /**
         * One patrol point nested in a task. Unlike the Object point_* fields of DataBean, these
         * fields have concrete types. A value that cannot be converted, such as non-numeric text
         * in point_id, makes Gson fail the whole parse instead of storing it.
         */
        public static class PatrolPointListBean {

            private long point_ctime;
            private int point_id;
            /**
             * point_number is text even though point_id is an int. A number given as text,
             * including one with leading zeros, keeps its exact form.
             */
            private String point_number;
            private String point_detail_address;
            private int point_area_id;
            private int point_buildings_id;
            private String point_name;
            /**
             * Both status values are plain ints, and this class gives them no meaning. A missing
             * key reads as 0.
             */
            private int point_status;
            private int feedback_status;

            public long getPoint_ctime() {
                return point_ctime;
            }

            public void setPoint_ctime(long point_ctime) {
                this.point_ctime = point_ctime;
            }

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

            public int getPoint_buildings_id() {
                return point_buildings_id;
            }

            public void setPoint_buildings_id(int point_buildings_id) {
                this.point_buildings_id = point_buildings_id;
            }

            public String getPoint_name() {
                return point_name;
            }

            public void setPoint_name(String point_name) {
                this.point_name = point_name;
            }

            public int getPoint_status() {
                return point_status;
            }

            public void setPoint_status(int point_status) {
                this.point_status = point_status;
            }

            public int getFeedback_status() {
                return feedback_status;
            }

            public void setFeedback_status(int feedback_status) {
                this.feedback_status = feedback_status;
            }
        }
    }
}
