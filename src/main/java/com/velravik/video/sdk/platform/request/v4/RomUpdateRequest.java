/*
 * Builds a "RomUpdate" request for one device, giving whether to update the wifi ROM and the ROM,
 * and the version for each.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class RomUpdateRequest extends V4BaseRequest {
	public Body body = new Body();

	public RomUpdateRequest(int request_id, String device_id, boolean update_wifi, String wifi_rom_version, boolean update_rom, String rom_version) {
		super("RomUpdate", request_id);
		body.device_id = device_id;
		// The boolean flags become ints, with true stored as 1 and false as 0.
		body.update_wifi = update_wifi ? 1 : 0;
		// Appending through StringBuilder turns a null version into the text "null".
		body.wifi_rom_version = new StringBuilder().append(wifi_rom_version).toString();
		body.update_rom = update_rom ? 1 : 0;
		body.rom_version = new StringBuilder().append(rom_version).toString();
	}

	public class Body {
		String device_id;
		int update_wifi;
		String wifi_rom_version;
		int update_rom;
		String rom_version;
	}
}
