/*
 * Fills a grid with either pictures or videos from a list of URLs, and the type passed in picks
 * which one once for the whole grid: "0" means pictures. A picture cell loads through the
 * Universal Image Loader and, when tapped, opens ImagePagerActivity with the whole list and the
 * tapped index. A video cell whose URL contains dynamic_video shows a jpg thumbnail and plays
 * through one MediaPlayer held by the adapter. Each cell's surface, when created, resets that
 * player onto its own URL, and a destroyed surface releases the player and leaves a fresh one.
 * Video URLs without that marker get no thumbnail and no playback.
 */
package cn.fendalor.suerclinic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.ImagePagerActivity;
import cn.fendalor.suerclinic.net.Const;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NoScrollGridAdapter extends BaseAdapter {

    boolean notFirst;
    /**
     * Holds the URL of the video whose surface was created most recently.
     */
    String url;
    private Context ctx;
    public List<String> imageUrls;
    boolean isBitmap;
    /**
     * Shared by every video cell; whichever surface was created last has its display and data
     * source.
     */
    MediaPlayer player;
    public NoScrollGridAdapter(Context ctx, List<String> imageIds, String type) {
        this.ctx = ctx;
        imageUrls = imageIds;
        // Any type other than "0", including null, selects the video branch.
        isBitmap = "0".equals(type);
        player = new MediaPlayer();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay unique only while the list order is unchanged.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused, so each cell gets
        // its own surface callback and click listener.
        final View view = View.inflate(ctx, R.layout.item_gridview_0, null);
        final ImageView imageView =
                (ImageView) view.findViewById(R.id.iv_image);
        SurfaceView surfaceView = (SurfaceView) view.findViewById(R.id.iv_surface);
        if(isBitmap) {
            surfaceView.setVisibility(View.GONE);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.image_loading_1_1) // resource or drawable
                    .showImageOnFail(R.drawable.placeholder) // resource or drawable
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView, options);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    imageBrower(position, imageUrls);
                }
            });
        }
        else {
            String videoUrl = imageUrls.get(position);
            int s = videoUrl.indexOf("dynamic_video");
            if(s!=-1){
                // thumbnail: same file name as the video, with a jpg extension
                String video = Const.host + "uppic/"+videoUrl.substring(s, videoUrl.length()-3)+"jpg";
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.image_loading_1_1) // resource or drawable
                        .showImageOnFail(R.drawable.placeholder) // resource or drawable
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                ImageLoader.getInstance().displayImage(video, imageView, options);
                SurfaceHolder holders = surfaceView.getHolder();
                holders.addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        // Points the shared player's output at this cell's surface before it is
                        // loaded with this cell's video.
                        player.setDisplay(holder);
                        url = imageUrls.get(position);
                        Log.e("url", url);
                        try {
                            player.reset(); // 播放器共用，换上这个画面的视频前先回到初始状态
                            player.setDataSource(ctx, Uri.parse(url));
                            // Prepares in the background so the UI thread is not blocked. The tap
                            // handler is attached only once preparation finishes, so a tap before
                            // then does nothing.
                            player.prepareAsync();
                            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The first start hides the thumbnail so the surface
                                            // shows through; later taps pause or resume the same
                                            // player.
                                            if(!player.isPlaying()) {
                                                player.start();
                                                imageView.setVisibility(View.GONE);
                                            }
                                            else
                                                player.pause();
                                        }
                                    });
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                        player.pause();
                        player.stop();
                        player.release(); // 画面销毁时释放解码资源，再次显示时用新的播放器
                        // This replacement is what the next surfaceCreated resets and loads. The
                        // listeners read the player field rather than a copy of it, so they reach
                        // the new instance.
                        player = new MediaPlayer();
                    }
                });
            }
        }
        return view;
    }

    protected void imageBrower(int position, List<String> urls) {
        Intent intent = new Intent(ctx, ImagePagerActivity.class);
        ArrayList<String> urlList = new ArrayList<>();
        // Copied into an ArrayList because Intent.putExtra takes a serializable ArrayList, not a
        // plain List.
        for(String url: urls)
            urlList.add(url);
        intent.putExtra("image_urls", urlList);
        intent.putExtra("image_index", position);
        ctx.startActivity(intent);
    }
}
