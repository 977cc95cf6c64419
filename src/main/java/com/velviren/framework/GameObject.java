/*
 * Pairs a centre position with a bounding Rectangle offset by half the width and half the height
 * from that centre.
 */
package com.velviren.framework;

import com.velviren.framework.math.Rectangle;
import com.velviren.framework.math.Vec2;

public class GameObject {
	public final Vec2 position;
	public final Rectangle bounds;
	
	public GameObject(float x, float y, float width, float height) {
		this.position = new Vec2(x, y);
		this.bounds = new Rectangle(x - width / 2, y - height / 2,
				                        width, height);
	}
}
