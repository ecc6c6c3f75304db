package com.velravik.video.sdk.cloud.storage.entity;

public class UserDeviceRecord {
}
