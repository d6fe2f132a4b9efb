/*
 * Carries the arguments a Controller's Execute receives. Each constructor fills only the fields it
 * names, and the rest keep their defaults: empty strings, null references and zero ints. Most
 * fields are package-private, so controllers in this package read and write them directly.
 * MenuBox, for instance, reads group and stores its button in actor.
 */
package com.selrelio.ultramanfly.my.GG;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.ultramanfly.core.util.GScreen;

public class Event {
	public String EventName = "";
	String GoodsData = "";
	Actor actor = null;
	GScreen screen = null;
	/**
	 * No constructor fills controller; it is assigned directly, and OpenTimeBox casts it to
	 * TimeBox in one branch.
	 */
	Controller controller;
	int EventValue;
	int EventValue_Double;
	Actor tspine = null;
	Group group;
	
	public Event(String EventName) {
		this.EventName = EventName;
	}
	
	public Event(String EventName,String GoodsData) {
		this.EventName = EventName;
		this.GoodsData = GoodsData;
	}

	public Event(String EventName, GScreen screen) {
		this.EventName = EventName;
		this.screen = screen;
	}
	
	public Event(String EventName, Group group) {
		this.EventName = EventName;
		this.group = group;
	}
	
	public Event(String EventName, int EventValue) {
		this.EventName = EventName;
		this.EventValue = EventValue;
	}
	
	public <T extends Actor> Event(int EventValue, T t, GScreen screen) {
		this.EventValue = EventValue;
		this.actor = t;
		this.screen = screen;
	}
	
	public <T extends Actor> Event(int EventValue, T t) {
		this.EventValue = EventValue;
		this.actor = t;
	}
	
	public <T extends Actor> Event(int EventValue, int EventValue_Double,T t) {
		this.EventValue = EventValue;
		this.EventValue_Double = EventValue_Double;
		this.actor = t;
	}
	
	/**
	 * tgroup goes into actor, not group, so group stays null for events built here.
	 */
	public <T extends Actor>Event(String EventName,String GoodsData,T tgroup,T tspine) {
		this.EventName = EventName;
		this.GoodsData = GoodsData;
		this.actor = tgroup;
		this.tspine = tspine;
	}
	
	public Event(int EventValue) {
		this.EventValue = EventValue;
	}
	
	public Event(int EventValue, int EventValue_Double) {
		this.EventValue = EventValue;
		this.EventValue_Double = EventValue_Double;
	}
	
}
