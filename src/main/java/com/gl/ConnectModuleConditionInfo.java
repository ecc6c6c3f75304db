/*
 * Holds eight SwitchActionType values, a through h, as one record. ConditionHandle converts this
 * record to a String and back again.
 */
package com.gl;

/**
 * All eight fields are public and mutable, and the getters return them without copying or checks.
 */
public final class ConnectModuleConditionInfo {

    public SwitchActionType mA;

    public SwitchActionType mB;

    public SwitchActionType mC;

    public SwitchActionType mD;

    public SwitchActionType mE;

    public SwitchActionType mF;

    public SwitchActionType mG;

    public SwitchActionType mH;

    /**
     * Arguments map to fields by position, a to mA through h to mH. Passing them out of order
     * silently swaps slots.
     */
    public ConnectModuleConditionInfo(SwitchActionType a, SwitchActionType b, SwitchActionType c, SwitchActionType d, SwitchActionType e, SwitchActionType f, SwitchActionType g, SwitchActionType h) {
        this.mA = a;
        this.mB = b;
        this.mC = c;
        this.mD = d;
        this.mE = e;
        this.mF = f;
        this.mG = g;
        this.mH = h;
    }

    public SwitchActionType getA() {
        return mA;
    }

    public SwitchActionType getB() {
        return mB;
    }

    public SwitchActionType getC() {
        return mC;
    }

    public SwitchActionType getD() {
        return mD;
    }

    public SwitchActionType getE() {
        return mE;
    }

    public SwitchActionType getF() {
        return mF;
    }

    public SwitchActionType getG() {
        return mG;
    }

    public SwitchActionType getH() {
        return mH;
    }

    @Override
    public String toString() {
        // Null slots print as "null", for example "ConnectModuleConditionInfo{mA=null,...}".
        return "ConnectModuleConditionInfo{" +
                "mA=" + mA +
                ",mB=" + mB +
                ",mC=" + mC +
                ",mD=" + mD +
                ",mE=" + mE +
                ",mF=" + mF +
                ",mG=" + mG +
                ",mH=" + mH +
                "}";
    }
}
