package com.ra.oss;

/**
 * Event names posted on the EventBus between the face screens.
 */
public class EventFlag {
    /** A face was collected and registered: the face list reloads. */
    public static final String FACE_ADD_SUCCESS = "FACE_ADD_SUCCESS";
}
