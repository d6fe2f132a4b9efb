/*
 * Lists every gift id the game can hand out; code relies on the ordinals of the first seven.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

/**
 * Gift ids. The order is part of the logic: LAND_GIFT_1..7 must be ordinals 0..6 (the daily login
 * reward is looked up by day-1, and only those seven save the record in GiftUtils).
 */
public enum GiftID {
	/**
	 * Day 1 maps to ordinal 0, LAND_GIFT_1, and day 7 maps to ordinal 6, LAND_GIFT_7.
	 */
	LAND_GIFT_1, LAND_GIFT_2, LAND_GIFT_3, LAND_GIFT_4, LAND_GIFT_5, LAND_GIFT_6, LAND_GIFT_7,
	MONEY_GIFT, OPEN_ADVANCED_FUNCTION, OPEN_YH, OVERFLOW_GIFT, REBORN, SHIELD_GIFT, SKILL_GIFT,
	TUHAOJIN_GIFT, XINSHOU_GIFT, JINGZI_GIFT, TUHAOJIN_GIFT_JINLI, OVERFLOW_GIFT_JINLI, REBORN_FIRST,
	REBORN_THIRD, STRENGTH_MAX1, STRENGTH_MAX2, STRENGTH_MAX3, STRENGTH_MAX4, STRENGTH_MAX5, STRENGTH_MAX6
}
