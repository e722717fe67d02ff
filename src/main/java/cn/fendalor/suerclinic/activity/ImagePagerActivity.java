/*
 * Shows a swipeable full-screen gallery of images loaded by URL. The URL list and the starting
 * position come from the launching intent.
 */
package cn.fendalor.suerclinic.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fendalor.suerclinic.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 图片浏览页面：左右滑动查看大图
 */
public class ImagePagerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        // The "image_urls" extra must be present, since getCount reads its size without a null
        // check.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        pager.setAdapter(new PagerAdapter() {
            // One page per URL, so an empty list gives a pager with no pages.
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                ImageLoader.getInstance().displayImage(urls.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view here lets pages that scroll out of range be dropped from the
                // container.
                container.removeView((View) object);
            }
        });
        // Starts at "image_index", or at the first image when that extra is absent.
        pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
    }
}
