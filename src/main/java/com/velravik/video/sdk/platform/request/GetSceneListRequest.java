/*
 * Builds the "GetSceneList" request, whose body is an empty string rather than an object.
 */
package com.velravik.video.sdk.platform.request;

public class GetSceneListRequest extends BaseVideoRequest {

	public String body = "";

	public GetSceneListRequest(int requestId) {
		super("GetSceneList", requestId);
	}

}
