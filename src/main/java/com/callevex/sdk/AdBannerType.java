/*
 * Where a banner sits in its parent: top edge or bottom edge.
 */
package com.callevex.sdk;

public enum AdBannerType {
	TOP, BOTTOM
}
