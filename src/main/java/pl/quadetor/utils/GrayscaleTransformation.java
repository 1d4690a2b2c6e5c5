/*
 * A Glide Transformation that redraws a bitmap fully desaturated. It reuses a bitmap from Glide's
 * pool when one of matching size and config is free and allocates otherwise. It returns the result
 * wrapped so the pool can reclaim it.
 */
package pl.quadetor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class GrayscaleTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;

    public GrayscaleTransformation(Context context) {
        // Uses the application-wide Glide pool so transformed bitmaps share Glide's recycling.
        this(Glide.get(context).getBitmapPool());
    }

    public GrayscaleTransformation(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> img, int outWidth, int outHeight) {
        final Bitmap source = img.get();
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap.Config config =
                source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;

        Bitmap result = bitmapPool.get(width, height, config);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, config);
        }

        Canvas canvas = new Canvas(result);
        ColorMatrix saturation = new ColorMatrix();
        // A saturation of 0 maps every colour to its luminance, which gives grayscale.
        saturation.setSaturation(0f);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));

        canvas.drawBitmap(source, 0, 0, paint);

        // Wrapping with the pool lets Glide put the bitmap back into the pool once the resource is
        // released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        // Glide uses this constant as part of its cache key, so changing it invalidates cached
        // grayscale results.
        return "grayscale_transformation";
    }
}
