/*
 * A TextView that sets its typeface from the font3.ttf asset whenever it is built with XML
 * attributes. The code-only constructor passes null, so views built that way keep the default
 * typeface.
 */
package com.welbevex.goodmorningpictures.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MetaFont extends AppCompatTextView {

	public MetaFont(Context context) {
		super(context);
		applyFont(null);
	}

	public MetaFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(attrs);
	}

	public MetaFont(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(attrs);
	}

	private final static int[] ATTRS = new int[] {
		android.R.attr.textSize,
		android.R.attr.text,
		android.R.attr.textColor
	};

	/**
	 * The TypedArray for ATTRS is obtained and recycled without any values being read, and the
	 * asset is loaded again for every view.
	 */
	private void applyFont(AttributeSet attrs) {
		if (attrs != null) {
			 TypedArray array = getContext().obtainStyledAttributes(attrs, ATTRS);
			Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font3.ttf");
			setTypeface(typeface);
			array.recycle();
		}
	}

}
