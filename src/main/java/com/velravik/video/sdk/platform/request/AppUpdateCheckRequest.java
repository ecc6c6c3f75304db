/*
 * Builds the AppUpdateCheck command: the constructor passes the command name and request id to the
 * base class, then copies every argument into the nested Body, which holds the version name and
 * code, patch versions, current_apk_md5, update time and the terminal fields.
 */
package com.velravik.video.sdk.platform.request;

public class AppUpdateCheckRequest extends BaseVideoRequest {

  public Body body = new Body();

  /**
   * Body is private, so only this class can reach its fields, and only the constructor writes
   * them.
   */
  private class Body{
    public String version_name;
    public int version_code;
    public String client_id;
    public int client_type;
    public int[] patch_versions;
    public int channel_code;
    public String current_apk_md5;
    public long update_time;
    public String terminal_did;
    public String terminal_vender;
    public String terminal_model;
    public String terminal_os_byte;
    public String terminal_os_ver;
  }

  public AppUpdateCheckRequest(int request_id, String version_name, int version_code, String client_id, int client_type, int[] patch_versions, int channel_code, String current_apk_md5, long update_time, String terminal_did, String terminal_vender, String terminal_model, String terminal_os_byte, String terminal_os_ver) {
    super("AppUpdateCheck", request_id);
    // A null client_id becomes "" so that field is never sent as null; the other strings and the
    // patch_versions array are stored as given, null included.
    if (client_id==null){
      client_id = "";
    }
    body.version_name = version_name;
    body.version_code = version_code;
    body.client_id = client_id;
    body.client_type = client_type;
    body.patch_versions = patch_versions;
    body.channel_code = channel_code;
    body.current_apk_md5 = current_apk_md5;
    body.update_time = update_time;
    body.terminal_did = terminal_did;
    body.terminal_vender = terminal_vender;
    body.terminal_model = terminal_model;
    body.terminal_os_byte = terminal_os_byte;
    body.terminal_os_ver = terminal_os_ver;
  }
}
