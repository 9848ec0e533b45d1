/*
 * One tutorial slide. The static create method builds the fragment with a page number and a layout
 * resource and records both in its arguments. onCreate reads them back, and onCreateView inflates
 * that layout. On diapositiva4 the logo image opens a web page when tapped.
 */
package com.cyrezo.idphoto;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ScreenSlidePageFragment extends Fragment {
    /**
     * create writes these argument keys and onCreate reads them, so both must use the same
     * constants.
     */
    public static final String ARG_PAGE = "page";
    public static final String ARG_RESOURCE = "resource";

    /**
     * The constructor sets this, but onCreate overwrites it from the arguments, so the value from
     * the arguments is the one inflated.
     */
    private int resource;

    private int mPageNumber;

    /**
     * The page number and layout are stored in the arguments Bundle and read back in onCreate, so
     * a fragment that the framework recreates gets them too.
     */
    public static ScreenSlidePageFragment create(int pageNumber, int resource) {

        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment(resource);

        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        args.putInt(ARG_RESOURCE, resource);
        fragment.setArguments(args);
        return fragment;

    }

    public ScreenSlidePageFragment(int resource) {
        this.resource = resource;
    }

    /**
     * The framework calls this no-argument constructor when it re-creates the fragment, and the
     * arguments then supply the layout and page.
     */
    public ScreenSlidePageFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageNumber = getArguments().getInt(ARG_PAGE);
        resource = getArguments().getInt(ARG_RESOURCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(resource, container, false);

        // The click handler is attached only when the fourth slide's layout is shown.
        if(resource == R.layout.diapositiva4) {
            ImageView logo_visible = (ImageView)rootView.findViewById(R.id.logovisible);
            logo_visible.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    String url = "http://www.studio.example/apps/photo-id/";
                    // ACTION_VIEW with an http Uri lets the system choose an app that can show web
                    // pages; if no app matches, startActivity throws ActivityNotFoundException.
                    Intent i =   new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });
        }

        return rootView;
    }

    /**
     * Returns the page number read in onCreate, or 0 before onCreate has run.
     */
    public int getPageNumber() {
        return mPageNumber;
    }
}
