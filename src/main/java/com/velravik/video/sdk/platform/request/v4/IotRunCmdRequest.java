/*
 * Builds an "IotRunCmd" request for a device command, storing the int, double and string argument
 * lists by reference and Base64-encoding each byte array into a new string list.
 */
package com.velravik.video.sdk.platform.request.v4;

import android.util.Base64;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class IotRunCmdRequest extends V4BaseRequest {
	private Body body = new Body();

	public IotRunCmdRequest(int request_id, String device_id, String cmd_id, String sub_dev_id, List<Integer> arg_int32, List<Double> arg_double, List<String> arg_string, List<byte[]> arg) {
		super("IotRunCmd", request_id);
		body.device_id = device_id;
		body.cmd_id = cmd_id;
		body.sub_dev_id = sub_dev_id;
		body.arg_int32 = arg_int32;
		body.arg_double = arg_double;
		body.arg_string = arg_string;
		List<String> argStringList = new ArrayList<>();
		// A null or empty arg yields an empty arg_byte list, never null.
		if (arg != null && !arg.isEmpty()) {
			for (byte[] argByte : arg) {
				// Base64.DEFAULT adds line breaks, so the bytes {1,2,3} encode as "AQID\n"; the
				// entries keep arg's order.
				argStringList.add(Base64.encodeToString(argByte,Base64.DEFAULT));
			}
		}
		body.arg_byte = argStringList;

	}

	public class Body {
		String device_id;
		String cmd_id;
		String sub_dev_id;
		List<String> arg_byte;
		List<Integer> arg_int32;
		List<Double> arg_double;
		List<String> arg_string;
	}
}
