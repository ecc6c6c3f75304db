package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Family;

import java.util.List;

/**
 * The outcome of searching families in the LAN.
 */
public interface OnSearchFamilyListener {
    void onSearchedFamilies(List<Family> families);

    void onSearchFail(int result);
}
