package org.jbox2d.dynamics.joints;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

/** Stand-in for JBox2D 2.0's RevoluteJointDef: two bodies pinned at a world point. */
public class RevoluteJointDef {
	public Body body1, body2;
	public Vec2 anchor;

	public void initialize(Body body1, Body body2, Vec2 anchor) {
		this.body1 = body1;
		this.body2 = body2;
		this.anchor = new Vec2(anchor.x, anchor.y);
	}
}
