/*
 * Describes one default sub device. It holds a name, a main type, several int identifiers and a
 * list of note strings, and exposes them through public fields, getters and a toString.
 */
package com.gl;

import java.util.ArrayList;

/**
 * The class is final but its fields are public and mutable, so an instance stays a plain value
 * holder.
 */
public final class DefaultSubDeviceInfo {

    /**
     * sub device name
     */
    public String mName;

    /**
     * Sub Device Main Type
     */
    public DeviceMainType mMainType;

    /**
     * Sub Device Type
     */
    public int mSubType;

    /**
     * Sub Device ID
     */
    public int mSubId;

    /**
     * Sub Device Unique identification code
     */
    public int mUid;

    /**
     * Sub Device corresponding main device number
     */
    public int mMianDeviceIndex;

    /**
     * Sub Device FileID
     */
    public int mFileId;

    /**
     * Sub Device RoomID
     */
    public int mRoomId;

    /**
     * Sub Device notes
     */
    public ArrayList<String> mNotes;

    /**
     * Stores each argument without validation. A null name, type or notes list is kept as null.
     */
    public DefaultSubDeviceInfo(String name, DeviceMainType mainType, int subType, int subId, int uid, int mianDeviceIndex, int fileId, int roomId, ArrayList<String> notes) {
        this.mName = name;
        this.mMainType = mainType;
        this.mSubType = subType;
        this.mSubId = subId;
        this.mUid = uid;
        this.mMianDeviceIndex = mianDeviceIndex;
        this.mFileId = fileId;
        this.mRoomId = roomId;
        // Stores the caller's list itself, not a copy. Later changes to that list through either
        // reference show up in this object.
        this.mNotes = notes;
    }

    public String getName() {
        return mName;
    }

    public DeviceMainType getMainType() {
        return mMainType;
    }

    public int getSubType() {
        return mSubType;
    }

    public int getSubId() {
        return mSubId;
    }

    public int getUid() {
        return mUid;
    }

    public int getMianDeviceIndex() {
        return mMianDeviceIndex;
    }

    public int getFileId() {
        return mFileId;
    }

    public int getRoomId() {
        return mRoomId;
    }

    /**
     * Returns the stored list directly, so edits through the result change this object's notes.
     */
    public ArrayList<String> getNotes() {
        return mNotes;
    }

    @Override
    public String toString() {
        // The notes print through ArrayList.toString. For example, ["x", "y"] becomes "mNotes=[x,
        // y]", and a null list becomes "mNotes=null".
        return "DefaultSubDeviceInfo{" +
                "mName=" + mName +
                ",mMainType=" + mMainType +
                ",mSubType=" + mSubType +
                ",mSubId=" + mSubId +
                ",mUid=" + mUid +
                ",mMianDeviceIndex=" + mMianDeviceIndex +
                ",mFileId=" + mFileId +
                ",mRoomId=" + mRoomId +
                ",mNotes=" + mNotes +
                "}";
    }
}
