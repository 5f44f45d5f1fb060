package org.jbox2d.collision;

import org.dyn4j.geometry.Convex;
import org.dyn4j.geometry.Geometry;

/** Stand-in for JBox2D 2.0's CircleDef, as a dyn4j circle. */
public class CircleDef extends ShapeDef {
	public float radius;

	public Convex toConvex() {
		return Geometry.createCircle(radius);
	}
}
