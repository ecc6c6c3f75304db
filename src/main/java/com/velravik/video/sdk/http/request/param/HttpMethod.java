package com.velravik.video.sdk.http.request.param;

public enum HttpMethod {
	Get, Post
}
