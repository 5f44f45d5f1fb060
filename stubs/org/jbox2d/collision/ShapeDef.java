package org.jbox2d.collision;

import org.dyn4j.geometry.Convex;

/** Stand-in for JBox2D 2.0's ShapeDef: what PolygonDef and CircleDef share, handed to dyn4j as a Convex. */
public abstract class ShapeDef {
	public float friction = 0.2f;
	public float restitution = 0;
	public float density = 0;

	public abstract Convex toConvex();
}
