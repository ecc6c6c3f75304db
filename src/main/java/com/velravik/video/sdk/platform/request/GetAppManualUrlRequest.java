/*
 * Builds the GetAppManualUrl command with fixed paging of page 1 and size 1, filling the body from
 * the app type, the given version, the Velravik manufacture code and API type, and the default
 * language.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;

import java.util.Locale;

public class GetAppManualUrlRequest extends BaseVideoRequest {

  private Body body = new Body();
  /**
   * @param reqId 请求Id
   * @param appType 应用分类
   * @param appVer 软件版本
   */
  public GetAppManualUrlRequest(int reqId, AppType appType, String appVer) {
    super("GetAppManualUrl", reqId, 1, 1);
    body.core_code = Velravik.getManufactureCode();
    body.app_type = appType.getNum();
    body.app_core = Velravik.getApiType().getNum();
    body.app_version = appVer;
    // Locale.getLanguage() returns only the language code, such as "en", without any country part.
    body.app_lang = Locale.getDefault().getLanguage();
  }

  class Body {
    /**
     * 核心代号
     */
    int app_core;
    /**
     * 语言
     */
    String app_lang;
    /**
     * 软件版本
     */
    String app_version;
    /**
     * 应用分类
     */
    int app_type;
    /**
     * 厂商code
     */
    String core_code;
  }
}
