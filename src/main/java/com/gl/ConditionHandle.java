/*
 * Converts condition settings to and from strings through a native object. Callers hold a
 * ConditionHandle, and in this file its one subclass, CppProxy, keeps the native handle. CppProxy
 * forwards every call to a matching private native method, with that handle as the first argument,
 * and returns the result unchanged. Many methods come in pairs. One kind builds a String from
 * plain values or from an info object such as SwitchCtrlInfo, PlugConditionInfo or
 * ConnectModuleConditionInfo. The other kind takes a String and returns a byte, int, boolean or
 * info object.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every method is abstract, so each instance comes from a subclass. The only subclass here is
 * CppProxy, which can only be built through its private constructor.
 */
public abstract class ConditionHandle {

    /**
     * CppProxy keeps no Java field for the observer, so this call is the only point where the
     * observer reaches the native object.
     */
    public abstract void init(ConditionHandleObserver observer);

    /**
     * Both arguments are forwarded in the same order, even though the proxy names them value and
     * bigger. The returned String depends on the native side alone.
     */
    public abstract String getTempHumValueString(byte currentSensorModuleType, boolean isTemp);

    /**
     * This method and getTempHumBigger each take a single String, so one String can be passed to
     * both to get a byte and a boolean from it.
     */
    public abstract byte getTempHumValue(String strTempHum);

    public abstract boolean getTempHumBigger(String strTempHum);

    /**
     * This is the only String builder with no arguments, so its result depends on nothing the Java
     * caller passes in.
     */
    public abstract String getGasPM25ValueString();

    public abstract String getDoorMotionValueString(boolean isDoor);

    public abstract boolean getDoorMotionState(String strMotionDoor);

    public abstract String getMacroBoradValueString(byte currentSensorModuleType);

    public abstract byte getMacroBoradRoad(String strMacroBorad);

    public abstract String getLocationValueString(byte currentSensorModuleType, boolean isOut);

    public abstract byte getLocationType(String strIsOut);

    public abstract boolean getLocationEvent(String strLocation);

    /**
     * getFBSConditionInfo has the reverse signature (String to SwitchCtrlInfo), so the two can be
     * used to round-trip a SwitchCtrlInfo through a String.
     */
    public abstract String getFBSConditionValue(SwitchCtrlInfo switchCtrlInfo);

    public abstract SwitchCtrlInfo getFBSConditionInfo(String fbsConditionStr);

    /**
     * Like the FBS pair, this method and getWiFiSocketConditionInfo convert PlugConditionInfo to a
     * String and a String to PlugConditionInfo.
     */
    public abstract String getWiFiSocketConditionValue(PlugConditionInfo plugConditionInfo);

    public abstract PlugConditionInfo getWiFiSocketConditionInfo(String WifiSocketConditionStr);

    /**
     * This is the only builder here that takes an int. getIlluminanceValue returns an int, so the
     * value range stays int on both sides.
     */
    public abstract String getIlluminanceValueString(int type, boolean isBigger);

    public abstract int getIlluminanceValue(String strIlluminance);

    public abstract boolean getIlluminanceBigger(String strIlluminance);

    /**
     * Pairs with getConnectModuleInfo. A ConnectModuleConditionInfo with its eight
     * SwitchActionType slots goes in, and the same type comes back out of a String.
     */
    public abstract String getConnectModuleValue(ConnectModuleConditionInfo connectModuleInfo);

    public abstract ConnectModuleConditionInfo getConnectModuleInfo(String strConnectModuleCondition);

    /**
     * Holds the native handle and a destroyed flag. The flag is shared by _djinni_private_destroy
     * and finalize, so the native object is released at most once, whichever of the two runs
     * first.
     */
    private static final class CppProxy extends ConditionHandle {
        /**
         * The address of the native object. It is final, so a proxy is tied to one native object
         * for its whole life.
         */
        private final long nativeRef;
        /**
         * Starts false and can only move to true. The atomic flag lets concurrent destroy calls
         * agree on a single caller that frees the native object.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private CppProxy(long nativeRef) {
            // A zero handle cannot name a native object, so construction fails with a
            // RuntimeException. As a result, no proxy ever holds zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }
        public void _djinni_private_destroy() {
            // getAndSet returns the old value. The first caller sees false and frees the native
            // object; every later caller sees true and skips. Example: an explicit destroy
            // followed by finalization calls nativeDestroy exactly once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Called by the garbage collector before reclaiming the proxy. Because destroy is
         * idempotent, finalizing after an explicit destroy is harmless, and super.finalize still
         * runs afterwards.
         */
        protected void finalize() throws Throwable { _djinni_private_destroy(); super.finalize(); }
        @Override
        public void init(ConditionHandleObserver observer) { native_init(this.nativeRef, observer); }
        private native void native_init(long nativeRef, ConditionHandleObserver observer);

        @Override
        public String getTempHumValueString(byte value, boolean bigger) {
            // Forwards the byte and boolean unchanged. The byte is signed, so a caller passing
            // (byte) 200 sends -56.
            return native_getTempHumValueString(this.nativeRef, value, bigger); }
        private native String native_getTempHumValueString(long nativeRef, byte value, boolean bigger);

