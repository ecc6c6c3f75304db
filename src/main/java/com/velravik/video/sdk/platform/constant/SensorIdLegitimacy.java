/*
 * Maps the sensor id status code to LEGAL (0) or ILLEGAL (1).
 */
package com.velravik.video.sdk.platform.constant;

public enum SensorIdLegitimacy {
  /**
   * 合法，已入库
   */
  LEGAL(0),
  /**
   * 不合法，未入库
   */
  ILLEGAL(1)

  ;

  private int num;

  SensorIdLegitimacy(int num) {
    this.num = num;
  }

  public int getNum() {
    return num;
  }

  /**
   * Any code other than 1 resolves to LEGAL, including unknown values such as 2 or -1.
   */
  public static SensorIdLegitimacy getSensorIdLegitimacy(int num) {
    if (num == LEGAL.num) {
      return LEGAL;
    } else if (num == ILLEGAL.num) {
      return ILLEGAL;
    } else {
      return LEGAL;
    }
  }
}
