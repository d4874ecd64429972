/*
 * Pairs an ad with the action type to carry out.
 */
package com.callevex.entry;

public class AdAction {
	public String actionType;
	public AdInfo adInfo;
}