        @Override
        public byte getTempHumValue(String str) {
            return native_getTempHumValue(this.nativeRef, str); }
        private native byte native_getTempHumValue(long nativeRef, String str);

        @Override
        public boolean getTempHumBigger(String str) {
            return native_getTempHumBigger(this.nativeRef, str); }
        private native boolean native_getTempHumBigger(long nativeRef, String str);

        @Override
        public String getGasPM25ValueString() {
            return native_getGasPM25ValueString(this.nativeRef);
        }
        private native String native_getGasPM25ValueString(long nativeRef);

        @Override
        public String getDoorMotionValueString(boolean state) {
            return native_getDoorMotionValueString(this.nativeRef, state);
        }
        private native String native_getDoorMotionValueString(long nativeRef, boolean state);

        @Override
        public boolean getDoorMotionState(String str) {
            return native_getDoorMotionState(this.nativeRef, str);
        }
        private native boolean native_getDoorMotionState(long nativeRef, String str);

        @Override
        public String getMacroBoradValueString(byte road) {
            return native_getMacroBoradValueString(this.nativeRef, road);
        }
        private native String native_getMacroBoradValueString(long nativeRef, byte road);

        @Override
        public byte getMacroBoradRoad(String str) {
            return native_getMacroBoradRoad(this.nativeRef, str);
        }
        private native byte native_getMacroBoradRoad(long nativeRef, String str);

        @Override
        public String getLocationValueString(byte currentSensorModuleType, boolean isOut) {
            return native_getLocationValueString(this.nativeRef, currentSensorModuleType, isOut);
        }
        private native String native_getLocationValueString(long nativeRef, byte currentSensorModuleType, boolean isOut);

        @Override
        public byte getLocationType(String strIsOut) {
            return native_getLocationType(this.nativeRef, strIsOut);
        }
        private native byte native_getLocationType(long nativeRef, String strIsOut);

        @Override
        public boolean getLocationEvent(String strLocation) {
            return native_getLocationEvent(this.nativeRef, strLocation);
        }
        private native boolean native_getLocationEvent(long nativeRef, String strLocation);

        @Override
        public String getFBSConditionValue(SwitchCtrlInfo switchCtrlInfo) {
            // The info object is passed as a reference, and any conversion of its fields happens
            // inside the native method.
            return native_getFBSConditionValue(this.nativeRef, switchCtrlInfo);
        }
        private native String native_getFBSConditionValue(long nativeRef, SwitchCtrlInfo switchCtrlInfo);

        @Override
        public SwitchCtrlInfo getFBSConditionInfo(String value) {
            // The returned SwitchCtrlInfo comes straight from the native method. This wrapper adds
            // no null check or copy.
            return native_getFBSConditionInfo(this.nativeRef, value);
        }
        private native SwitchCtrlInfo native_getFBSConditionInfo(long nativeRef, String value);

        @Override
        public String getWiFiSocketConditionValue(PlugConditionInfo plugConditionInfo) {
            return native_getWiFiSocketConditionValue(this.nativeRef, plugConditionInfo);
        }
        private native String native_getWiFiSocketConditionValue(long nativeRef, PlugConditionInfo plugConditionInfo);

        @Override
        public PlugConditionInfo getWiFiSocketConditionInfo(String value) {
            return native_getWiFiSocketConditionInfo(this.nativeRef, value);
        }
        private native PlugConditionInfo native_getWiFiSocketConditionInfo(long nativeRef, String value);

        @Override
        public String getIlluminanceValueString(int value, boolean bigger) {
            return native_getIlluminanceValueString(this.nativeRef, value, bigger);
        }
        private native String native_getIlluminanceValueString(long nativeRef, int value, boolean bigger);

        @Override
        public int getIlluminanceValue(String str) {
            return native_getIlluminanceValue(this.nativeRef, str);
        }
        private native int native_getIlluminanceValue(long nativeRef, String str);

        @Override
        public boolean getIlluminanceBigger(String str) {
            return native_getIlluminanceBigger(this.nativeRef, str);
        }
        private native boolean native_getIlluminanceBigger(long nativeRef, String str);

        @Override
        public String getConnectModuleValue(ConnectModuleConditionInfo connectModuleInfo) {
            return native_getConnectModuleValue(this.nativeRef, connectModuleInfo);
        }
        private native String native_getConnectModuleValue(long nativeRef, ConnectModuleConditionInfo connectModuleInfo);

        @Override
        public ConnectModuleConditionInfo getConnectModuleInfo(String strConnectModuleCondition) {
            return native_getConnectModuleInfo(this.nativeRef, strConnectModuleCondition);
        }
        private native ConnectModuleConditionInfo native_getConnectModuleInfo(long nativeRef, String strConnectModuleCondition);

        /**
         * Private and called only from _djinni_private_destroy, so it always runs behind the
         * destroyed flag.
         */
        private native void nativeDestroy(long nativeRef);

    }
}
