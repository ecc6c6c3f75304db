package com.welvetec;

/**
 * SIM卡信息回调
 * @param simOperator 运营商代码（MCC+MNC），卡未就绪时为空串
 * @param simSlot     卡槽，0 或 1
 * @param isDouble    是否双卡
 */
public interface SimOperatorListener {

    void onSimOperator(String simOperator, int simSlot, boolean isDouble);
}
