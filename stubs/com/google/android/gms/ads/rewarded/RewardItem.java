/*
 * Stand-in for the mobile ads SDK, which no registry here serves: it lets the activities run.
 * No ad is fetched or drawn; every load succeeds at once.
 */
package com.google.android.gms.ads.rewarded;

/**
 * It has no amount or type, unlike the SDK's RewardItem.
 */
public class RewardItem {
}
