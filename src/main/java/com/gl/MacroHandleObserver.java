/*
 * Callback interface for macro results. Every method reports a StateType and the home id, and some
 * also echo request data: the action and MacroFullInfo for a set, MacroFullInfo for detail, or the
 * macro id for execution.
 */
package com.gl;

public abstract class MacroHandleObserver
{
	public abstract void macroGetResp(StateType state, String homeId);

	public abstract void macroSetResp(StateType state, String homeId, ActionFullType action, MacroFullInfo macroFullInfo);

	public abstract void macroDetailResp(StateType state, String homeId, MacroFullInfo macroFullInfo);

	public abstract void macroExecuteResp(StateType state, String homeId, int macroId);

	public abstract void macroOrderResp(StateType state, String homeId);

	public abstract void fromDeviceMacroMultiDelete(StateType state, String homeId);

	public abstract void fromDeviceSetDefaultMacroListResp(StateType state, String homeId);
}
