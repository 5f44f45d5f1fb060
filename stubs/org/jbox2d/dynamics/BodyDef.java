package org.jbox2d.dynamics;

import org.jbox2d.common.Vec2;

/** Stand-in for JBox2D 2.0's BodyDef. */
public class BodyDef {
	public Vec2 position = new Vec2(0, 0);
	public boolean fixedRotation = false;
}
