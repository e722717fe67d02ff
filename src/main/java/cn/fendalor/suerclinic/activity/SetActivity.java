/*
 * Settings screen that opens the profile page only after a chat login, and shows and clears two
 * local stores: the cache directory after a confirm dialog, and the files directory right away.
 * getSize starts a thread that walks a directory with addSize into the shared size field, then
 * spins on the volatile stop flag until the walk ends before it formats the total. Every caller
 * here runs it on the UI thread. deleteF empties a directory tree but keeps the directory it is
 * given. onResume recomputes both labels each time the screen returns.
 */
package cn.fendalor.suerclinic.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.base.BaseActivity;

import com.hyphenate.chat.EMClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * ****************************************************
 * 设置页面
 * *****************************************************
 */

public class SetActivity extends BaseActivity {

    @BindView(R.id.activity_follow_back)
    RelativeLayout back;

    //个人资料
    @BindView(R.id.activity_set_myset)
    TextView myset;

    //清除图片缓存
    @BindView(R.id.activity_set_cache_img)
    View cache_img;

    //其他缓存
    @BindView(R.id.activity_set_cache_other)
    View cache_other;
    @BindView(R.id.img_cache)
    TextView img_cache;
    @BindView(R.id.other_cache)
    TextView other_cache;


    /**
     * Byte total written by the worker thread. It is read only after stop turns true, and the
     * volatile write and read of stop make the earlier additions visible.
     */
    long size;
    /**
     * Cleared at the start of each getSize call and set true by the worker when its walk is done.
     */
    volatile boolean stop;
    String sum;

    @Override
    public void initView() {
        back.setOnClickListener(this);
        myset.setOnClickListener(this);
        cache_img.setOnClickListener(this);
        cache_other.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void hideWaitDialog() {

    }

    @Override
    public ProgressDialog showWaitDialog() {
        return null;
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return null;
    }

    @Override
    public ProgressDialog showWaitDialog(String text) {
        return null;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_follow_back:
                finish();
                break;
            case R.id.activity_set_myset:
                // Opens the profile page only if the chat client reports an earlier login;
                // otherwise it shows a toast.
                if (EMClient.getInstance().isLoggedInBefore()) {
                    Intent intent = new Intent(SetActivity.this, MyActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_set_cache_img:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("清除");
                builder.setMessage("清除图片缓存");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empties getCacheDir, then recomputes the label, which blocks until the
                        // new walk finishes.
                        deleteF(getCacheDir());
                        img_cache.setText(getSize(true));
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.activity_set_cache_other:
                // Unlike the image cache, this clears getFilesDir with no confirmation.
                deleteF(getFilesDir());
                other_cache.setText(getSize(false));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        img_cache.setText(getSize(true));
        other_cache.setText(getSize(false));
    }

    //计算指定路径的大小
    private void addSize(File path) {
        //path是指定文件或目录
        //判断路径是否存在，不存在则不计算
        if (path.exists()) {
            //如果该路径是目录
            if (path.isDirectory()) {
                File[] files = path.listFiles();
                //可以直接用一个循环遍历一下来得到各个文件夹大小
                for (File file1 : files) {
                    // Recurses into each child, so nested directories add the size of every file
                    // beneath them.
                    addSize(file1);
                }
            } else {
                //将文件以流的形式传送给size
                try (FileInputStream fis = new FileInputStream(path)) {
                    // Adds the file length in bytes as reported by its channel; a file that cannot
                    // be opened adds nothing.
                    size += fis.getChannel().size();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //调用addSize计算大小，将size转化为kb,M或G形式
    public String getSize(boolean flag) {
        //先将完成标志设为false
        stop = false;
        // Reset before the thread starts, so each call counts from zero and the two labels never
        // add up into one total.
        size = 0;
        // true walks the cache directory; false walks the files directory.
        if (flag) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    addSize(getCacheDir());
                    stop = true;
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    addSize(getFilesDir());
                    stop = true;
                }
            }).start();
        }
        // The calling thread spins here for the whole directory walk, then reads the finished
        // total.
        while (!stop) {
        }
        // Turns the byte count into a short string with a unit, such as kB or MB, for the label.
        sum = Formatter.formatFileSize(this, size);
        return sum;
    }

    //删除文件夹
    public void deleteF(File path) {
        //判断文件是否存在，即判断其是否需要被清理
        if (path.exists()) {
            if (path.isDirectory()) {
                File[] files = path.listFiles();
                for (File item : files) {
                    deleteF(item);
                    // Each child is emptied first and then deleted here, since a directory must be
                    // empty for File.delete to succeed. A file is removed by this line in its
                    // parent's loop, not by the call on itself.
                    item.delete();
                }
            }
        } else {
            // Reached only when the path does not exist; an existing plain file passed in at the
            // top level is left as it is.
            path.delete();
        }
    }

}
