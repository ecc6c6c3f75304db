/*
 * Builds the host-lookup query URL from a source tag, a cid, the user's location and the user
 * name.
 */
package com.zenlavex.homemate.core;

import android.net.Uri;

public class HostUrlBuilder {

    public static String buildHostUrl(String source,int cid, String country, String state,
                                      String city, String userName){
        // Null text fields become empty strings, so each parameter is still sent, with an empty
        // value.
        state = state==null? "": state;
        country = country==null? "":country;
        city = city==null? "":city;
        userName = userName==null? "":userName;

        // Only country, state, city and userName go through Uri.encode, so New York is sent as
        // New%20York; source goes in as given, and cid as a decimal number.
        return "http://host.example/getHost?source=" + source + "&idc=" + cid + "&country=" + Uri.encode(country) +
                "&state="
                + Uri.encode(state) + "&city="
                + Uri.encode(city) + "&userName="
                + Uri.encode(userName);
    }
}
