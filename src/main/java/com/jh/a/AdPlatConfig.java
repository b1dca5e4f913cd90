package com.jh.a;

/**
 * One ad platform of a config: the platform id, its priority group and rate, and the ad id that
 * its network needs.
 */
public class AdPlatConfig {

	public int platId;
	public int priority;
	public int rate;
	public String adIdVals;

	public AdPlatConfig(int platId, int priority, int rate, String adIdVals) {
		this.platId = platId;
		this.priority = priority;
		this.rate = rate;
		this.adIdVals = adIdVals;
	}

	/**
	 * priority * 100 + rate: the integer part of key / 100 is the priority group, key % 100 the rate.
	 */
	public double getAdPriorityPercent() {
		return priority * 100 + rate;
	}
}
