/*
 * Pairs four control flags with four state flags, one of each per numbered plug, so plug N's Ctrl
 * flag lines up with its State flag.
 */
package com.gl;

public final class PlugCtrlState
{
	/**
	 * The Ctrl flags come first in the constructor, the fields and toString. All eight arguments
	 * are booleans, so swapping the two groups of four compiles without error and silently mixes
	 * control and state.
	 */
	public boolean mPlugCtrlOne;
	public boolean mPlugCtrlTwo;
	public boolean mPlugCtrlThree;
	public boolean mPlugCtrlFour;
	/**
	 * The State flags follow, in the same One-to-Four order as the Ctrl flags.
	 */
	public boolean mPlugOneState;
	public boolean mPlugTwoState;
	public boolean mPlugThreeState;
	public boolean mPlugFourState;

	public PlugCtrlState(boolean plugCtrlOne, boolean plugCtrlTwo, boolean plugCtrlThree, boolean plugCtrlFour, boolean plugOneState, boolean plugTwoState, boolean plugThreeState, boolean plugFourState)
	{
		this.mPlugCtrlOne = plugCtrlOne;
		this.mPlugCtrlTwo = plugCtrlTwo;
		this.mPlugCtrlThree = plugCtrlThree;
		this.mPlugCtrlFour = plugCtrlFour;
		this.mPlugOneState = plugOneState;
		this.mPlugTwoState = plugTwoState;
		this.mPlugThreeState = plugThreeState;
		this.mPlugFourState = plugFourState;
	}

	public boolean getPlugCtrlOne()
	{
		return this.mPlugCtrlOne;
	}

	public boolean getPlugCtrlTwo()
	{
		return this.mPlugCtrlTwo;
	}

	public boolean getPlugCtrlThree()
	{
		return this.mPlugCtrlThree;
	}

	public boolean getPlugCtrlFour()
	{
		return this.mPlugCtrlFour;
	}

	public boolean getPlugOneState()
	{
		return this.mPlugOneState;
	}

	public boolean getPlugTwoState()
	{
		return this.mPlugTwoState;
	}

	public boolean getPlugThreeState()
	{
		return this.mPlugThreeState;
	}

	public boolean getPlugFourState()
	{
		return this.mPlugFourState;
	}

	public String toString()
	{
		return "PlugCtrlState{mPlugCtrlOne=" + this.mPlugCtrlOne + ",mPlugCtrlTwo=" + this.mPlugCtrlTwo + ",mPlugCtrlThree=" + this.mPlugCtrlThree + ",mPlugCtrlFour=" + this.mPlugCtrlFour + ",mPlugOneState=" + this.mPlugOneState + ",mPlugTwoState=" + this.mPlugTwoState + ",mPlugThreeState=" + this.mPlugThreeState + ",mPlugFourState=" + this.mPlugFourState + "}";
	}
}
