package org.jbox2d.common;

/** Stand-in for JBox2D 2.0's Vec2 (no registry serves that version): a plain 2D vector. */
public class Vec2 {
	public float x, y;

	public Vec2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void set(Vec2 v) {
		set(v.x, v.y);
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
