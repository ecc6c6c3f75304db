/*
 * Converts device settings to and from strings. Each encoder takes a typed value (a DB AC control
 * record, a curtain byte, a remote-control key, siren seconds, switch, panel, socket, light, bulb,
 * AC-management or MTS data) and returns a String, and a matching decoder takes a String and
 * returns the typed value. The public type is abstract, and its nested proxy implements every
 * method by forwarding the arguments unchanged to a native method, with the stored handle as the
 * first argument. init hands an observer to the native side. The proxy frees its native object at
 * most once, on explicit destroy or on finalization.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ActionHandle {

    /**
     * The proxy passes the observer straight to native code; the Java side keeps no reference of
     * its own.
     */
    public abstract void init(ActionHandleObserver observer);

    /**
     * Methods come in pairs: one takes a typed value and returns a String, the other takes a
     * String and returns that type. The pairs below follow the same shape.
     */
    public abstract String getDBACValueString(DbAcCtrlInfo ctrlInfo);

    public abstract DbAcCtrlInfo getDBACValue(String value);

    /**
     * Curtain state and remote-control keys travel as a single signed byte, so only -128 to 127
     * can be expressed.
     */
    public abstract String getCurtainValueString(byte state);

    public abstract byte getCurtainState(String value);

    public abstract String getRCValueString(byte key);

    public abstract byte getRCKey(String value);

    /**
     * Siren duration is a signed short, so values above 32767 seconds cannot be passed.
     */
    public abstract String getSirenValueString(short second);

    public abstract short getSirenSecond(String value);

    /**
     * Both feedback switches and WiFi sockets use SwitchCtrlInfo, but each has its own encoder and
     * decoder pair.
     */
    public abstract String getFeedbackSwicthActionValue(SwitchCtrlInfo ctrlInfo);

    public abstract SwitchCtrlInfo getFeedbackSwicthActionInfo(String value);

    public abstract String getAcPanelActionValue(AcPanelStateInfo stateInfo);

    public abstract AcPanelStateInfo getAcPanelActionInfo(String value);

    public abstract String getWiFiSocketActionValue(SwitchCtrlInfo ctrlInfo);

    public abstract SwitchCtrlInfo getWiFiSocketActionInfo(String value);

    public abstract String getLightSwitchActionValue(LightSwitchState state);

    public abstract LightSwitchState getLightSwitchActionInfo(String value);

    public abstract String getColorBulbActionValue(ColorBulbState state);

    public abstract ColorBulbState getColorBulbActionInfo(String value);

    public abstract String getAcManageActionValue(AcManageCtrlInfo ctrlInfo);

    public abstract AcManageCtrlInfo getAcManageActionInfo(String value);

    /**
     * An on/off flag and a list of road numbers go into one string. Two separate decoders take
     * such a string, one returning the list and one the flag.
     */
    public abstract String getMTSActionValue(boolean isOnOff, ArrayList<Integer> roadList);

    public abstract ArrayList<Integer> getMTSActionInfoRoadList(String value);

    public abstract boolean getMTSActionInfoIsOn(String value);

    /**
     * Only a single on/off flag is encoded here, and getManipulatorActionOnOff returns a boolean
     * from a string.
     */
    public abstract String getManipulatorActionValue(boolean isOnOff);

    public abstract boolean getManipulatorActionOnOff(String value);

    /**
     * Implements each abstract method by calling a private native method of the same signature
     * plus the handle. Its constructor is private, so other Java classes cannot create it with
     * ordinary calls.
     */
    private static final class CppProxy extends ActionHandle
    {
        /**
         * Opaque handle to the native object. It is final and set once, and each forwarded call
         * passes it as the first argument.
         */
        private final long nativeRef;
        /**
         * Records whether the native object has already been released. Being atomic lets an
         * explicit destroy and finalize run concurrently without freeing twice.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused up front, so no proxy exists holding a zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long _nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet returns the previous flag and sets it true in one step. Only the first
            // caller sees false and calls nativeDestroy, so repeated or concurrent destroys free
            // the native object once. The forwarding methods do not consult this flag, so callers
            // must not use the proxy after destroying it.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Releases the native object when the proxy is garbage-collected if no caller
            // destroyed it explicitly. After an explicit destroy, the flag makes this call do
            // nothing.
            _djinni_private_destroy();
            super.finalize();
        }

        public void init(ActionHandleObserver observer)
        {
            // Each forwarder below has this shape: it passes the handle and the arguments as given
            // to the native method and returns its result directly, with no checks or conversion
            // on the Java side.
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, ActionHandleObserver observer);

        public String getDBACValueString(DbAcCtrlInfo ctrlInfo)
        {
            return native_getDBACValueString(this.nativeRef, ctrlInfo);
        }
        private native String native_getDBACValueString(long _nativeRef, DbAcCtrlInfo ctrlInfo);

        public DbAcCtrlInfo getDBACValue(String value)
        {
            return native_getDBACValue(this.nativeRef, value);
        }
        private native DbAcCtrlInfo native_getDBACValue(long _nativeRef, String value);

        public String getCurtainValueString(byte state)
        {
            return native_getCurtainValueString(this.nativeRef, state);
        }
        private native String native_getCurtainValueString(long _nativeRef, byte state);

        public byte getCurtainState(String value)
        {
            return native_getCurtainState(this.nativeRef, value);
        }
        private native byte native_getCurtainState(long _nativeRef, String value);

        public String getRCValueString(byte key)
        {
            return native_getRCValueString(this.nativeRef, key);
        }
        private native String native_getRCValueString(long _nativeRef, byte key);

        public byte getRCKey(String value)
        {
            return native_getRCKey(this.nativeRef, value);
        }
        private native byte native_getRCKey(long _nativeRef, String value);

        public String getSirenValueString(short second)
        {
            return native_getSirenValueString(this.nativeRef, second);
        }
        private native String native_getSirenValueString(long _nativeRef, short second);

        public short getSirenSecond(String value)
        {
            return native_getSirenSecond(this.nativeRef, value);
        }
        private native short native_getSirenSecond(long _nativeRef, String value);

        public String getFeedbackSwicthActionValue(SwitchCtrlInfo ctrlInfo)
        {
            return native_getFeedbackSwicthActionValue(this.nativeRef, ctrlInfo);
        }
        private native String native_getFeedbackSwicthActionValue(long _nativeRef, SwitchCtrlInfo ctrlInfo);

        public SwitchCtrlInfo getFeedbackSwicthActionInfo(String value)
        {
            return native_getFeedbackSwicthActionInfo(this.nativeRef, value);
        }
        private native SwitchCtrlInfo native_getFeedbackSwicthActionInfo(long _nativeRef, String value);

        public String getAcPanelActionValue(AcPanelStateInfo stateInfo)
        {
            return native_getAcPanelActionValue(this.nativeRef, stateInfo);
        }
        private native String native_getAcPanelActionValue(long _nativeRef, AcPanelStateInfo stateInfo);

        public AcPanelStateInfo getAcPanelActionInfo(String value)
        {
            return native_getAcPanelActionInfo(this.nativeRef, value);
        }
        private native AcPanelStateInfo native_getAcPanelActionInfo(long _nativeRef, String value);

        public String getWiFiSocketActionValue(SwitchCtrlInfo ctrlInfo)
        {
            return native_getWiFiSocketActionValue(this.nativeRef, ctrlInfo);
        }
        private native String native_getWiFiSocketActionValue(long _nativeRef, SwitchCtrlInfo ctrlInfo);

        public SwitchCtrlInfo getWiFiSocketActionInfo(String value)
        {
            return native_getWiFiSocketActionInfo(this.nativeRef, value);
        }
        private native SwitchCtrlInfo native_getWiFiSocketActionInfo(long _nativeRef, String value);

        public String getLightSwitchActionValue(LightSwitchState state)
        {
            return native_getLightSwitchActionValue(this.nativeRef, state);
        }
        private native String native_getLightSwitchActionValue(long _nativeRef, LightSwitchState state);

        public LightSwitchState getLightSwitchActionInfo(String value)
        {
            return native_getLightSwitchActionInfo(this.nativeRef, value);
        }
        private native LightSwitchState native_getLightSwitchActionInfo(long _nativeRef, String value);

        public String getColorBulbActionValue(ColorBulbState state)
        {
            return native_getColorBulbActionValue(this.nativeRef, state);
        }
        private native String native_getColorBulbActionValue(long _nativeRef, ColorBulbState state);

        public ColorBulbState getColorBulbActionInfo(String value)
        {
            return native_getColorBulbActionInfo(this.nativeRef, value);
        }
        private native ColorBulbState native_getColorBulbActionInfo(long _nativeRef, String value);

        public String getAcManageActionValue(AcManageCtrlInfo ctrlInfo)
        {
            return native_getAcManageActionValue(this.nativeRef, ctrlInfo);
        }
        private native String native_getAcManageActionValue(long _nativeRef, AcManageCtrlInfo ctrlInfo);

        public AcManageCtrlInfo getAcManageActionInfo(String value)
        {
            return native_getAcManageActionInfo(this.nativeRef, value);
        }
        private native AcManageCtrlInfo native_getAcManageActionInfo(long _nativeRef, String value);

        public String getMTSActionValue(boolean isOnOff, ArrayList<Integer> roadList)
        {
            // The caller's list object itself goes to native code; no copy is made on the Java
            // side.
            return native_getMTSActionValue(this.nativeRef, isOnOff, roadList);
        }
        private native String native_getMTSActionValue(long _nativeRef, boolean isOnOff, ArrayList<Integer> roadList);

        public ArrayList<Integer> getMTSActionInfoRoadList(String value)
        {
            return native_getMTSActionInfoRoadList(this.nativeRef, value);
        }
        private native ArrayList<Integer> native_getMTSActionInfoRoadList(long _nativeRef, String value);

        public boolean getMTSActionInfoIsOn(String value)
        {
            return native_getMTSActionInfoIsOn(this.nativeRef, value);
        }
        private native boolean native_getMTSActionInfoIsOn(long _nativeRef, String value);

        public String getManipulatorActionValue(boolean isOnOff)
        {
            return native_getManipulatorActionValue(this.nativeRef, isOnOff);
        }
        private native String native_getManipulatorActionValue(long _nativeRef, boolean isOnOff);

        public boolean getManipulatorActionOnOff(String value)
        {
            // The boolean produced by native code from the string comes back unchanged.
            return native_getManipulatorActionOnOff(this.nativeRef, value);
        }
        private native boolean native_getManipulatorActionOnOff(long _nativeRef, String value);
    }
}
