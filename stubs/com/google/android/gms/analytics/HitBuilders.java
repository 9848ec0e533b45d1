/*
 * Stand-in for the Google Analytics hit builders: a hit is a map of its fields; nothing sends it.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class AppViewBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		public AppViewBuilder setNewSession() {
			hit.put("sessionControl", "start");
			return this;
		}

		public Map<String, String> build() {
			return hit;
		}
	}
}
