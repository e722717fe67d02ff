/*
 * Shows one post in detail, with its author, text and image grid, and pages its comments from the
 * server underneath. The post comes from the hosting FollowDetailActivity in initData, and
 * initView reads it, so initData must run first. getCommentList asks for five comments per page.
 * On a successful reply, each comment becomes a CommentEntity, which add turns into an inflated
 * row appended to the body layout and which is also kept in list. Swipe-to-refresh clears the rows
 * and restarts at page 1, while the scroll view's load callback requests pageIndex_Load and
 * advances it.
 */
package cn.fendalor.suerclinic.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.FollowDetailActivity;
import cn.fendalor.suerclinic.activity.ImagePagerActivity;
import cn.fendalor.suerclinic.activity.LoginActivity;
import cn.fendalor.suerclinic.adapter.NoScrollGridAdapter;
import cn.fendalor.suerclinic.base.BaseFragment;
import cn.fendalor.suerclinic.entity.CommentEntity;
import cn.fendalor.suerclinic.entity.IntentEntity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.view.ExpandableTextView;
import cn.fendalor.suerclinic.view.MyScrollView;
import cn.fendalor.suerclinic.view.NoScrollGridView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hyphenate.chat.EMClient;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the scroll view's load listener in initView, so MyScrollView calls onLoad to fetch
 * the next page of comments.
 */
public class FollowDetailFragment extends BaseFragment implements MyScrollView.OnLoadRefreshListener {
    @BindView(R.id.img_header)
    RoundedImageView userHeader;
    @BindView(R.id.tv_name)
    TextView tvUserName;
    @BindView(R.id.tv_release_time)
    TextView tvReleaseTime;
    @BindView(R.id.tv_content)
    ExpandableTextView tvContent;
    @BindView(R.id.sl)
    SwipeRefreshLayout sl;
    @BindView(R.id.img_gridView)
    NoScrollGridView imgGridView;
    @BindView(R.id.scroll_body)
    LinearLayout body;
    @BindView(R.id.myscroll)
    MyScrollView myScrollView;
    /**
     * Comments parsed from each successful reply are appended here in the order they arrive.
     */
    private ArrayList<CommentEntity> list=new ArrayList<>() ;
    /**
     * Next page for onLoad. It starts at 2 because initData and refresh fetch page 1, and refresh
     * puts it back to 2.
     */
    private int pageIndex_Load = 2;
    private IntentEntity entity;
    private String wbId;


    @Override
    public void initView(View view) {
        myScrollView.setOnLoadListener(this);
        // entity is assigned only in initData, so these calls throw NullPointerException if
        // initView runs before it.
        tvUserName.setText(entity.getUserName());
        tvReleaseTime.setText(entity.getTime());
        tvContent.setText(entity.getContent());
        // Shows a placeholder while loading and a fallback image on failure, and caches in memory
        // and on disk. RGB_565 uses 2 bytes per pixel instead of 4. The fade-in lasts 100 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_loading_1_1)
                .showImageOnFail(R.drawable.boss).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(100))
                .build();


