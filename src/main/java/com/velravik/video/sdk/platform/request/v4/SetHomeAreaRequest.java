/*
 * Builds a "SetHomeArea" request whose Body holds the home guid, the area guid and the area name,
 * all stored unchanged.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetHomeAreaRequest  extends V4BaseRequest{
	public Body body = new Body();
	public SetHomeAreaRequest(int request_id,String home_guid,String area_guid,String area_name) {
		super("SetHomeArea", request_id);
		body.home_guid = home_guid;
		body.area_guid = area_guid;
		body.area_name = area_name;
	}
	public class Body{
		public String home_guid;
		public String area_guid;
		public String area_name;
	}
}
