package org.jbox2d.dynamics;

import org.dyn4j.geometry.Vector2;
import org.jbox2d.collision.AABB;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.joints.RevoluteJoint;
import org.jbox2d.dynamics.joints.RevoluteJointDef;

/**
 * Stand-in for JBox2D 2.0's World: dyn4j does the stepping, collisions, contacts, joints and sleep.
 */
public class World {
	private final org.dyn4j.world.World<org.dyn4j.dynamics.Body> engine = new org.dyn4j.world.World<>();

	public World(AABB worldAABB, Vec2 gravity, boolean doSleep) {
		engine.setGravity(gravity.x, gravity.y);
		engine.getSettings().setAtRestDetectionEnabled(doSleep);
	}

	public Body createBody(BodyDef def) {
		Body b = new Body(def);
		engine.addBody(b.body);
		return b;
	}

	/** Advances dt seconds; a step of 0 changes nothing. */
	public void step(float dt, int iterations) {
		if (dt <= 0) return;
		for (org.dyn4j.dynamics.Body b : engine.getBodies()) {
			b.setAngularDamping(((Body) b.getUserData()).m_angularDamping);
		}
		engine.getSettings().setVelocityConstraintSolverIterations(iterations);
		engine.getSettings().setPositionConstraintSolverIterations(iterations);
		engine.step(1, dt);
	}

	public RevoluteJoint createJoint(RevoluteJointDef def) {
		RevoluteJoint joint = new RevoluteJoint(def.body1.body, def.body2.body,
				new Vector2(def.anchor.x, def.anchor.y));
		engine.addJoint(joint);
		return joint;
	}

	/** Removes the body and its joints. */
	public void destroyBody(Body b) {
		engine.removeBody(b.body);
	}

	/** The newest body, as JBox2D's list starts with it. */
	public Body getBodyList() {
		int n = engine.getBodyCount();
		return n == 0 ? null : (Body) engine.getBody(n - 1).getUserData();
	}
}
