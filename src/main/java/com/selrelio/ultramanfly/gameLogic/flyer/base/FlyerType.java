/*
 * Implemented by the flyer enums; each constant describes one pool, and its subtype is its
 * ordinal.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.base;

/** A kind of pooled flyer: its pool size and the class the pool creates. */
public interface FlyerType {
	FlyerEnum getMainType();

	Class getClassType();

	int getSubType();

	int getPoolMaxSize();
}
