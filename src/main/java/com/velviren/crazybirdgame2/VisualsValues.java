/*
 * Holds shared static constants for the game's look: four Colorf values and three flap animation
 * timings.
 */
package com.velviren.crazybirdgame2;

import com.velviren.framework.Colorf;

public class VisualsValues {
	public final static Colorf colors[] = new Colorf[] {
		new Colorf(1, 0.9375f, 0.371094f, 0.351563f),
		new Colorf(1, 0.273438f, 0.46875f, 0.675781f),
		new Colorf(1, 0.527344f, 0.410156f, 0.550781f),
		new Colorf(1, 0.328125f, 0.496094f, 0.394531f),
	};
	public final static float flapAnim1 = 0.05f;
	public final static float flapAnim2 = 0.01f;
	public final static float flapTime = 0.2f;
}
