package pl.quadetor.images;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The app's hold on Glide, which loads every remote image.
 */
public class ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Sets up Glide's shared instance (caches, pools, manifest modules) now instead of on the first
     * image request.
     */
    public void initialize() {
        Glide.get(context);
    }

    /**
     * Drops the images held in memory. Must run on the main thread.
     */
    public void clearCache() {
        Glide.get(context).clearMemory();
    }
}
