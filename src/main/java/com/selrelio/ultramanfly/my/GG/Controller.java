/*
 * Declares the single operation the gift-box parts share: acting on the Event passed to them.
 */
package com.selrelio.ultramanfly.my.GG;

/**
 * Base of the gift-box parts (timers, box panels, openers): each acts on the Event it is given.
 */
public abstract class Controller {
	public abstract void Execute(Event event);
}
