/*
 * A ViewPager subclass that adds no behaviour of its own, forwarding both constructors unchanged
 * to ViewPager.
 */
package com.garririx.searchimage.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class OnBoardingViewPager extends ViewPager {
    public OnBoardingViewPager(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, so the XML attributes reach ViewPager.
     */
    public OnBoardingViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }
}
