/*
 * Sends commands for air-conditioning, fresh-air and heating units and for timers, and queries a
 * unit's state, through an abstract type whose nested proxy forwards each call to native code with
 * a stored handle. Unit commands take a home id, a host device id and a device list, and return a
 * byte whose meaning is decided by native code. getState instead returns an AirConState for one
 * sub-device. init passes an observer to native code, and the proxy releases its native object at
 * most once, on explicit destroy or finalization.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AirConHandle {

    public abstract void init(AirConHandleObserver observer);

    /**
     * Addresses a sub-device id directly, unlike the command methods, which take a host id plus a
     * device list.
     */
    public abstract AirConState getState(String homeId, int deviceIdSub);

    /**
     * Each command passes the whole device list along with the host id. The Java side neither
     * filters nor validates it, so an empty or null list reaches native code as is.
     */
    public abstract byte airConPower(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, boolean power);

    /**
     * Temperature is a signed byte, so only -128 to 127 can be requested; the same limit holds for
     * heatingTemperature.
     */
    public abstract byte airConTemperature(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, byte temperature);

    public abstract byte airConMode(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, AirConModeType mode);

    public abstract byte airConSpeed(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, AirConSpeedType speed);

    /**
     * The fresh-air methods reuse AirConSpeedType for speed but take their own FreshModeType for
     * mode.
     */
    public abstract byte freshPower(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, boolean power);

    public abstract byte freshMode(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, FreshModeType mode);

    public abstract byte freshSpeed(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, AirConSpeedType speed);

    public abstract byte heatingPower(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, boolean power);

    public abstract byte heatingTemperature(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, byte temperature);

    /**
     * Frost protection is switched by its own call, taking a boolean like heatingPower.
     */
    public abstract byte heatingFrostProtection(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, boolean frostProtection);

    /**
     * Timer calls address one device by id without a device list. Listing takes no timer, while
     * setting takes an ActionFullType for the action to apply to the given AcManageTimer.
     */
    public abstract byte toDeviceAcManageTimerList(String homeId, int deviceId);

    public abstract byte toDeviceAcManageTimerSet(String homeId, int deviceId, ActionFullType action, AcManageTimer timer);

    /**
     * Follows the same pattern as ActionHandle's proxy: a private constructor, a final handle, and
     * a release that runs at most once.
     */
    private static final class CppProxy extends AirConHandle
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero is refused, so a proxy never holds a zero native handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long _nativeRef);
        public void _djinni_private_destroy()
        {
            // Only the call that flips the flag from false frees the native object; later or
            // concurrent calls skip it.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Finalization still releases the native object if no explicit destroy ran; after an
            // explicit destroy it does nothing.
            _djinni_private_destroy();
            super.finalize();
        }

        public void init(AirConHandleObserver observer)
        {
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, AirConHandleObserver observer);

        public AirConState getState(String homeId, int deviceIdSub)
        {
            return native_getState(this.nativeRef, homeId, deviceIdSub);
        }
        private native AirConState native_getState(long _nativeRef, String homeId, int deviceIdSub);

        /**
         * The byte from native code is returned without interpretation; no Java code here maps it
         * to success or failure.
         */
        public byte airConPower(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, boolean power)
        {
            return native_airConPower(this.nativeRef, homeId, deviceIdHost, deviceList, power);
        }
        private native byte native_airConPower(long _nativeRef, String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, boolean power);

        public byte airConTemperature(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, byte temperature)
        {
            return native_airConTemperature(this.nativeRef, homeId, deviceIdHost, deviceList, temperature);
        }
        private native byte native_airConTemperature(long _nativeRef, String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, byte temperature);

        public byte airConMode(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, AirConModeType mode)
        {
            return native_airConMode(this.nativeRef, homeId, deviceIdHost, deviceList, mode);
        }
        private native byte native_airConMode(long _nativeRef, String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, AirConModeType mode);

        public byte airConSpeed(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, AirConSpeedType speed)
        {
            return native_airConSpeed(this.nativeRef, homeId, deviceIdHost, deviceList, speed);
        }
        private native byte native_airConSpeed(long _nativeRef, String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, AirConSpeedType speed);

        public byte freshPower(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, boolean power)
        {
            return native_freshPower(this.nativeRef, homeId, deviceIdHost, deviceList, power);
        }
        private native byte native_freshPower(long _nativeRef, String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, boolean power);

        public byte freshMode(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, FreshModeType mode)
        {
            return native_freshMode(this.nativeRef, homeId, deviceIdHost, deviceList, mode);
        }
        private native byte native_freshMode(long _nativeRef, String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, FreshModeType mode);

        public byte freshSpeed(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, AirConSpeedType speed)
        {
            return native_freshSpeed(this.nativeRef, homeId, deviceIdHost, deviceList, speed);
        }
        private native byte native_freshSpeed(long _nativeRef, String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, AirConSpeedType speed);

        public byte heatingPower(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, boolean power)
        {
            return native_heatingPower(this.nativeRef, homeId, deviceIdHost, deviceList, power);
        }
        private native byte native_heatingPower(long _nativeRef, String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, boolean power);

        public byte heatingTemperature(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, byte temperature)
        {
            return native_heatingTemperature(this.nativeRef, homeId, deviceIdHost, deviceList, temperature);
        }
        private native byte native_heatingTemperature(long _nativeRef, String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, byte temperature);

        public byte heatingFrostProtection(String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, boolean frostProtection)
        {
            return native_heatingFrostProtection(this.nativeRef, homeId, deviceIdHost, deviceList, frostProtection);
        }
        private native byte native_heatingFrostProtection(long _nativeRef, String homeId, int deviceIdHost, ArrayList<DeviceInfo> deviceList, boolean frostProtection);

        public byte toDeviceAcManageTimerList(String homeId, int deviceId)
        {
            return native_toDeviceAcManageTimerList(this.nativeRef, homeId, deviceId);
        }
        private native byte native_toDeviceAcManageTimerList(long _nativeRef, String homeId, int deviceId);

        public byte toDeviceAcManageTimerSet(String homeId, int deviceId, ActionFullType action, AcManageTimer timer)
        {
            // The action and timer pass straight through. Which ActionFullType values the native
            // side accepts is not checked in Java.
            return native_toDeviceAcManageTimerSet(this.nativeRef, homeId, deviceId, action, timer);
        }
        private native byte native_toDeviceAcManageTimerSet(long _nativeRef, String homeId, int deviceId, ActionFullType action, AcManageTimer timer);
    }
}
