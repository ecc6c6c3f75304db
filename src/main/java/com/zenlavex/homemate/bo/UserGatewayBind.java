/*
 * Holds a bind record that ties a user id and user type to a family id, together with a location
 * given as longitude, latotide, country, city and state. Every location value is a String,
 * coordinates included, so any numeric parsing is left to callers. All fields are read and written
 * only through plain getters and setters.
 */
package com.zenlavex.homemate.bo;

public class UserGatewayBind extends BaseBo {

    private String bindId;
    private String userId;
    private int userType;
    private String familyId;
    private String longitude;
    private String latotide;
    private String country;
    private String city;
    private String state;

    public String getBindId() {
        return bindId;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getLatotide() {
        return latotide;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setLatotide(String latotide) {
        this.latotide = latotide;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while the int userType is not, and BaseBo's
        // own toString follows the closing brace.
        return "UserGatewayBind{bindId='" + bindId
                + "', userId='" + userId + "', userType="
                + userType + ", familyId='" + familyId
                + "', longitude='" + longitude + "', latotide='" + latotide
                + "', country='" + country + "', city='" + city
                + "', state='" + state + "'} " + super.toString();
    }

}
