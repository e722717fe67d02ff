/*
 * Shows a small dialog with three choices and hands each one to the hosting WriteActivity as a
 * launch for result, then dismisses itself. The constructor casts its context, so it must be built
 * with a WriteActivity or construction throws ClassCastException. Results come back to that
 * activity with request code 0 for a gallery pick, 1 for a photo capture and 2 for a video
 * capture.
 */
package cn.fendalor.suerclinic.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import cn.fendalor.suerclinic.R;
import cn.fendalor.suerclinic.activity.WriteActivity;

public class DiyDialog extends Dialog implements View.OnClickListener {
    TextView photo,camera,video;
    WriteActivity writeActivity;
    public DiyDialog(Context context) {

        super(context);
        writeActivity = (WriteActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diydialog);
        photo = (TextView) findViewById(R.id.photo);
        camera = (TextView) findViewById(R.id.camera);
        video = (TextView) findViewById(R.id.video);
        photo.setOnClickListener(this);
        camera.setOnClickListener(this);
        video.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Only the three views set up in onCreate carry this listener, so any click that is not
        // photo or camera means video.
        if (v.getId()==R.id.photo){
            intent = new Intent(Intent.ACTION_PICK,null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*;video/*");
            writeActivity.startActivityForResult(intent,0);
        }else if (v.getId() == R.id.camera){
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            writeActivity.startActivityForResult(intent,1);
        }else {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            writeActivity.startActivityForResult(intent,2);
        }
        // Runs after every branch, so the dialog closes once an activity has been launched.
        dismiss();
    }


}
