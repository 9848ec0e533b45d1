/*
 * Tests the camera hand-off and the tutorial under Robolectric. The camera tests start
 * CameraActivity, take the capture intent it fired, feed a result back, then check the saved last
 * picture, the next activity and that the screen is finishing. The tutorial tests move the
 * ViewPager page by page, find each page fragment by its own number in the fragment manager and
 * compare its first child's text with the slide strings, also after the activity is recreated.
 */
package com.cyrezo.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrezo.tools.PicturesSDTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CameraAndTutorialTest extends AppHarness {

	/**
	 * The first intent started must be the capture request; it is handed back to receiveResult so
	 * Robolectric matches the result to that request's code.
	 */
	private static Intent capture(CameraActivity camera) {
		Intent capture = shadowOf(camera).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		return capture;
	}

	@Test
	public void thePictureOfTheCameraAppIsKeptAsLastAndTheCountriesOpen() {
		CameraActivity camera = start(CameraActivity.class, null);
		Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		// The reply carries the bitmap in the "data" extra, the key CameraActivity reads.
		shadowOf(camera).receiveResult(capture(camera), Activity.RESULT_OK, new Intent().putExtra("data", photo));

		// A width of 64 shows the picture was kept unscaled; near accepts the pixel at (32, 24)
		// when each channel is within 15 of red, allowing for JPEG's colour drift.
		Bitmap last = BitmapFactory.decodeFile(PicturesSDTools.getLast().getPath());
		assertEquals(64, last.getWidth());
		assertTrue(near(Color.RED, last.getPixel(32, 24)));
		assertEquals(SelectCountry.class.getName(),
				shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
		assertTrue(camera.isFinishing());
	}

	@Test
	public void aCancelledCaptureOpensNothing() {
		CameraActivity camera = start(CameraActivity.class, null);
		shadowOf(camera).receiveResult(capture(camera), Activity.RESULT_CANCELED, null);
		// A cancelled result starts nothing, yet the activity still finishes.
		assertNull(shadowOf(camera).getNextStartedActivity());
		assertTrue(camera.isFinishing());
	}

	/**
	 * Pages are matched by their own number, not their place in the manager's list; a page that is
	 * not attached makes the test fail naming that number.
	 */
	private static ScreenSlidePageFragment page(Activity tutorial, int number) {
		for (Fragment f : tutorial.getFragmentManager().getFragments()) {
			if (((ScreenSlidePageFragment) f).getPageNumber() == number) return (ScreenSlidePageFragment) f;
		}
		throw new AssertionError("no page " + number);
	}

	@Test
	public void theTutorialShowsFourSlidesAndTheLogoOpensTheWebPage() {
		ScreenSlideActivity tutorial = start(ScreenSlideActivity.class, null);
		ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
		assertEquals(4, pager.getAdapter().getCount());
		int[] slides = { R.string.slide1, R.string.slide2, R.string.slide3, R.string.slide4 };
		for (int i = 0; i < slides.length; i++) {
			// Moving without animation and then idling the looper lets the pager attach the page
			// before its view is read.
			pager.setCurrentItem(i, false);
			idle();
			TextView text = (TextView) ((ViewGroup) page(tutorial, i).getView()).getChildAt(0);
			assertEquals(tutorial.getString(slides[i]), text.getText().toString());
		}

		// Only the last slide holds the logo, and clicking it must start a view intent for the web
		// page.
		page(tutorial, 3).getView().findViewById(R.id.logovisible).performClick();
		Intent web = shadowOf(tutorial).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.studio.example/apps/photo-id/", web.getDataString());
	}

	@Test
	public void theSlidesComeBackWhenTheTutorialIsRecreated() {
		// setup takes the activity through create, start and resume; recreate destroys it and
		// builds a new one, so the fragments read below are the ones the fragment manager
		// restored.
		ActivityController<ScreenSlideActivity> controller = Robolectric.buildActivity(ScreenSlideActivity.class).setup();
		idle();
		controller.recreate();
		idle();
		// With the pager on page 0 only pages 0 and 1 are expected to exist; a page numbered above
		// 1 would run past this array and fail the test.
		int[] slides = { R.string.slide1, R.string.slide2 };
		for (Fragment f : controller.get().getFragmentManager().getFragments()) {
			ScreenSlidePageFragment page = (ScreenSlidePageFragment) f;
			TextView text = (TextView) ((ViewGroup) page.getView()).getChildAt(0);
			// Each restored page must show the text for its own number, so the page number has to
			// survive recreation.
			assertEquals(controller.get().getString(slides[page.getPageNumber()]), text.getText().toString());
		}
	}
}
