/*
 * Tests the home screen: its two title texts, and that its three buttons each start their own
 * screen. Each click is checked before the next one, since getNextStartedActivity hands out one
 * started intent at a time.
 */
package com.cyrezo.idphoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;

public class HomeTest extends AppHarness {

	@Test
	public void homeShowsItsTitlesAndItsButtonsOpenTheThreeScreens() {
		Inicio home = start(Inicio.class, null);
		assertEquals("ID Photo", ((TextView) home.findViewById(R.id.tituloapp)).getText().toString());
		assertEquals("Studio", ((TextView) home.findViewById(R.id.studio)).getText().toString());

		// Buttons and screens are paired by index, so the two arrays must keep the same length and
		// order.
		int[] buttons = { R.id.hacerfoto, R.id.misfotos, R.id.info };
		Class<?>[] screens = { CameraActivity.class, Carrete.class, ScreenSlideActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
