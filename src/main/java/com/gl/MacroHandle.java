/*
 * Declares macro operations for a home, each taking the home id first. CppProxy forwards every
 * call to a native method along with a stored native handle. A caller registers a
 * MacroHandleObserver through init. The request methods return a byte straight from native code,
 * and lists, MacroInfo and MacroFullInfo arguments pass unchanged across that boundary. CppProxy
 * owns the native object and releases it once, through _djinni_private_destroy or, failing that,
 * through finalization.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MacroHandle
{
	public abstract void init(MacroHandleObserver observer);

	/**
	 * Unlike the other operations, this returns a list of MacroInfo directly instead of a byte
	 * result.
	 */
	public abstract ArrayList<MacroInfo> macroListLoad(String homeId);

	public abstract byte macroGetReq(String homeId);

	public abstract byte macroSetReq(String homeId, ActionFullType action, MacroFullInfo macroFullInfo);

	public abstract byte macroSetReqDeleteSimpleMacro(String homeId, MacroInfo macroInfo);

	public abstract byte macroDetailReq(String homeId, int macroId);

	public abstract byte macroExecuteReq(String homeId, int macroId);

	public abstract byte macroOrderReq(String homeId, ArrayList<OrderInfo> macroList);

	public abstract byte macroMultipleDeleteReq(String homeId, ArrayList<Integer> macroIdList);

	public abstract byte toDeviceSetDefaultMacroListReq(String homeId, ArrayList<MacroFullInfo> macroInfoList);

	/**
	 * The class and its constructor are private, so no code outside MacroHandle can construct it
	 * from Java. Its only state is the native handle and the destroyed flag.
	 */
	private static final class CppProxy extends MacroHandle
	{
		/**
		 * Flips to true once and never back; it guards nativeDestroy so the native object is
		 * released at most once.
		 */
		private final AtomicBoolean destroyed = new AtomicBoolean(false);
		private final long nativeRef;

		private CppProxy(long nativeRef)
		{
			// A zero handle is rejected up front, because every method passes nativeRef straight
			// to native code.
			if (nativeRef == 0L) {
				throw new RuntimeException("nativeRef is zero");
			}
			this.nativeRef = nativeRef;
		}

		public void _djinni_private_destroy()
		{
			// getAndSet is atomic. If an explicit destroy and finalize overlap, or destroy is
			// called twice, only the first caller sees false and releases the handle.
			boolean destroyed = this.destroyed.getAndSet(true);
			if (!destroyed) {
				nativeDestroy(this.nativeRef);
			}
		}

		/**
		 * Covers proxies that were never destroyed explicitly; after an explicit destroy, this
		 * reaches no native code because the flag is already set.
		 */
		protected void finalize() throws Throwable
		{
			_djinni_private_destroy();
			super.finalize();
		}

		/**
		 * Each method below passes nativeRef plus its arguments unchanged to the matching native
		 * method and returns that method's result as is.
		 */
		public void init(MacroHandleObserver observer)
		{
			native_init(this.nativeRef, observer);
		}

		public ArrayList<MacroInfo> macroListLoad(String homeId)
		{
			return native_macroListLoad(this.nativeRef, homeId);
		}

		public byte macroGetReq(String homeId)
		{
			return native_macroGetReq(this.nativeRef, homeId);
		}

		public byte macroSetReq(String homeId, ActionFullType action, MacroFullInfo macroFullInfo)
		{
			return native_macroSetReq(this.nativeRef, homeId, action, macroFullInfo);
		}

		public byte macroSetReqDeleteSimpleMacro(String homeId, MacroInfo macroInfo)
		{
			return native_macroSetReqDeleteSimpleMacro(this.nativeRef, homeId, macroInfo);
		}

		public byte macroDetailReq(String homeId, int macroId)
		{
			return native_macroDetailReq(this.nativeRef, homeId, macroId);
		}

		public byte macroExecuteReq(String homeId, int macroId)
		{
			return native_macroExecuteReq(this.nativeRef, homeId, macroId);
		}

		public byte macroOrderReq(String homeId, ArrayList<OrderInfo> macroList)
		{
			return native_macroOrderReq(this.nativeRef, homeId, macroList);
		}

		public byte macroMultipleDeleteReq(String homeId, ArrayList<Integer> macroIdList)
		{
			return native_macroMultipleDeleteReq(this.nativeRef, homeId, macroIdList);
		}

		public byte toDeviceSetDefaultMacroListReq(String homeId, ArrayList<MacroFullInfo> macroInfoList)
		{
			return native_toDeviceSetDefaultMacroListReq(this.nativeRef, homeId, macroInfoList);
		}

		private native void nativeDestroy(long nativeRef);

		private native void native_init(long nativeRef, MacroHandleObserver observer);

		private native ArrayList<MacroInfo> native_macroListLoad(long nativeRef, String homeId);

		private native byte native_macroGetReq(long nativeRef, String homeId);

		private native byte native_macroSetReq(long nativeRef, String homeId, ActionFullType action, MacroFullInfo macroFullInfo);

		private native byte native_macroSetReqDeleteSimpleMacro(long nativeRef, String homeId, MacroInfo macroInfo);

		private native byte native_macroDetailReq(long nativeRef, String homeId, int macroId);

		private native byte native_macroExecuteReq(long nativeRef, String homeId, int macroId);

		private native byte native_macroOrderReq(long nativeRef, String homeId, ArrayList<OrderInfo> macroList);

		private native byte native_macroMultipleDeleteReq(long nativeRef, String homeId, ArrayList<Integer> macroIdList);

		private native byte native_toDeviceSetDefaultMacroListReq(long nativeRef, String homeId, ArrayList<MacroFullInfo> macroInfoList);
	}
}
