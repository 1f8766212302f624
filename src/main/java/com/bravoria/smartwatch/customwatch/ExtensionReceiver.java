package com.bravoria.smartwatch.customwatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This class receives the broadcasted intents from SmartWatch and SmartConnect.
 */
public class ExtensionReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Every broadcast is forwarded unchanged to the service, which does all the handling in
		// onStartCommand.
		intent.setClass(context, CustomWatchService.class);
		context.startService(intent);
	}

}
