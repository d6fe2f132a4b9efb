/*
 * Gives each stage layer one group that GStage adds at init and that transitions animate.
 */
package com.selrelio.ultramanfly.core.util;

/** Stage layers, drawn in declaration order (map at the bottom, top1 on top). */
public enum GLayer {
	map, bottom, sprite, ui, top, top1;

	// Each layer keeps one group for the whole run; game code moves and pauses it.
	private final GLayerGroup group = new GLayerGroup();

	public GLayerGroup getGroup() {
		return group;
	}
}
