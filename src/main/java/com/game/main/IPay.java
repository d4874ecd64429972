/*
 * An empty interface used as the return type of BaseMain's getPay2.
 */
package com.game.main;

public interface IPay {
}
