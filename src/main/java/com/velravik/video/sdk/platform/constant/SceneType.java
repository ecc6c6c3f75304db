/*
 * Numbers the scene modes: three fixed scenes coded 1 to 3, then ten custom slots coded 4 to 13.
 * getNum and getSceneType convert in each direction.
 */
package com.velravik.video.sdk.platform.constant;

public enum SceneType {
  AT_HOME(1),
  LEAVE_HOME(2),
  SLEEP(3),
  /**
   * Custom slot numbers sit three below their codes, so CUSTOM_01 is 4 and CUSTOM_10 is 13. Code
   * that computes a slot from a code must subtract 3.
   */
  CUSTOM_01(4),
  CUSTOM_02(5),
  CUSTOM_03(6),
  CUSTOM_04(7),
  CUSTOM_05(8),
  CUSTOM_06(9),
  CUSTOM_07(10),
  CUSTOM_08(11),
  CUSTOM_09(12),
  CUSTOM_10(13),
  ;
  private int num;

  SceneType(int num) {
    this.num = num;
  }

  public int getNum() {
    return num;
  }

  /**
   * Only codes 1 to 13 resolve. A code of 0, 14 or any negative value returns null.
   */
  public static SceneType getSceneType(int type) {
    if (AT_HOME.num == type) {
      return AT_HOME;
    } else if (LEAVE_HOME.num == type) {
      return LEAVE_HOME;
    } else if (SLEEP.num == type) {
      return SLEEP;
    } else if (CUSTOM_01.num == type) {
      return CUSTOM_01;
    } else if (CUSTOM_02.num == type) {
      return CUSTOM_02;
    } else if (CUSTOM_03.num == type) {
      return CUSTOM_03;
    } else if (CUSTOM_04.num == type) {
      return CUSTOM_04;
    } else if (CUSTOM_05.num == type) {
      return CUSTOM_05;
    } else if (CUSTOM_06.num == type) {
      return CUSTOM_06;
    } else if (CUSTOM_07.num == type) {
      return CUSTOM_07;
    } else if (CUSTOM_08.num == type) {
      return CUSTOM_08;
    } else if (CUSTOM_09.num == type) {
      return CUSTOM_09;
    } else if (CUSTOM_10.num == type) {
      return CUSTOM_10;
    }
    return null;
  }


}
