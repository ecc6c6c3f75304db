/*
 * Carries a place's country, state and city names with latitude, longitude and an integer result
 * code, all set once by the constructor and never changed afterwards.
 */
package com.zenlavex.homemate.event;

public class LocationResultEvent {
    private String country;
    private String state;
    private String city;
    private double latitude;
    private double longitude;
    private int result;

    public LocationResultEvent(String country, String state, String city, double latitude, double longitude, int result) {
        this.country = country;
        this.state = state;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.result = result;
    }

    public String getCountry() {
        return country;
    }


    public String getState() {
        return state;
    }


    public String getCity() {
        return city;
    }


    /**
     * Lists every field, and is the only way latitude, longitude and result are exposed, since
     * those three have no getters.
     */
    @Override
    public String toString() {
        return "LocationResultEvent{" +
                "country='" + country + '\'' +
                ", state='" + state + '\'' +
                ", city='" + city + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", result=" + result +
                '}';
    }
}
