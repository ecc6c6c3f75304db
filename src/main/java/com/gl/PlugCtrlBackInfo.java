/*
 * Status snapshot with four numbered plug states, plus voltage, watts, electricity, temperature
 * and a power-use flag, all stored exactly as passed.
 */
package com.gl;

public final class PlugCtrlBackInfo
{
	public boolean mPlugOneState;
	public boolean mPlugTwoState;
	public boolean mPlugThreeState;
	public boolean mPlugFourState;
	/**
	 * A short holds -32768 to 32767. A reading of 40000 cast to short is stored as -25536 (40000 -
	 * 65536), and that is what the getter and toString report.
	 */
	public short mVoltage;
	public short mWatts;
	/**
	 * Unlike voltage and watts, this is a full int, so it holds much larger values without
	 * wrapping.
	 */
	public int mElectricity;
	/**
	 * A signed byte, so the temperature is limited to -128 to 127.
	 */
	public byte mTemperature;
	public boolean mPowerUse;

	public PlugCtrlBackInfo(boolean plugOneState, boolean plugTwoState, boolean plugThreeState, boolean plugFourState, short voltage, short watts, int electricity, byte temperature, boolean powerUse)
	{
		this.mPlugOneState = plugOneState;
		this.mPlugTwoState = plugTwoState;
		this.mPlugThreeState = plugThreeState;
		this.mPlugFourState = plugFourState;
		this.mVoltage = voltage;
		this.mWatts = watts;
		this.mElectricity = electricity;
		this.mTemperature = temperature;
		this.mPowerUse = powerUse;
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

	public short getVoltage()
	{
		return this.mVoltage;
	}

	public short getWatts()
	{
		return this.mWatts;
	}

	public int getElectricity()
	{
		return this.mElectricity;
	}

	public byte getTemperature()
	{
		return this.mTemperature;
	}

	public boolean getPowerUse()
	{
		return this.mPowerUse;
	}

	public String toString()
	{
		return "PlugCtrlBackInfo{mPlugOneState=" + this.mPlugOneState + ",mPlugTwoState=" + this.mPlugTwoState + ",mPlugThreeState=" + this.mPlugThreeState + ",mPlugFourState=" + this.mPlugFourState + ",mVoltage=" + this.mVoltage + ",mWatts=" + this.mWatts + ",mElectricity=" + this.mElectricity + ",mTemperature=" + this.mTemperature + ",mPowerUse=" + this.mPowerUse + "}";
	}
}
