/*
 * Supplies the pages of a four-page tutorial pager. Each position from 0 to 3 gets a
 * ScreenSlidePageFragment built with that page number and one of four slide layouts, and getCount
 * fixes the page count at four.
 */
package com.cyrezo.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.cyrezo.idphoto.R;
import com.cyrezo.idphoto.ScreenSlidePageFragment;

public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The number of pages to show.
     */
    private static final int NUM_PAGES = 4;

    public ScreenSlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

    	ScreenSlidePageFragment fragment; 

        // The default case gives any other position a fragment numbered 4 showing the first slide,
        // so getItem never returns null.
        switch(position){

            case 0:
                fragment = ScreenSlidePageFragment.create(0, R.layout.diapositiva1);
                break;
            case 1:
                fragment = ScreenSlidePageFragment.create(1, R.layout.diapositiva2);
                break;
            case 2:
                fragment = ScreenSlidePageFragment.create(2, R.layout.diapositiva3);
                break;
            case 3:
                fragment = ScreenSlidePageFragment.create(3, R.layout.diapositiva4);
                break;
            default:
                fragment = ScreenSlidePageFragment.create(4, R.layout.diapositiva1);
                break;

        }

        return fragment;
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }
}
