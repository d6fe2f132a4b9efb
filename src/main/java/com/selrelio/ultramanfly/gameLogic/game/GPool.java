/*
 * Hands out a shared libGDX Pool of Flyer objects for each FlyerType, creating the pool on first
 * request. New flyers are built by reflection from the type's class. saveAllFreeMin empties the
 * free lists of every pool made so far.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerType;

import java.util.HashMap;

/** One pool of flyers per FlyerType (keyed by the type itself: enum constructors call get). */
public class GPool {
	private static final HashMap<FlyerType, Pool<Flyer>> pools = new HashMap<FlyerType, Pool<Flyer>>();

	public static Pool<Flyer> get(final FlyerType type) {
		Pool<Flyer> pool = pools.get(type);
		if (pool == null) {
			// Starts with room for 16 free flyers and keeps at most type.getPoolMaxSize() idle
			// ones.
			pool = new Pool<Flyer>(16, type.getPoolMaxSize()) {
				@Override
				protected Flyer newObject() {
					try {
						// Needs a no-argument constructor; any reflection failure is rethrown
						// unchecked.
						return (Flyer) ClassReflection.newInstance(type.getClassType());
					} catch (Exception e) {
						throw new GdxRuntimeException(e);
					}
				}
			};
			pools.put(type, pool);
		}
		return pool;
	}

	/** Drops the idle flyers of every pool (app dispose). */
	public static void saveAllFreeMin() {
		for (Pool<Flyer> pool : pools.values()) {
			// Pool.clear drops free objects only; flyers still in use are untouched.
			pool.clear();
		}
	}
}
