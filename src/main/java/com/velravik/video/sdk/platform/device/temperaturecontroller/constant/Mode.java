/*
 * Names the operating mode codes 1 to 5 and converts raw codes back to them.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum Mode {
  REFRIGETATION(1),//制冷模式
  HEATING(2),//制热模式
  DEHUMIDIFIERS(3),//除湿模式
  BLAST(4),//送风模式
  AUTO(5);//自动模式

  private int value;

  Mode(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Codes start at 1, so 0 returns null, as does anything above 5; for example, 5 gives AUTO and 6
   * gives null.
   */
  public static Mode getMode(int mode) {
    if (mode == REFRIGETATION.value) {
      return REFRIGETATION;
    } else if (mode == HEATING.value) {
      return HEATING;
    } else if (mode == DEHUMIDIFIERS.value) {
      return DEHUMIDIFIERS;
    } else if (mode == BLAST.value) {
      return BLAST;
    } else if (mode == AUTO.value) {
      return AUTO;
    }
    return null;
  }
}
