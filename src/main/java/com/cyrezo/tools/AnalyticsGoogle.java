/*
 * Sends Google Analytics screen views. The constructor creates one tracker and sets the library
 * logger to verbose. Each sendScreenName call then sets the screen name on that tracker and sends
 * an app-view hit that starts a new session.
 */
package com.cyrezo.tools;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsGoogle {
	
	private Tracker tracker;
	

	public AnalyticsGoogle(Context context)
	{
		this.tracker = GoogleAnalytics.getInstance(context).newTracker("UA-XXXXXXX-X"); 
		GoogleAnalytics.getInstance(context).getLogger().setLogLevel(Logger.LogLevel.VERBOSE); 
	}
	
	public void sendScreenName(String label_Screen){
		this.tracker.setScreenName(label_Screen);
		this.tracker.send(new HitBuilders.AppViewBuilder().setNewSession().build());
	}
}
