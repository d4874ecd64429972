package com.callevex.util;

import java.io.Closeable;

public class IoUtils {
	/**
	 * Closes the stream if there is one, ignoring any error.
	 */
	public static void closeQuietly(Closeable closeable) {
		// Close errors are swallowed, and closeQuietly(null) does nothing.
		try {
			if (closeable != null)
				closeable.close();
		} catch (Exception e) {
		}
	}
}
