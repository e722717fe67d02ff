/*
 * Shows one feed post in a list. bindData fills the author, time, text, comment and like counts,
 * like icon, avatar and an optional image grid from a FollowListItemEntity. Tapping the comment
 * area packs the post into an IntentEntity and opens FollowDetailActivity for a result from the
 * host HomeActivity. Tapping the like area sends a good_wb request after a login check. On success
 * the entity's good flag flips and, if the holder still shows that post, the icon and displayed
 * count follow. The field bound tracks the current post so that late replies do not repaint a
 * recycled row.
 */
package cn.fendalor.suerclinic.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.FollowDetailActivity;
import cn.fendalor.suerclinic.activity.HomeActivity;
import cn.fendalor.suerclinic.activity.LoginActivity;
import cn.fendalor.suerclinic.adapter.NoScrollGridAdapter;
import cn.fendalor.suerclinic.base.BaseViewHolder;
import cn.fendalor.suerclinic.base.OnItemClickListener;
import cn.fendalor.suerclinic.entity.FollowListItemEntity;
import cn.fendalor.suerclinic.entity.IntentEntity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.JsonObjectFormRequest;
import cn.fendalor.suerclinic.net.VolleyController;
import cn.fendalor.suerclinic.view.ExpandableTextView;
import cn.fendalor.suerclinic.view.NoScrollGridView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hyphenate.chat.EMClient;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FollowWBViewHolder extends BaseViewHolder<FollowListItemEntity> {

    @BindView(R.id.img_header)
    RoundedImageView userHeader;

    @BindView(R.id.tv_name)
    TextView tvUserName;

    @BindView(R.id.tv_release_time)
    TextView tvReleaseTime;

    @BindView(R.id.tv_content)
    ExpandableTextView tvContent;

    @BindView(R.id.img_gridView)
    NoScrollGridView imgGridView;

    @BindView(R.id.img_comment)
    ImageView imgComment;

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;

    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;

    @BindView(R.id.img_follow)
    ImageView imgFollow;

    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;

    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;

    /**
     * Kept because the comment click casts it to HomeActivity, so the holder must be created with
     * a HomeActivity context.
     */
    private Context context;
    /**
     * Set first in bindData so replies started under an earlier binding can compare against it.
     */
    private FollowListItemEntity bound;//当前显示的帖子

    public FollowWBViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_follow);
        this.context = context;
    }

    @Override
    protected void bindData(final FollowListItemEntity itemValue, final int position, OnItemClickListener listener) {
        bound = itemValue;
        tvUserName.setText(itemValue.getUserName());
        tvReleaseTime.setText(itemValue.getTime());
        tvContent.setText(itemValue.getContent());
        tvCommentNum.setText(String.valueOf(itemValue.getCommentNum()));
        tvFollowNum.setText(String.valueOf(itemValue.getFollowNum()));
        // The like icon follows isGood. The like count TextView is later parsed as an integer by
        // both the like reply and the comment intent, so it must hold a plain number.
        imgFollow.setImageResource(itemValue.isGood() ? R.drawable.good : R.drawable.default_comment);

        rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Precondition: context is a HomeActivity, or this cast throws ClassCastException.
                // Starting for a result on it lets that activity receive what the detail screen
                // returns.
                HomeActivity homeActivity = (HomeActivity) context;
                Intent intent = new Intent(homeActivity, FollowDetailActivity.class);
                List<String> imgList = itemValue.getImageUrls();
                // Joins the image URLs with "~". For example, [a, b, c] becomes a~b~c with no
                // trailing separator, and an empty list gives an empty string.
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < imgList.size(); i++) {
                    buffer.append(imgList.get(i));
                    if (i < imgList.size() - 1) {
                        buffer.append("~");
                    }
                }

                // The last argument is the like count as currently displayed, parsed from the
                // TextView, not the entity's followNum. A like made in this row since binding is
                // therefore passed on.
                IntentEntity intentItem = new IntentEntity(itemValue.getCommentNum() + "", itemValue.getFollowNum() + "", itemValue.getUserName(), itemValue.getTime(),
                        itemValue.getContent(), itemValue.getContentID(), itemValue.isGone, buffer.toString(), itemValue.getUserHeaderURL()
                        , itemValue.getUserId(), itemValue.getType(), itemValue.getImageUrls(), itemValue.isGood(), Integer.parseInt((String) tvFollowNum.getText()));

                //传入的数据包括 关注，评论，图片相关的数量，用户头像等信息
                intent.putExtra("item", intentItem);

                //跳转至评论页面
                homeActivity.startActivityForResult(intent, 6);
            }
        });

        // The avatar uses a loading placeholder, a fallback image on failure, memory and disk
        // caching, RGB_565 (2 bytes per pixel instead of ARGB_8888's 4) and a 100 ms fade-in.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_loading_1_1).showImageOnFail(R.drawable.boss)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(100)).build();

        ImageLoader.getInstance().displayImage(itemValue.getUserHeaderURL(), userHeader, options);

        List<String> imageUrls = itemValue.getImageUrls();
        // isGone hides the grid. Otherwise a new NoScrollGridAdapter is set on each bind, so the
        // grid shows this post's images with its type.
        if (itemValue.isGone) {
            imgGridView.setVisibility(View.GONE);
        } else {
            imgGridView.setVisibility(View.VISIBLE);
            NoScrollGridAdapter noScrollGridAdapter = new NoScrollGridAdapter(context, imageUrls, itemValue.getType());
            imgGridView.setAdapter(noScrollGridAdapter);
        }
        rlFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in to the chat SDK: it opens LoginActivity and sends no request.
                if (!EMClient.getInstance().isLoggedInBefore()) {//当前未登录
                    context.startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    String url = Const.url;
                    long l = System.currentTimeMillis();
                    Map<String, String> map = new HashMap<>();
                    map.put("act", "good_wb");
                    map.put("userId", UserParm.id);
                    map.put("wbId", itemValue.getContentID());
                    // createTime takes the first ten digits of the millisecond clock. A 13-digit
                    // value such as 1234567890123 gives 1234567890, in whole seconds.
                    map.put("createTime", String.valueOf(l).substring(0, 10));

                    String params = Const.appendParameter(url, map);
                    JsonObjectFormRequest jsonObjectRequest = new JsonObjectFormRequest(url, params, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("点赞", response.toString());
                            try {
                                // Only error "0" is acted on; other codes do nothing. A missing
                                // key, or count text that is not a number, lands in the catch
                                // toast.
                                if (response.getString("error").equals("0")) {
                                    /*成功点赞后的 图标切换
                                     */
                                    itemValue.setGood(!itemValue.isGood());
                                    // The entity's flag was flipped before this check, so the post
                                    // itself stays correct after the row is rebound to another
                                    // post; only the row's display is left alone.
                                    if (bound != itemValue) return;//已换绑别的帖子，不改它的显示

                                    // The new count comes from the displayed text, not the entity.
                                    // With 5 shown, a like makes isGood true and shows 6, and an
                                    // unlike shows 4.
                                    int curCount = Integer.parseInt((String) tvFollowNum.getText());
                                    imgFollow.setImageResource(itemValue.isGood() ? R.drawable.good : R.drawable.default_comment);
                                    tvFollowNum.setText((itemValue.isGood() ? curCount + 1 : curCount - 1) + "");
                                }
                            } catch (Exception ex) {
                                Toast.makeText(context, "数据解析失败", Toast.LENGTH_LONG).show();
                            }
                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("JsonTestERRO", String.valueOf(error.getMessage()));
                            Toast.makeText(context, "网络错误，请确保连接到服务器！", Toast.LENGTH_LONG).show();
                        }
                    });

                    // Runs asynchronously. The row may be rebound before the reply arrives, which
                    // is why bound is checked.
                    VolleyController.getInstance(context).addToRequestQueue(jsonObjectRequest);
                }
            }
        });
    }
}
