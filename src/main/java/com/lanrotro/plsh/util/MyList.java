package com.lanrotro.plsh.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same full-height ListView as MyListview, under the name that the specials tab uses.
 */
public class MyList extends MyListview {
    public MyList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
