package org.jbox2d.collision;

/** Stand-in for JBox2D 2.0's ShapeType. */
public enum ShapeType {
	POLYGON_SHAPE, CIRCLE_SHAPE
}
