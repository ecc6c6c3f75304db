package com.ra.elinker.fragment;

/** The smart-home tab's scene page: the scenes, each started by a tap. */
public class SenceFragment extends SmartHomeSceneFragment {
}
