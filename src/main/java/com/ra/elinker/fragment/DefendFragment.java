package com.ra.elinker.fragment;

/** The smart-home tab's security page: the alarms of the user's cell. */
public class DefendFragment extends SmartHomeSecurityFragment {
}
