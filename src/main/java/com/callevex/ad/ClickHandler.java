/*
 * Callback with a single no-argument method for reacting to a click.
 */
package com.callevex.ad;

public interface ClickHandler {
	void clickHandler();
}