        ImageLoader.getInstance().displayImage(entity.getUserUrl(), userHeader, options);
        if (entity.isGone()) {//条目没有图片
            imgGridView.setVisibility(View.GONE);
        } else {
            imgGridView.setVisibility(View.VISIBLE);
            // The adapter gets the post's image URLs and its type, and the grid shows them without
            // scrolling on its own.
            NoScrollGridAdapter noScrollGridAdapter = new NoScrollGridAdapter(getActivity(), entity.getImageUrls(), entity.getType());
            imgGridView.setAdapter(noScrollGridAdapter);
            imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the full-screen viewer at the tapped image's index within the same URL
                    // list.
                    imageBrower(position, entity.getImageUrls());
                }
            });
        }
        sl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old rows are removed before page 1 is requested so the reply is not appended
                // below stale rows. The spinner is stopped at once because getCommentList only
                // queues the request and returns.
                body.removeAllViews();
                pageIndex_Load = 2;
                getCommentList(1);
                sl.setRefreshing(false);
                Log.e("QQ","fresh");
            }
        });
    }

    @Override
    public void initData() {
        sl.setColorSchemeResources(R.color.bg_green);
        // Casts the host activity, so attaching this fragment to any other activity throws
        // ClassCastException here.
        FollowDetailActivity activity = (FollowDetailActivity) getActivity();
        entity = activity.entity;
        wbId = entity.getWbId();
        // The background task only queues the page-1 request. Volley delivers the reply later on
        // the main thread, where add builds the rows, so the list returned here is not relied on
        // and onPostExecute does nothing with it.
        AsyncTask<Void, Void, ArrayList<CommentEntity>> task = new AsyncTask<Void, Void, ArrayList<CommentEntity>>() {
            @Override
            protected ArrayList<CommentEntity> doInBackground(Void... params) {
                getCommentList(1);
                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<CommentEntity> commentEntities) {
                super.onPostExecute(commentEntities);
            }
        };
        task.execute();
    }

    @Override
    public int getLayoutId() {
        return R.layout.follow_detail;
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Copies urls into a new ArrayList so it can travel in the intent as a Serializable extra. The
     * keys image_urls and image_index must match what ImagePagerActivity reads, and position picks
     * the first image shown.
     */
    protected void imageBrower(int position, List<String> urls) {
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        ArrayList<String> imageUrls = new ArrayList<>();
        for (String url : urls) {
            imageUrls.add(url);
        }
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        getActivity().startActivity(intent);

    }

    /**
     * Queues one request for a page of five comments of post wbId on behalf of UserParm.id. The
     * reply is handled asynchronously, so callers cannot count on rows existing when this returns.
     */
    private void getCommentList(int pageIndex) {
        String url = Const.url;
        Map<String, String> params = new HashMap<>();
        params.put("act", "get_commentList");
        params.put("pageIndex", String.valueOf(pageIndex));
        Log.d("微博列表pageIndex：", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(5));
        params.put("wbId", this.wbId);
        params.put("userId", UserParm.id);

        String urlnew = Const.appendParameter(url, params);
        JsonObjectFormRequest jsonObjectFormRequest = new JsonObjectFormRequest(url, urlnew,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        JSONArray array = null;
                        try {
                            // Error "0" means a data array follows, and "1" is treated as the end
                            // of the comments. Any other code is ignored silently. A missing field
                            // makes getString throw, which ends in the parse-failure toast.
                            if (response.getString("error").equals("0")) {
                                array = response.getJSONArray("data");
                                ArrayList<CommentEntity> new_array=new ArrayList<CommentEntity>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject arryvalue = (JSONObject) array.get(i);
                                    String contents = arryvalue.getString("content");
                                    String creatTime = arryvalue.getString("create_time");
                                    String userName = arryvalue.getString("user_name");
                                    String userHeaderURL = arryvalue.getString("avatar");
                                    String goodCount = arryvalue.getString("good_count");
                                    String isGood = arryvalue.getString("is_good");
                                    String commentId = arryvalue.getString("id");
                                    CommentEntity item = new CommentEntity(creatTime, userHeaderURL, userName, contents, commentId, goodCount, isGood);
                                    new_array.add(item);
                                    // Each row is appended to body as soon as its comment is
                                    // parsed, but list only gains the whole page after the loop.
                                    // If, say, the third of five items lacks a field, two rows are
                                    // already shown and list gains nothing.
                                    add(item);
                                }
                                list.addAll(new_array);
                            } else if (response.getString("error").equals("1")) {
                                Toast.makeText(getContext(), "没有更多的数据了", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getContext(), "数据解析失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are only logged, with no message to the user.
                Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
            }
        });
        VolleyController.getInstance(getContext()).addToRequestQueue(jsonObjectFormRequest);
    }

    //添加数据
    public void add(final CommentEntity itemValue) {
        // Inflating with a null parent ignores the root's layout params from the XML. The row is
        // filled from itemValue and appended to body at the end of this method, below any earlier
        // rows.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.comment_item, null);
        RoundedImageView header = (RoundedImageView) view.findViewById(R.id.img_header);
        TextView userName = (TextView) view.findViewById(R.id.tv_name);
        TextView release_time = (TextView) view.findViewById(R.id.tv_release_time);
        ExpandableTextView tv_content = (ExpandableTextView) view.findViewById(R.id.tv_content);
        ImageView content_img_follow = (ImageView) view.findViewById(R.id.content_img_follow);
        final TextView content_tv_follow = (TextView) view.findViewById(R.id.content_tv_follow);
        // A count of "0" hides the counter. Any other string is shown exactly as the server sent
        // it.
        if (itemValue.getGoodCount().equals("0")) {
            content_tv_follow.setVisibility(View.GONE);
        } else {
            content_tv_follow.setVisibility(View.VISIBLE);
            content_tv_follow.setText(itemValue.getGoodCount());
        }
        // An is_good of "1" selects the liked icon, and any other value the default one.
        content_img_follow.setImageResource(itemValue.getIsGood().equals("1") ? R.drawable.good : R.drawable.default_comment);
        content_img_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking requires an existing chat login. Without one the user is sent to
                // LoginActivity and no request is made.
                if (!EMClient.getInstance().isLoggedInBefore()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    String url = Const.url;
                    Map<String, String> params = new HashMap<>();
                    params.put("act", "good_comment");
                    params.put("userId", UserParm.id);
                    params.put("commentId", itemValue.getWbId());
                    String urlNew = Const.appendParameter(url, params);
                    JsonObjectFormRequest jsonObjectFormRequest = new JsonObjectFormRequest(url, urlNew, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String code = response.getString("error");

                                // Local state changes only after the server accepts. For example,
                                // isGood "0" with count "3" becomes "1" and 4, and a second tap
                                // turns it back to "0" and 3. The counter is made visible even
                                // when the count falls back to 0.
                                if (code.equals("0")) {
                                    content_tv_follow.setVisibility(View.VISIBLE);
                                    itemValue.setIsGood(itemValue.getIsGood().equals("0")?"1":"0");
                                    content_img_follow.setImageResource(itemValue.getIsGood().equals("1") ? R.drawable.good : R.drawable.default_comment);
                                    int nowGoodCount = Integer.parseInt(itemValue.getGoodCount());
                                    itemValue.setGoodCount(((itemValue.getIsGood().equals("0")?--nowGoodCount:++nowGoodCount))+"");
                                    content_tv_follow.setText(itemValue.getGoodCount());

                                } else if (response.getString("error").equals("1")) {
                                    // For error "1" the raw reply JSON is shown as the message.
                                    Toast.makeText(getContext(), response.toString(), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                Log.e("解析错误：", e.getMessage());
                                Toast.makeText(getContext(), "数据解析失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                            Toast.makeText(getContext(), "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
                        }
                    });
                    VolleyController.getInstance(getContext()).addToRequestQueue(jsonObjectFormRequest);
                }
            }
        });

        userName.setText(itemValue.getUserName());
        release_time.setText(itemValue.getTime());
        tv_content.setText(itemValue.getContent());


        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_loading_1_1)
                .showImageOnFail(R.drawable.boss).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(100))
                .build();
        ImageLoader.getInstance().displayImage(itemValue.getUserHeaderURL(), header, options);
        body.addView(view);
    }

    @Override
    public void onLoad() {
        // Post-increment requests the current page and then advances. After the first page, this
        // call asks for page 2 and leaves the field at 3.
        getCommentList(pageIndex_Load++);
    }
}
