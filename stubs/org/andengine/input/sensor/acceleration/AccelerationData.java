// Stand-in for AndEngine (not the real engine): one accelerometer reading (x as the sensor reports it).
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	private final float mX;

	public AccelerationData(float pX) {
		mX = pX;
	}

	public float getX() {
		return mX;
	}
}
