package com.velravik.video.sdk.platform.entity.v4;

public class ProductConfig {
}
