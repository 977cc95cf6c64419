/*
 * Picks a TextureRegion from a fixed list of frames, each shown for frameDuration seconds; length
 * always equals frame count times duration, and setFrameDuration recomputes it.
 */
package com.velviren.framework.gl;

public class Animation {
	public static final int ANIMATION_LOOPING = 0;
	public static final int ANIMATION_NONLOOPING = 1;

	float frameDuration;
	final TextureRegion[] keyFrames;
	float length;

	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
		this.length = this.keyFrames.length * this.frameDuration;
	}
	
	public void setFrameDuration(float dur) {
		frameDuration = dur;
		this.length = this.keyFrames.length * this.frameDuration;
	}

	public TextureRegion getKeyFrame(float stateTime, int mode) {
		// Example with 4 frames of 0.1 s: stateTime 0.35 gives frame 3, and 0.45 gives frame 4,
		// which non-looping clamps to 3 and looping wraps to 0.
		int frameNumber = (int) (stateTime / frameDuration);

		if (mode == ANIMATION_NONLOOPING) {
			frameNumber = Math.min(keyFrames.length - 1, frameNumber);
		} else {
			frameNumber = frameNumber % keyFrames.length;
		}

		return keyFrames[frameNumber];
	}

	public TextureRegion getKeyFrame(int id) {
		// Out-of-range ids fall back to frame 0 instead of throwing.
		if (id < 0 || id> keyFrames.length - 1) id = 0;
		return keyFrames[id];
	}
	
	public float length() {
		return length;
	}
}
