package org.jbox2d.collision;

import org.jbox2d.common.Vec2;

/** Stand-in for JBox2D 2.0's AABB: the world's bounds. dyn4j needs none, as the walls keep bodies in. */
public class AABB {
	public Vec2 lowerBound = new Vec2(0, 0);
	public Vec2 upperBound = new Vec2(0, 0);
}
