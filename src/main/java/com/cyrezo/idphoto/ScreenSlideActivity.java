/*
 * Runs the tutorial as swipeable pages: the layout's ViewPager gets a ScreenSlidePagerAdapter
 * built on the platform fragment manager, which creates each page fragment as the user swipes and
 * restores the pages on recreation.
 */
package com.cyrezo.idphoto;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.cyrezo.adapters.ScreenSlidePagerAdapter;

/**
 * The tutorial: the four slides in a pager.
 */
public class ScreenSlideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_slide);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ScreenSlidePagerAdapter(getFragmentManager()));
	}
}
