/*
 * Builds the "GetSwapPrice" request, carrying an amount as a double plus a source and a target
 * currency string, copied unchanged into the Body.
 */
package com.velravik.video.sdk.platform.request;

public class GetSwapPriceRequest extends BaseVideoRequest {
	public Body body = new Body();

	private class Body {
		public double total_fee;
		public String currency;
		public String tocurrency;
	}

	public GetSwapPriceRequest(int requestId, double total_fee, String currency, String tocurrency) {
		super("GetSwapPrice", requestId);
		body.total_fee = total_fee;
		body.currency = currency;
		body.tocurrency = tocurrency;
	}
}
