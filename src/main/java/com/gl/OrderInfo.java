/*
 * Pairs an id with an order value; MacroHandle.macroOrderReq takes a list of these.
 */
package com.gl;

public final class OrderInfo
{
	public int mId;
	public int mOrder;

	public OrderInfo(int id, int order)
	{
		this.mId = id;
		this.mOrder = order;
	}

	public int getId()
	{
		return this.mId;
	}

	public int getOrder()
	{
		return this.mOrder;
	}

	public String toString()
	{
		return "OrderInfo{mId=" + this.mId + ",mOrder=" + this.mOrder + "}";
	}
}
