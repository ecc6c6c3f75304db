/*
 * Mutable holder for the selected remote's key data: library IrKey entries as a list and an
 * Integer-keyed map, learned KKIr keys in the same two forms, and the hasNumber flag. The setters
 * store the given references and the getters return the same objects, so callers share and may
 * change the same lists and maps. Each collection stays null until it is set, and hasNumber starts
 * false.
 */
package com.zenlavex.homemate.data;

import com.kookong.app.data.IrData.IrKey;
import com.zenlavex.homemate.bo.KKIr;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 当前选择的遥控器的相关参数
 * 
 */
public class AlloneData {

    /******************** 500数据 ******************/
    private List<IrKey> irKeys;

    /**
     * Learned-key counterparts of irKeys and keyHashMap, holding KKIr entries instead of IrKey.
     */
    private HashMap<Integer, KKIr> keyLearnHashMap;
    private List<KKIr> irLearnKeys;
    /**
     * 500.
     */
    private HashMap<Integer, IrKey> keyHashMap;
    /**
     * 是否是带数字键的500数据
     */

    private boolean hasNumber = false;

    public List<IrKey> getIrKeys() {
        return irKeys;
    }

    public List<KKIr> getIrLearnKeys() {
        return irLearnKeys;
    }

    public HashMap<Integer, IrKey> getKeyHashMap() {
        return keyHashMap;
    }

    public HashMap<Integer, KKIr> getKeyLearnHashMap() {
        return keyLearnHashMap;
    }

    public boolean isHasNumber() {
        return hasNumber;
    }

    public void setHasNumber(boolean hasNumber) {
        this.hasNumber = hasNumber;
    }

    public void setIrKeys(List<IrKey> irKeys) {
        this.irKeys = irKeys;
    }

    public void setIrLearnKeys(List<KKIr> irLearnKeys) {
        this.irLearnKeys = irLearnKeys;
    }

    public void setKeyHashMap(HashMap<Integer, IrKey> keyHashMap) {
        this.keyHashMap = keyHashMap;
    }

    public void setKeyLearnHashMap(HashMap<Integer, KKIr> keyLearnHashMap) {
        this.keyLearnHashMap = keyLearnHashMap;

    }
}
