package com.zenlavex.homemate.core;

public class HostUrlBuilder {

    public static String buildHostUrl(String source,int cid, String country, String state,
                                      String city, String userName){
        state = state==null? "": state;
        country = country==null? "":country;
        city = city==null? "":city;
        userName = userName==null? "":userName;

        return "http://host.example/getHost?source=" + source + "&idc=" + cid + "&country=" + country +
                "&state="
                + state + "&city="
                + city + "&userName="
                + userName;
    }
}
