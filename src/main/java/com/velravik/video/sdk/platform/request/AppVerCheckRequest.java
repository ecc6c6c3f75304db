/*
 * Builds the AppVerCheck command, passing the command name and request id to BaseVideoRequest and
 * copying the client's id, type, OS details and version into the nested Body.
 */
package com.velravik.video.sdk.platform.request;

public class AppVerCheckRequest extends BaseVideoRequest {

  public Body body = new Body();

  private class Body {
    public String client_id;
    public int client_type;
    public String client_os_ver;
    public String client_vender;
    public String client_model;
    public int client_os_type;
    public int client_os_byte;
    public String client_ver;
    public int client_verid;
  }

  /**
   *
   * @param client_id 客户端帐号或appdid，选填
   * @param client_type  客户端类型
   * @param client_os_ver 手机系统版本号
   * @param client_vender 手机生产商
   * @param client_model  手机型号
   * @param client_os_type  操作系统类型
   */
  public AppVerCheckRequest(int request_id, String client_id, int client_type, String client_os_ver, String client_vender, String client_model, int client_os_type, int client_os_byte, String client_ver, int client_verid) {
    super("AppVerCheck", request_id);
    // Only client_id is normalised, from null to ""; client_os_ver, client_vender, client_model
    // and client_ver are stored even when null.
    if (client_id==null){
      client_id = "";
    }
    body.client_id = client_id;
    body.client_type = client_type;
    body.client_os_ver = client_os_ver;
    body.client_vender = client_vender;
    body.client_model = client_model;
    body.client_os_type = client_os_type;
    body.client_os_byte    = client_os_byte;
    body.client_ver = client_ver;
    body.client_verid = client_verid;
  }
}
