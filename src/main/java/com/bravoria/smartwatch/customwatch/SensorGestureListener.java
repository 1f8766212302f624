package com.bravoria.smartwatch.customwatch;

/**
 * Treats a first sensor value of 0 that is still seen more than 600 ms after the first event as
 * the trigger to start the control.
 */
class SensorGestureListener implements com.sonyericsson.extras.liveware.extension.util.d.e {

	private long lastTimestamp;
	final CustomWatchService service;

	SensorGestureListener(CustomWatchService customWatchService){
		service = customWatchService;
	}

	@Override
	public void a(com.sonyericsson.extras.liveware.extension.util.d.d sensorGestureEvent) {

		if (sensorGestureEvent != null){

			// set timestamp for first read
			if(lastTimestamp==0)
				lastTimestamp = System.currentTimeMillis();

			// first sensor value is 0 for longer than 600 ms
			if (sensorGestureEvent.a()[0]==0){
				// A nonzero value does not reset the timestamp, so the window is measured from the
				// first event, not from when zeros began.
				if((System.currentTimeMillis()-lastTimestamp)>600){

					service.c("com.sonymobile.smartconnect.smartwatch2");

					// release the light sensor
					if(service.lightSensor!=null){
						service.lightSensor.a();
						service.lightSensor = null;
					}

					//reset timestamp
					lastTimestamp = 0;
				}
			}
		}
	}
}
