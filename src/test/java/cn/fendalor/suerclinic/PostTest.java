/*
 * Tests HomeActivity's follow feed, post details, comments and publishing with photos and a video,
 * under Robolectric with AppTest's test server. Accounts are registered through AccountTest, and
 * posts, comments and follows are put on the server directly through act. The screens are then
 * driven through their views. Media is registered as the "media" content provider, so picked,
 * taken or recorded items resolve to local files by row number. Activity results are delivered by
 * hand with receiveResult, and feed rows are read through the RecyclerView adapter so rows off
 * screen can still be checked.
 */
package cn.fendalor.suerclinic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import cn.fendalor.suerclinic.activity.*;
import cn.fendalor.suerclinic.fragment.FollowFragment;

import static android.media.MediaMetadataRetriever.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaMetadataRetriever.*;

public class PostTest extends AppTest {

    /** The host's MediaStore: a row (its file) per picked or inserted item. */
    public static class Media extends ContentProvider {
        /**
         * Files in insertion order. A URI's last segment is the index plus one, so the first add
         * gives .../media/1, and row maps 1 back to index 0.
         */
        final List<File> rows = new ArrayList<>();

        Uri add(String kind, File file) {
            rows.add(file);
            return Uri.parse("content://media/external/" + kind + "/media/" + rows.size());
        }
        /**
         * A URI not made by add, or one whose last segment is not a number, throws here.
         */
        File row(Uri uri) { return rows.get(Integer.parseInt(uri.getLastPathSegment()) - 1); }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Every query gets a one-column _data cursor holding the row's File, whatever
            // projection or selection is asked. MatrixCursor returns it as its path string.
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{row(uri)});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the row's file in the requested mode, so reading a row whose file does not
            // exist throws FileNotFoundException.
            return ParcelFileDescriptor.open(row(uri), ParcelFileDescriptor.parseMode(mode));
        }
        /**
         * An insert adds an images row whose file sits in the cache dir, named after the row count
         * before the add. With no rows yet the file is named 0 and the URI ends in /1. The file
         * itself is not created here.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return add("images", new File(getContext().getCacheDir(), "" + rows.size())); }
        /**
         * An update reports one row changed without changing anything, and a delete reports none.
         */
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public String getType(Uri uri) { return null; }
        @Override public boolean onCreate() { return true; }
    }

    static String user(String mobile, boolean doctor) throws Exception {
        // Every account gets password pw1234, which logIn relies on. The returned value is what
        // tests pass as userId and fid.
        return AccountTest.register(mobile, unique("u"), "pw1234", doctor);
    }

    static void logIn(String mobile) {
        waitFor(AccountTest.login(mobile, "pw1234")::isFinishing);
    }

    static String post(String user, String text, String files) {
        // The text goes into the query as is and only the file list is URI-encoded. The id
        // returned is from posts().get(0), which the tests treat as the newest post.
        act("act=add_wb&wbType=0&userId=" + user + "&wbContent=" + text + "&file=" + Uri.encode(files));
        return (String) server.posts().get(0).get("id");
    }

    static int image(View root, int id) {
        // The resource id the ImageView's drawable came from. Tests compare it with
        // R.drawable.good to tell which image is shown.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static Intent started(Activity a, Class<?> screen) {
        // Takes the next started intent, checks that it targets screen, and returns it so the
        // caller can build that activity from it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The 关注 tab, once it shows the newest post (null: once its list is set). */
    static HomeActivity feed(String newest) {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        click(root(home), R.id.tab3_ll);
        // With newest null, any list with an adapter is enough. Otherwise the top row's text must
        // equal newest.
        waitFor(() -> list(home) != null && list(home).getAdapter() != null && (newest == null || top(home).equals(newest)));
        return home;
    }

    static RecyclerView list(Activity home) { return home.findViewById(R.id.follow_recyclerView); }

    /** The feed's row at i as shown (bound afresh when out of sight). */
    static View row(HomeActivity home, int i) {
        RecyclerView l = list(home);
        RecyclerView.ViewHolder h = l.findViewHolderForAdapterPosition(i);
        // A row with no attached holder, such as one scrolled out, gets a fresh holder of view
        // type 0 bound at i.
        if (h == null) {
            h = l.getAdapter().createViewHolder(l, 0);
            l.getAdapter().bindViewHolder(h, i);
        }
        return h.itemView;
    }

    static int count(HomeActivity home) { return list(home).getAdapter().getItemCount(); }

    static String top(HomeActivity home) {
        // Gives "" for an empty list, so conditions comparing the top row with some text are false
        // rather than failing on a missing row.
        return count(home) == 0 ? "" : text(row(home, 0), R.id.tv_content);
    }

    @Test
    public void feed() throws Exception {
        String patient = mobile(), a = user(mobile(), true), b = user(mobile(), true);
        // The patient follows only b. Six posts from a and then b0 make b0 the newest of seven.
        act("act=focus&userId=" + user(patient, false) + "&fid=" + b);
        for (int i = 0; i < 6; i++) post(a, "a" + i, "[]");
        post(b, "b0", "[]");
        HomeActivity home = feed("b0");
        // pulling up at the end of the list loads the next page
        DoctorTest.drag(home.findViewById(R.id.sl), 350, 10);
        // Newest first, the seven posts are b0, a5, a4, a3, a2, a1, a0, so a0, the oldest, sits at
        // index 6 once the next page is in.
        waitFor(() -> count(home) > 5);
        assertEquals("a0", text(row(home, 6), R.id.tv_content));
        post(a, "a6", "[]");
        ((FollowFragment) StartTest.shown(home)).refreshListener.onRefresh();
        // A refresh reloads only the first page. With a6 added, the list drops back to five rows
        // with a6 on top.
        waitFor(() -> top(home).equals("a6") && count(home) == 5);

        ((Spinner) home.findViewById(R.id.tv_title)).setSelection(1);
        // Item 1 of the title spinner needs a login.
        waitForToast("请先登录");
        logIn(patient);
        // A new HomeActivity after the login. The null argument accepts whatever list it loads
        // first.
        HomeActivity mine = feed(null);
        assertEquals(View.GONE, mine.findViewById(R.id.btn_Publish).getVisibility()); // publishing is for doctors
        ((Spinner) mine.findViewById(R.id.tv_title)).setSelection(1);
        // The followed list holds only b's one post.
        waitFor(() -> count(mine) == 1 && top(mine).equals("b0"));
        offline(() -> DoctorTest.drag(mine.findViewById(R.id.sl), 350, 10));
        // A page that cannot load gives the network toast.
        assertEquals("网络错误，请确保连接到服务器！", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) { // the end, and again
            ShadowToast.reset();
            DoctorTest.drag(mine.findViewById(R.id.sl), 350, 10);
            waitForToast("没有更多的数据了");
        }
    }

    @Test
    public void likeInTheFeed() throws Exception {
        String mobile = mobile();
        post(user(mobile, true), "likeme", "[]");
        chatLogout();
        // The chat logout above leaves the feed logged out, so the first tap on the like area must
        // go to LoginActivity.
        HomeActivity home = feed("likeme");
        View row = row(home, 0);
        click(row, R.id.rl_follow);
        started(home, LoginActivity.class);
        logIn(mobile);
        click(row, R.id.rl_follow);
        // After the login, the same row view must show count 1 and the good drawable.
        waitFor(() -> text(row, R.id.tv_follow_num).equals("1") && image(row, R.id.img_follow) == R.drawable.good);
    }

    static FollowDetailActivity detail(HomeActivity home) {
        // Taps the top row's comment area and builds FollowDetailActivity from the intent that tap
        // started.
        click(row(home, 0), R.id.rl_comment);
        return Robolectric.buildActivity(FollowDetailActivity.class, started(home, FollowDetailActivity.class)).setup().get();
    }

    static LinearLayout comments(Activity detail) { return detail.findViewById(R.id.scroll_body); }

    @Test
    public void postDetail() throws Exception {
        // One post with two file entries and six comments, c0 to c5.
        String mobile = mobile(), a = user(mobile, true), wb = post(a, "detail", "[\"ff\",\"ff\"]");
        for (int i = 0; i < 6; i++) act("act=add_comment&ccId=" + wb + "&userId=" + a + "&content=c" + i);
        logIn(mobile);
        HomeActivity home = feed("detail");
        FollowDetailActivity detail = detail(home);
        // The detail header must show the same name, time and content as the feed row.
        for (int id : new int[]{R.id.tv_name, R.id.tv_release_time, R.id.tv_content}) {
            assertEquals(text(row(home, 0), id), text(root(detail), id));
        }
        ((GridView) detail.findViewById(R.id.img_gridView)).getChildAt(1).performClick();
        Activity pager = Robolectric.buildActivity(ImagePagerActivity.class, started(detail, ImagePagerActivity.class)).setup().get();
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.image_pager)).getCurrentItem());

        LinearLayout comments = comments(detail);
        // The first page holds five comments with c5, the newest, first. Scrolling myscroll far
        // down must load the sixth.
        waitFor(() -> comments.getChildCount() == 5);
        assertEquals("c5", text(comments.getChildAt(0), R.id.tv_content));
        detail.findViewById(R.id.myscroll).scrollTo(0, 100000);
        waitFor(() -> comments.getChildCount() == 6);
        View first = comments.getChildAt(0);
        // Liking the first comment must show count 1 and the good drawable on it.
        click(first, R.id.content_img_follow);
        waitFor(() -> text(first, R.id.content_tv_follow).equals("1") && image(first, R.id.content_img_follow) == R.drawable.good);

        click(root(detail), R.id.rl_follow);
        waitFor(() -> text(root(detail), R.id.tv_follow_num).equals("1"));
        click(root(detail), R.id.activity_follow_detail_back);
        // The detail's result code goes back to HomeActivity by hand, after which the feed row
        // must show the like made in the detail.
        shadowOf(home).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        waitFor(() -> text(row(home, 0), R.id.tv_follow_num).equals("1") && image(row(home, 0), R.id.img_follow) == R.drawable.good);
    }

    @Test
    public void comment() throws Exception {
        String mobile = mobile();
        post(user(mobile, true), "talk", "[]");
        chatLogout();
        FollowDetailActivity detail = detail(feed("talk"));
        click(root(detail), R.id.rl_comment);
        started(detail, LoginActivity.class);
        logIn(mobile);
        click(root(detail), R.id.rl_comment);
        WriteActivity write = Robolectric.buildActivity(WriteActivity.class, started(detail, WriteActivity.class)).setup().get();
        // The comment screen must hide the picture grid that publishing uses.
        assertEquals(View.GONE, write.findViewById(R.id.gridView1).getVisibility());
        type(root(write), R.id.content_et, "well said");
        click(root(write), R.id.send_btn);
        waitFor(write::isFinishing);
        // The result goes back to the detail, which must then list the new comment as its only
        // one.
        shadowOf(detail).receiveResult(write.getIntent(), shadowOf(write).getResultCode(), null);
        waitFor(() -> comments(detail).getChildCount() == 1 && text(comments(detail).getChildAt(0), R.id.tv_content).equals("well said"));
    }

    /**
     * A blank square ARGB_8888 bitmap, size pixels on each side.
     */
    static Bitmap bitmap(int size) { return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888); }

    /** Taps the add cell, then the dialog's entry, and answers the host's screen with result. */
    static void pick(ActivityController<WriteActivity> c, int entry, Intent result) {
        GridView grid = c.get().findViewById(R.id.gridView1);
        // The add cell is the grid's last item. With two pictures the count is 3, so the add cell
        // is at index 2.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        // entry is a view id in the picker dialog, one of R.id.camera, R.id.photo or R.id.video.
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        Intent asked = shadowOf(c.get()).getNextStartedActivity();
        c.pause();
        // The started intent is answered with RESULT_OK and result between pause and resume, as
        // when returning from another screen.
        shadowOf(c.get()).receiveResult(asked, Activity.RESULT_OK, result);
        c.resume();
    }

    /**
     * Runs pick once per result with the same entry. With no results, the new WriteActivity is
     * returned untouched.
     */
    static ActivityController<WriteActivity> write(HomeActivity home, int entry, Intent... results) {
        click(root(home), R.id.btn_Publish);
        ActivityController<WriteActivity> c = Robolectric.buildActivity(WriteActivity.class, started(home, WriteActivity.class)).setup();
        for (Intent result : results) pick(c, entry, result);
        return c;
    }

    /** Writes the text and sends it; back on the feed, the new post is on top. */
    static void send(HomeActivity home, WriteActivity w, String text) {
        type(root(w), R.id.content_et, text);
        click(root(w), R.id.send_btn);
        waitFor(w::isFinishing);
        // The success toast is read right after the screen finishes. The result is then handed
        // back so the feed must show the new post on top.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        shadowOf(home).receiveResult(w.getIntent(), shadowOf(w).getResultCode(), null);
        waitFor(() -> top(home).equals(text));
    }

    @Test
    public void publish() throws Exception {
        String mobile = mobile();
        user(mobile, true);
        Media media = Robolectric.setupContentProvider(Media.class, "media");
        // Every player created from here on is set to InvalidStateBehavior.EMULATE.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        logIn(mobile);
        HomeActivity home = feed(null);
        // The camera answers with a 30-pixel bitmap in data. The next line treats rows.get(0) as
        // the photo the screen stored through Media.
        ActivityController<WriteActivity> c = write(home, R.id.camera, new Intent().putExtra("data", bitmap(30)));
        Intent picked = new Intent().setData(media.add("images", media.rows.get(0))); // the photo just taken
        pick(c, R.id.photo, picked);
        pick(c, R.id.photo, picked);
        GridView grid = c.get().findViewById(R.id.gridView1);
        // Three pictures (one taken, the same one picked twice) plus the add cell make four cells.
        // Removing cell 0 and confirming leaves three.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) { // only the last cell, the add button, says what it is
            TextView word = (TextView) ((ViewGroup) grid.getAdapter().getView(i, null, grid)).getChildAt(1);
            assertEquals(i == 2 ? "添加图片" : null, word.getVisibility() == View.VISIBLE ? word.getText().toString() : null);
        }
        pick(c, R.id.photo, new Intent().setData(media.add("images", new File("target", "gone.jpg")))); // unreadable: left out
        send(home, c.get(), "photos");
        // Only the two readable pictures reach the post.
        assertEquals(2, ((GridView) row(home, 0).findViewById(R.id.img_gridView)).getAdapter().getCount());

        // a video recorded from the dialog: its cover from its frame, the file uploaded through OSS
        File video = Files.write(File.createTempFile("rec", ".mp4").toPath(), "a short film".getBytes()).toFile();
        for (int key : new int[]{METADATA_KEY_VIDEO_WIDTH, METADATA_KEY_VIDEO_HEIGHT, METADATA_KEY_DURATION}) {
            addMetadata(video.getPath(), key, "200"); // 200x200, 200 ms: the frame in the middle
        }
        // The frame sits at 100000 microseconds, which is 100 ms, the middle of the 200 ms
        // duration.
        addFrame(video.getPath(), 100000, bitmap(200));
        Uri film = media.add("video", video);
        // The new post starts with the photo, so the video pick below has something to replace.
        c = write(home, R.id.photo, picked);
        pick(c, R.id.video, new Intent().setData(film)); // the video takes the photo's place
        int shown = media.rows.size();
        c.pause().resume();
        assertEquals(shown, media.rows.size()); // its thumbnail is put into the gallery once
        send(home, c.get(), "film");
        // The post's first image URL, minus the server base, is the video's storage key. The
        // cover's key is uppic/ plus the part after the key's first slash, with .mp4 changed to
        // .jpg, so a key x/y.mp4 gives uppic/y.jpg.
        String url = ((List<?>) server.posts().get(0).get("image")).get(0).toString();
        String key = url.substring(server.base().length());
        assertEquals("a short film", new String(server.object(key)));
        byte[] cover = server.object("uppic/" + key.substring(key.indexOf('/') + 1).replace(".mp4", ".jpg"));
        assertEquals(300, BitmapFactory.decodeByteArray(cover, 0, cover.length).getWidth()); // the thumbnail's
        offline(() -> {
            // With the server unreachable, sending a recorded video must end in the
            // video-upload-failure toast.
            WriteActivity lost = write(home, R.id.video, new Intent().setData(film)).get();
            click(root(lost), R.id.send_btn);
            waitForToast("视频上传失败");
        });
        // the row shows the downloaded cover, neither the loading nor the failure image
        waitFor(() -> {
            View cell = ((GridView) row(home, 0).findViewById(R.id.img_gridView)).getChildAt(0);
            return cell != null && image(cell, R.id.iv_image) == 0;
        });
        // its surface made again, as after scrolling away and back: a tap still plays the video
        View cell = ((GridView) row(home, 0).findViewById(R.id.img_gridView)).getChildAt(0);
        // Registers the URL as 200 ms of media with no preparation delay, so the player can load
        // it when the cell is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) cell.findViewById(R.id.iv_surface)).getFakeSurfaceHolder();
        // Goes over a copy of the callbacks, so a callback that adds or removes itself does not
        // break the loop.
        for (SurfaceHolder.Callback surface : new ArrayList<>(holder.getCallbacks())) {
            surface.surfaceCreated(holder);
            surface.surfaceDestroyed(holder);
            surface.surfaceCreated(holder);
        }
        settle();
        cell.performClick();
        // After the tap the cover image must be hidden.
        assertEquals(View.GONE, cell.findViewById(R.id.iv_image).getVisibility());
    }
}
