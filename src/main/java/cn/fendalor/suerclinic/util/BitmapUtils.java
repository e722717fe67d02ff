/*
 * Holds two image helpers. One decodes a local file shrunk by a power-of-two sample size close to
 * a target size. The other hands a URL to Universal Image Loader with a fixed placeholder, a fixed
 * failure image and caching.
 */
package cn.fendalor.suerclinic.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.fendalor.suerclinic.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片工具类
 */

public class BitmapUtils {

    /**
     * 按需要的宽高采样解码本地图片，避免加载原图
     */
    public static Bitmap decodeSampledBitmapFromFd(String pathName, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int inSampleSize = 1;
        // Doubles the sample size while the halved image would still cover both requested sides.
        // For example, a 4000x3000 file asked for 1000x700 goes to 2, then to 4 (1000x750), and
        // stops there because 4000/8 = 500 < 1000.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        // Must be reset, or the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 加载网络图片（头像）
     */
    public static void loadImageUrl(String url, ImageView imageView) {
        // RGB_565 uses half the memory per pixel of ARGB_8888 but drops the alpha channel.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_loading_1_1)
                .showImageOnFail(R.drawable.boss)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // ImageLoader must have been initialized with a configuration beforehand, otherwise this
        // call throws.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
