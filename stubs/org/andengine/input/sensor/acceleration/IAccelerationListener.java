// Stand-in for AndEngine (not the real engine): receives accelerometer readings.
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {
	void onAccelerationAccuracyChanged(AccelerationData pData);

	void onAccelerationChanged(AccelerationData pData);
}
