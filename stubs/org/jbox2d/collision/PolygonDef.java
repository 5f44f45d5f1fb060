package org.jbox2d.collision;

import org.dyn4j.geometry.Convex;
import org.dyn4j.geometry.Geometry;

/** Stand-in for JBox2D 2.0's PolygonDef: a box given by its half-extents, as a dyn4j rectangle. */
public class PolygonDef extends ShapeDef {
	private float halfWidth, halfHeight;

	public void setAsBox(float halfWidth, float halfHeight) {
		this.halfWidth = halfWidth;
		this.halfHeight = halfHeight;
	}

	public Convex toConvex() {
		return Geometry.createRectangle(2 * halfWidth, 2 * halfHeight);
	}
}
