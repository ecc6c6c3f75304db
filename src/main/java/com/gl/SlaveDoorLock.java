/*
 * Declares door-lock operations for a sub-device identified by home id and sub-device id: reading
 * the physical password list, and sending record, app-password, physical-password and
 * temporary-password requests. CppProxy implements each one by passing its stored native handle
 * and the arguments to a private native method, then returning that method's result as is. Only
 * getPhysicalPasswordList hands back data directly, as an ArrayList; every other request returns a
 * single byte. Native cleanup happens at most once, guarded by an AtomicBoolean and triggered
 * explicitly or from finalize.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SlaveDoorLock {
    public abstract void init(SlaveDoorLockObserver observer);

    /**
     * Returns the list object produced by the native call; the proxy neither copies nor inspects
     * it.
     */
    public abstract ArrayList<DoorLockPhysicalPassword> getPhysicalPasswordList(String homeId, int deviceIdSub);

    public abstract byte toDeviceDoorLockRecord(String homeId, int deviceIdSub);

    public abstract byte toDeviceDoorLockAppPwdGet(String homeId, int deviceIdSub);

    /**
     * The ActionFullType travels alongside the password object; the Java side never examines
     * either.
     */
    public abstract byte toDeviceDoorLockAppPwdSet(String homeId, int deviceIdSub, ActionFullType actionFullType, DoorLockAppPassword doorLockAppPassword);

    public abstract byte toDeviceDoorLockAppPwdVer(String homeId, int deviceIdSub, String password);

    public abstract byte toDeviceDoorLockPhysicalPwdGet(String homeId, int deviceIdSub);

    public abstract byte toDeviceDoorLockPhysicalPwdSet(String homeId, int deviceIdSub, DoorLockPhysicalPassword doorLockPhysicalPassword);

    public abstract byte toDeviceDoorLockTempPwdList(String homeId, int deviceIdSub);

    /**
     * Unlike the list request, this one picks out a single temporary password by tempPwdId, passed
     * through unchanged.
     */
    public abstract byte toDeviceDoorLockTempPwdGet(String homeId, int deviceIdSub, int tempPwdId);

    public abstract byte toDeviceDoorLockTempPwdSet(String homeId, int deviceIdSub, ActionFullType actionFullType, DoorLockTempPasswordSet doorLockTempPasswordSet);

    /**
     * Wraps a native handle; an instance exists only after a non-zero handle has been given to the
     * private constructor.
     */
    private static final class CppProxy extends SlaveDoorLock {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Zero is refused with a RuntimeException, so no proxy can exist whose forwarded calls
            // would carry a zero handle.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy() {
            // The flag's previous value decides whether this caller performs the release; once the
            // flag is set, later calls do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) {
                nativeDestroy(nativeRef);
            }
        }

        /**
         * Runs when the garbage collector reclaims the proxy and releases the native side if no
         * explicit destroy already did. super.finalize still runs afterwards.
         */
        protected void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(SlaveDoorLockObserver observer) {
            native_init(nativeRef, observer);
        }

        /**
         * Returns the native list object directly, so an empty or null result reaches the caller
         * unchanged.
         */
        public ArrayList<DoorLockPhysicalPassword> getPhysicalPasswordList(String homeId, int deviceIdSub) {
            return native_getPhysicalPasswordList(nativeRef, homeId, deviceIdSub);
        }

        public byte toDeviceDoorLockRecord(String homeId, int deviceIdSub) {
            return native_toDeviceDoorLockRecord(nativeRef, homeId, deviceIdSub);
        }

        public byte toDeviceDoorLockAppPwdGet(String homeId, int deviceIdSub) {
            return native_toDeviceDoorLockAppPwdGet(nativeRef, homeId, deviceIdSub);
        }

        public byte toDeviceDoorLockAppPwdSet(String homeId, int deviceIdSub, ActionFullType actionFullType, DoorLockAppPassword doorLockAppPassword) {
            return native_toDeviceDoorLockAppPwdSet(nativeRef, homeId, deviceIdSub, actionFullType, doorLockAppPassword);
        }

        public byte toDeviceDoorLockAppPwdVer(String homeId, int deviceIdSub, String password) {
            return native_toDeviceDoorLockAppPwdVer(nativeRef, homeId, deviceIdSub, password);
        }

        public byte toDeviceDoorLockPhysicalPwdGet(String homeId, int deviceIdSub) {
            return native_toDeviceDoorLockPhysicalPwdGet(nativeRef, homeId, deviceIdSub);
        }

        public byte toDeviceDoorLockPhysicalPwdSet(String homeId, int deviceIdSub, DoorLockPhysicalPassword doorLockPhysicalPassword) {
            return native_toDeviceDoorLockPhysicalPwdSet(nativeRef, homeId, deviceIdSub, doorLockPhysicalPassword);
        }

        public byte toDeviceDoorLockTempPwdList(String homeId, int deviceIdSub) {
            return native_toDeviceDoorLockTempPwdList(nativeRef, homeId, deviceIdSub);
        }

        public byte toDeviceDoorLockTempPwdGet(String homeId, int deviceIdSub, int tempPwdId) {
            return native_toDeviceDoorLockTempPwdGet(nativeRef, homeId, deviceIdSub, tempPwdId);
        }

        public byte toDeviceDoorLockTempPwdSet(String homeId, int deviceIdSub, ActionFullType actionFullType, DoorLockTempPasswordSet doorLockTempPasswordSet) {
            return native_toDeviceDoorLockTempPwdSet(nativeRef, homeId, deviceIdSub, actionFullType, doorLockTempPasswordSet);
        }

        /**
         * Receives the stored handle as its only argument.
         */
        private native void nativeDestroy(long nativeRef);

        private native void native_init(long nativeRef, SlaveDoorLockObserver observer);

        private native ArrayList<DoorLockPhysicalPassword> native_getPhysicalPasswordList(long nativeRef, String homeId, int deviceIdSub);

        private native byte native_toDeviceDoorLockRecord(long nativeRef, String homeId, int deviceIdSub);

        private native byte native_toDeviceDoorLockAppPwdGet(long nativeRef, String homeId, int deviceIdSub);

        private native byte native_toDeviceDoorLockAppPwdSet(long nativeRef, String homeId, int deviceIdSub, ActionFullType actionFullType, DoorLockAppPassword doorLockAppPassword);

        private native byte native_toDeviceDoorLockAppPwdVer(long nativeRef, String homeId, int deviceIdSub, String password);

        private native byte native_toDeviceDoorLockPhysicalPwdGet(long nativeRef, String homeId, int deviceIdSub);

        private native byte native_toDeviceDoorLockPhysicalPwdSet(long nativeRef, String homeId, int deviceIdSub, DoorLockPhysicalPassword doorLockPhysicalPassword);

        private native byte native_toDeviceDoorLockTempPwdList(long nativeRef, String homeId, int deviceIdSub);

        private native byte native_toDeviceDoorLockTempPwdGet(long nativeRef, String homeId, int deviceIdSub, int tempPwdId);

        private native byte native_toDeviceDoorLockTempPwdSet(long nativeRef, String homeId, int deviceIdSub, ActionFullType actionFullType, DoorLockTempPasswordSet doorLockTempPasswordSet);
    }
}
