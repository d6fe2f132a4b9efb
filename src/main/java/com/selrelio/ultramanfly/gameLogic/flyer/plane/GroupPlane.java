/*
 * Spawns one map entry's planes from one pool type, all at the same point and on the same action,
 * each starting GAP seconds after the one before.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GMapPlaneData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/** A map entry of several planes: they start one after another along the same path. */
public class GroupPlane {
	static final float GAP = 0.4f;

	public void init(PlaneEnum type, GMapPlaneData data) {
		for (int i = 0; i < data.getNum(); i++) {
			Plane plane = (Plane) Flyer.createFlyer(type);
			plane.init(data.getModel());
			// Map x is scaled by GMap.RATE; y is used as given.
			plane.setX(data.getX() * GMap.RATE);
			plane.setY(data.getY());
			// Delay 1 with three planes starts them at 1.0, 1.4 and 1.8 s.
			plane.addAction(Actions.sequence(Actions.delay(data.getDelay() + i * GAP), GData.getAction(data.getAction())));
			GScene.addPlane(plane);
		}
	}
}
