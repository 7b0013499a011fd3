/*
 * Stand-in for the mobile ads SDK, which no registry here serves: it lets the activities run.
 * No ad is fetched or drawn; every load succeeds at once.
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
	
	private final int amount;
	private final String type;
	
	public RewardItem(int amount, String type) {
		this.amount = amount;
		this.type = type;
	}
	
	public int getAmount() {
		return amount;
	}
	
	public String getType() {
		return type;
	}
}
