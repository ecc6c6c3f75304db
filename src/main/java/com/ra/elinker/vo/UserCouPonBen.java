/*
 * Models a response envelope: a String code and msg, an untyped rid, and one nested MapBean that
 * carries the coupon fields. Each value is set through a setter and read back unchanged.
 */
package com.ra.elinker.vo;

public class UserCouPonBen {
    /**
     * code is a String, so compare it with equals rather than ==.
     */
    private String code;
    private String msg;
    /**
     * rid is Object, so it holds whatever the source supplies (a number, text or null), and
     * callers must check its type before casting.
     */
    private Object rid;
    private MapBean map;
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

    public Object getRid() {
        return rid;
    }

    public void setRid(Object rid) {
        this.rid = rid;
    }

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * The class is static, so it can be created without an enclosing UserCouPonBen instance, which
     * lets a reflective deserializer build it on its own.
     */
    public static class MapBean {
        private String couponName;
        private String couponHorizion;
        private String couponStatus;
        private String couponUrl;
        private String couponImg;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponHorizion() {
            return couponHorizion;
        }

        public void setCouponHorizion(String couponHorizion) {
            this.couponHorizion = couponHorizion;
        }

        public String getCouponStatus() {
            return couponStatus;
        }

        public void setCouponStatus(String couponStatus) {
            this.couponStatus = couponStatus;
        }

        public String getCouponUrl() {
            return couponUrl;
        }

        public void setCouponUrl(String couponUrl) {
            this.couponUrl = couponUrl;
        }

        public String getCouponImg() {
            return couponImg;
        }

        public void setCouponImg(String couponImg) {
            this.couponImg = couponImg;
        }
    }
}
