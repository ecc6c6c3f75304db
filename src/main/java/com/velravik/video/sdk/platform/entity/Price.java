package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.Currency;

import java.math.BigDecimal;

/**
 * An amount of money in a currency.
 */
public class Price {
	private final BigDecimal money;
	private final Currency currency;

	public Price(double money, Currency currency) {
		this.money = BigDecimal.valueOf(money);
		this.currency = currency;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public Currency getCurrency() {
		return currency;
	}
}
