/*
 * Top-level category that a FlyerType reports through getMainType.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.base;

/** Main kinds of flyers. */
public enum FlyerEnum {
	PLANE, BULLET, GOODS
}
