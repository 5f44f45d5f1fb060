package org.jbox2d.dynamics.joints;

import org.dyn4j.dynamics.Body;
import org.dyn4j.geometry.Vector2;

/** Stand-in for JBox2D 2.0's RevoluteJoint: dyn4j's revolute joint. */
public class RevoluteJoint extends org.dyn4j.dynamics.joint.RevoluteJoint<Body> {
	public RevoluteJoint(Body body1, Body body2, Vector2 anchor) {
		super(body1, body2, anchor);
	}
}
