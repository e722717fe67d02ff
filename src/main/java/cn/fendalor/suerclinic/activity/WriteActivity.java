/*
 * Lets the user compose a post with images or one video or, when started with the "hidden" extra,
 * a comment reply. The grid shows picked thumbnails in data, always ending with the add-tile
 * bitmap, while paths holds the matching file paths, so data has one more entry than paths.
 * onActivityResult records the picked media path and flags, and the next onResume moves it into
 * both lists. onClick then chooses send() for a comment, upLoad() for a video, or add_wb() for
 * images. Each route builds a parameter map, turns it into a request string with
 * Const.appendParameter and queues a JsonObjectFormRequest through VolleyController, finishing
 * with result 0 when the reply's "error" is "0".
 */
package cn.fendalor.suerclinic.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.adapter.GridViewAdapter;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.util.BitmapUtils;
import cn.fendalor.suerclinic.view.DiyDialog;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.gridView1)
    GridView mGridView;
    @BindView(R.id.send_btn)
    Button sendBtn;

    /**
     * File path read from the media store in onActivityResult; onResume consumes it and sets it
     * back to null.
     */
    private String photoPath;
    /**
     * Kept across resumes until deleting items leaves only the add tile; upLoad sends this file.
     */
    private String videoPath;
    /**
     * Set for a single pick and cleared at the end of onResume.
     */
    private boolean isImage;
    /**
     * Once set by a video pick it stays true until the grid is back to just the add tile; while
     * true, tapping the add tile only shows a toast.
     */
    private boolean isVideo;
    private boolean newVideo; // 刚选的视频，还没放进九宫格
    private GridViewAdapter gridViewAdapter;
    private Intent intent;
    /**
     * True for comment mode: the grid is hidden and the send button calls send().
     */
    private boolean hidden;
    /**
     * Holds only the most recent query; onDestroy closes this one.
     */
    Cursor cursor;

    /**
     * Grid bitmaps, with the add tile bp always kept as the last element.
     */
    private List<Bitmap> data = new ArrayList<>();
    /**
     * paths.get(i) belongs to data.get(i) for every index below the add tile.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Add-tile bitmap, decoded once and re-appended each time the list is rebuilt.
     */
    Bitmap bp;

    /**
     * Created in initOSS from onCreate, so it is set before any upLoad.
     */
    OSS oss;
    /**
     * Hex cover string written by the worker thread in upLoad and read in the OSS success
     * callback.
     */
    String coverStr;
    /**
     * Volatile so the worker thread's write is seen by the OSS callback thread; it starts true and
     * becomes false once coverStr has been assigned.
     */
    volatile boolean stop = true;

    /**
     * Object key built in upLoad and sent to the server as videoUrl.
     */
    private String aliPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so the item-click listener can show it when the add tile is tapped.
        final DiyDialog diyDialog = new DiyDialog(WriteActivity.this);
        diyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_write);
        ButterKnife.bind(this);
        intent = getIntent();
        // Defaults to false when the extra is absent, which gives post mode.
        hidden = intent.getBooleanExtra("hidden", false);

        if (hidden) {
            mGridView.setVisibility(View.GONE);
        }
        sendBtn.setOnClickListener(this);
        // The add tile starts as the only item, so position 0 is the add tile at first.
        bp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_addpic);
        data.add(bp);
        gridViewAdapter = new GridViewAdapter(getApplicationContext(), data, mGridView);
        mGridView.setAdapter(gridViewAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A size of 10 means nine pictures plus the add tile, so at that point any tap
                // just shows the limit message.
                if (data.size() == 10) {
                    Toast.makeText(WriteActivity.this, "一次最多9张图片哦", Toast.LENGTH_SHORT).show();
                } else if (position == data.size() - 1) {
                    if (!isVideo) {
                        diyDialog.show();
                    } else {
                        Toast.makeText(WriteActivity.this, "只支持单视频上传", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(WriteActivity.this, "长按图片删除", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Returning true consumes the long press, so no normal click fires after the delete dialog
        // opens.
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dialog(position);
                return true;
            }
        });
        initOSS();
    }

    protected void dialog(final int position) {
        // A long press on the add tile is ignored, since it has no path to remove.
        if (position != data.size() - 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("真的要删除这张图片吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("删除",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Removing the same index from both lists keeps paths aligned with
                            // data.
                            data.remove(position);
                            paths.remove(position);
                            gridViewAdapter.notifyDataSetChanged();
                            // A size of 1 means only the add tile is left, so the video state is
                            // cleared and a new image or video can be picked.
                            if (data.size() == 1) {
                                isVideo = false;
                                videoPath = null;
                            }
                        }
                    });
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }

    }

    // 选择本地图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 0, 1 and 2 are all handled the same way; cancelled results change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                case 1:
                case 2:
                    if (data != null) {
                        try {
                            // A gallery pick returns a URI; a camera capture may return only a
                            // bitmap under the "data" extra.
                            Uri uri = data.getData();
                            String authority = null;
                            if (uri != null) {
                                authority = uri.toString();
                            } else {
                                Bundle extras = data.getExtras();
                                if (extras != null) {
                                    Bitmap image = extras.getParcelable("data");
                                    if (image != null) {
                                        // Saves the captured bitmap to the media store; the
                                        // returned content URI string is then parsed so the same
                                        // path lookup below can run.
                                        authority = MediaStore.Images.Media.insertImage(getContentResolver(),
                                                image, "", "");
                                        uri = Uri.parse(authority);
                                        Log.e("W", authority);
                                    }
                                }
                            }
                            // 根据返回的地址判断是视频还是图片
                            if (authority != null) {
                                String arry[] = authority.split("/");
                                for (String s : arry) {
                                    if (s.compareToIgnoreCase("video") == 0) {
                                        isVideo = true;
                                        break;
                                    }
                                    if (s.compareToIgnoreCase("images") == 0) {
                                        isImage = true;
                                        break;
                                    }
                                }
                                if (isImage) {
                                    // Looks up the file path from the DATA column of the chosen
                                    // item; managedQuery ties the cursor to the activity
                                    // lifecycle.
                                    cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null,
                                            null, null);
                                    if (cursor.moveToNext()) {
                                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                        // On a fresh cursor moveToNext already lands on row 0, so
                                        // moveToFirst keeps the read on that first row.
                                        cursor.moveToFirst();
                                        photoPath = cursor.getString(column_index);
                                    }
                                } else if (isVideo) {
                                    // The images DATA constant is the shared MediaColumns DATA
                                    // column, so the same name also serves video rows.
                                    cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null,
                                            null, null);
                                    if (cursor.moveToNext()) {
                                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                        cursor.moveToFirst();
                                        videoPath = cursor.getString(column_index);
                                        // Marks the video as picked but not yet in the grid;
                                        // onResume adds it.
                                        newVideo = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(WriteActivity.this, "文件读取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onActivityResult when the picker returns, so the grid is updated
        // here.
        if (isImage && !TextUtils.isEmpty(photoPath)) {
            // Decoded with sampling near 300x300 so the grid does not hold full-size images.
            Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFd(
                    photoPath, 300, 300);
            // 将照片插入到添加按钮之前
            data.remove(data.size() - 1);
            // Putting bp back after the new bitmap keeps the add tile last.
            data.add(bitmap);
            data.add(bp);
            gridViewAdapter.notifyDataSetChanged();
            paths.add(photoPath);
        } else if (newVideo && !TextUtils.isEmpty(videoPath)) {
            Bitmap bitmap = getVideoThumbnail(videoPath, 300, 300);
            // The video thumbnail is saved to the media store to get a file path for it; that path
            // becomes paths.get(0), which upLoad encodes as the cover.
            String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "");
            if (url != null) {
                Uri uri = Uri.parse(url);
                cursor = managedQuery(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null,
                        null, null);
                if (cursor.moveToNext()) {
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    photoPath = cursor.getString(column_index);
                    Log.e("W", photoPath);
                    // A video replaces any picked images, leaving data as [thumbnail, add tile]
                    // and paths as [cover path].
                    paths.clear();
                    paths.add(photoPath);
                    data.clear();
                    data.add(bitmap);
                    data.add(bp);
                    gridViewAdapter.notifyDataSetChanged();
                }
            }
        }
        // Per-pick flags are cleared so a later resume does not add the same item again; isVideo
        // and videoPath stay set for sending.
        photoPath = null;
        isImage = false;
        newVideo = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last assigned cursor is closed here.
        if (cursor != null) {
            cursor.close();
        }
    }

    private Bitmap getVideoThumbnail(String videoPath, int width, int height) {
        // Takes a MINI_KIND frame from the video, then scales and crops it to width by height;
        // OPTIONS_RECYCLE_INPUT frees the intermediate frame.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    // 序列化图片
    public static String sendPhoto(String path) {
        // 按屏幕大小采样解码，不加载原图；读不出的图片不发送
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        // Sampling to the screen size limits memory use for large photos.
        Bitmap bitmapOrg = BitmapUtils.decodeSampledBitmapFromFd(path, screen.widthPixels, screen.heightPixels);
        if (bitmapOrg == null) {
            return null;
        }
        // 创建一个字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 设置位图的压缩格式，质量为50%，并放入字节数组输出流中
        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        // The JPEG bytes are already in baos, so the bitmap can be freed before the hex
        // conversion.
        bitmapOrg.recycle();
        // 将字节数组输出流转化为字节数组
        byte[] result = baos.toByteArray();
        // Hex doubles the size and adds spaces: n bytes become 2n plus n/4 characters.
        String photo_str = byte2hex(result);
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return photo_str;
    }

    // 每4个字节后加一个空格
    public static String byte2hex(byte[] buffer) {
        // Builds the hex text in one buffer, two characters per byte.
        StringBuffer sb = new StringBuffer();
        String temp;
        int i = 1;
        for (int n = 0; n < buffer.length; n++) {
            // Masking with 0xFF turns a negative byte such as -85 into 171, which gives "ab" and
            // not a sign-extended "ffffffab".
            temp = Integer.toHexString(buffer[n] & 0xFF);
            // Single digits are zero-padded, so 0x0A becomes "0a" and every byte takes two
            // characters.
            if (temp.length() == 1) {
                sb.append("0" + temp);
            } else {
                sb.append(temp);
            }
            // i counts bytes from 1, so the space comes after the 4th, 8th and later bytes; for
            // example {0x01, 0xAB, 0x00, 0x10, 0x7F} gives "01ab0010 7f".
            if ((i % 4 == 0) && (i != 0)) {
                sb.append(" ");
            }
            i++;
        }
        return sb.toString();
    }

    // 发布微博
    private void add_wb() {
        // wbType "0" is the image-post type; the video path in upLoad sends "1" instead.
        final String url = Const.url;
        final Map<String, String> map = new HashMap<>();
        map.put("act", "add_wb");
        map.put("wbType", "0");
        map.put("wbContent",
                contentEt.getText().toString().trim());
        map.put("userId", UserParm.id);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Encoding runs in doInBackground because decoding and hex-converting each photo
                // is slow; images that fail to decode are skipped, so no images gives "[]".
                JSONArray jsonArray = new JSONArray();
                for (String str : paths) {
                    String photo_str = sendPhoto(str);
                    if (photo_str != null) {
                        jsonArray.put(photo_str);
                    }
                }
                map.put("file", jsonArray.toString());
                // The request string is built here off the main thread and handed to
                // onPostExecute.
                String getUrl = Const.appendParameter(url, map);
                Log.e("WB", getUrl);
                return getUrl;
            }

            @Override
            protected void onPostExecute(String getUrl) {
                super.onPostExecute(getUrl);
                // onPostExecute runs on the main thread, so the toasts and finish() in the
                // listeners run there.
                JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, getUrl,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    Log.e("Response", response.toString());
                                    // "0" means success and "1" means failure; any other value
                                    // does nothing, and a missing "error" key throws and shows the
                                    // parse-failure toast.
                                    if (response.getString("error").equals("0")) {
                                        Toast.makeText(WriteActivity.this, "发布成功", Toast.LENGTH_LONG).show();
                                        setResult(0);
                                        finish();
                                    } else if (response.getString("error").equals("1")) {
                                        Toast.makeText(WriteActivity.this, "请求失败", Toast.LENGTH_LONG).show();

                                    }
                                } catch (Exception e) {
                                    Toast.makeText(WriteActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                                }

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("error", error.toString());
                        Toast.makeText(WriteActivity.this, error.toString(), Toast.LENGTH_LONG).show();

                    }
                });
                // Timeout of 5000 ms with one retry; the backoff multiplier of 1 doubles the
                // retry's timeout to 10000 ms.
                jsonObjectRequest
                        .setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1F));
                VolleyController.getInstance(WriteActivity.this).addToRequestQueue(jsonObjectRequest);
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_btn:
                // Comment mode is checked first, so picked media are ignored when replying.
                if (hidden) {
                    send();
                } else if (isVideo && !TextUtils.isEmpty(videoPath)) {
                    upLoad(videoPath);
                } else {
                    add_wb();
                }
                break;
            default:
                break;
        }
    }

    public void send() {
        final String url = Const.url;
        long time = System.currentTimeMillis();
        final Map<String, String> map = new HashMap<String, String>();
        map.put("act", "add_comment");
        // getStringExtra returns null when the extra is missing, so ccId or replyId can be put as
        // null.
        map.put("ccId", intent.getStringExtra("wbId"));
        map.put("userId", UserParm.id);
        map.put("content", contentEt.getText().toString().trim());
        // Keeping the first 10 digits of the 13-digit millisecond clock gives whole seconds, the
        // same as dividing by 1000.
        map.put("createTime", String.valueOf(time).substring(0, 10));
        map.put("replyId", intent.getStringExtra("replyId"));
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // The request is built and queued straight from the background thread; Volley
                // still delivers the listener calls on the main thread.
                String getUrl = Const.appendParameter(url, map);
                JsonObjectFormRequest jsonRequest = new JsonObjectFormRequest(url, getUrl,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("发微博：", response.toString());
                                try {
                                    if (response.getString("error").equals("0")) {
                                        Toast.makeText(WriteActivity.this, "发布成功", Toast.LENGTH_LONG).show();
                                        setResult(0);
                                        finish();
                                    } else if (response.getString("error").equals("1")) {
                                        Toast.makeText(WriteActivity.this, "请求失败", Toast.LENGTH_LONG).show();

                                    }
                                } catch (Exception e) {
                                    Toast.makeText(WriteActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                        Toast.makeText(WriteActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                });
                VolleyController.getInstance(WriteActivity.this).addToRequestQueue(jsonRequest);
                // The result is unused because there is no onPostExecute; the reply is handled by
                // the Volley listeners.
                return null;
            }
        }.execute();
    }

    public void initOSS() {
        String endpoint = Const.ossEndpoint;
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET");
        // Must exist before upLoad calls asyncPutObject; onCreate calls this on every launch.
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);

    }

    public void upLoad(final String filepath) {

        // Encodes the cover from paths.get(0), the thumbnail path saved in onResume, in parallel
        // with the upload, then clears stop to signal that coverStr is ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                coverStr = sendPhoto(paths.get(0));
                stop = false;
            }
        }).start();

        // Key has the form dynamic_video/<userId>_<seconds>.mp4, with the seconds taken from the
        // first 10 digits of the millisecond clock.
        aliPath = "dynamic_video/" + UserParm.id + "_"
                + String.valueOf(System.currentTimeMillis()).substring(0, 10) + ".mp4";
        Log.e("path", aliPath);
        // Uploads the local file at filepath under aliPath in the named bucket.
        PutObjectRequest put = new PutObjectRequest("surex-clinic-video", aliPath,
                filepath);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // The SDK runs these callbacks on its own worker thread, not the main thread.
        oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // 等待封面图序列化完成
                        while (stop) {
                        }
                        // By this point coverStr has been assigned; if the cover failed to decode
                        // it is null, and JSONObject.put with a null value leaves videoCover out.
                        Log.e("path", filepath);
                        // 上传成功后发布视频微博
                        final String url = Const.url;
                        final Map<String, String> map = new HashMap<>();
                        map.put("act", "add_wb");
                        map.put("wbType", "1");
                        map.put("wbContent",
                                contentEt.getText().toString().trim());
                        map.put("userId", UserParm.id);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("videoUrl", aliPath);
                            jsonObject.put("videoCover", coverStr);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        // file carries a JSON object with videoUrl and videoCover, unlike the JSON
                        // array of hex images in add_wb.
                        map.put("file", jsonObject.toString());
                        String getUrl = Const.appendParameter(url, map);
                        Log.e("WB", getUrl);
                        JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, getUrl,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            Log.e("Response", response.toString());
                                            if (response.getString("error").equals("0")) {
                                                Toast.makeText(WriteActivity.this, "发布成功", Toast.LENGTH_LONG).show();
                                                setResult(0);
                                                finish();
                                            } else if (response.getString("error").equals("1")) {
                                                Toast.makeText(WriteActivity.this, "请求失败", Toast.LENGTH_LONG).show();

                                            }
                                        } catch (Exception e) {
                                            Toast.makeText(WriteActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                                        }

                                    }
                                }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e("error", error.toString());
                                Toast.makeText(WriteActivity.this, error.toString(), Toast.LENGTH_LONG).show();

                            }
                        });
                        // Same retry policy as add_wb: one retry, with the timeout growing from
                        // 5000 ms to 10000 ms.
                        jsonObjectRequest
                                .setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1F));
                        VolleyController.getInstance(WriteActivity.this).addToRequestQueue(jsonObjectRequest);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                          ServiceException serviceException) {
                        // Either exception can be null; only the ones that are present are logged.
                        if (clientExcepion != null) {
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                        // Posted to the UI thread because this callback runs on an SDK worker
                        // thread and the toast must be shown from the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WriteActivity.this, "视频上传失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
    }
}
