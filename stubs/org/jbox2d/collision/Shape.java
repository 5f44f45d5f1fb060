package org.jbox2d.collision;

import org.dyn4j.dynamics.BodyFixture;
import org.dyn4j.geometry.Circle;

/** Stand-in for JBox2D 2.0's Shape: reads a dyn4j fixture. */
public class Shape {
	private final BodyFixture fixture;

	public Shape(BodyFixture fixture) {
		this.fixture = fixture;
	}

	public ShapeType getType() {
		return fixture.getShape() instanceof Circle ? ShapeType.CIRCLE_SHAPE : ShapeType.POLYGON_SHAPE;
	}

	/** The farthest point of the shape from its centre: a circle's radius. */
	public float getSweepRadius() {
		return (float) fixture.getShape().getRadius();
	}
}
