// Small working replacement of afinal's FinalBitmap: display() hands the image work on to Universal-Image-Loader
// (initialised by the app), with the given bitmaps shown while loading and on failure.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FinalBitmap {

    private final Context context;

    private FinalBitmap(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    public void display(View imageView, String uri) {
        display(imageView, uri, null, null);
    }

    /** imageView must be an ImageView. */
    public void display(View imageView, String uri, Bitmap loadingBitmap, Bitmap failBitmap) {
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        if (loadingBitmap != null) {
            options.showImageOnLoading(new BitmapDrawable(context.getResources(), loadingBitmap));
        }
        if (failBitmap != null) {
            BitmapDrawable fail = new BitmapDrawable(context.getResources(), failBitmap);
            options.showImageOnFail(fail).showImageForEmptyUri(fail);
        }
        ImageLoader.getInstance().displayImage(uri, (ImageView) imageView, options.build());
    }
}
