/*
 * Sets up app-wide services once per process. The image loader gets a default configuration, the
 * chat client is initialised, and an incoming-call receiver is registered.
 */
package cn.fendalor.suerclinic;

import android.app.Application;
import android.content.IntentFilter;

import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.fendalor.suerclinic.receiver.CallReceiver;

public class SureApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The client is initialised before the receiver below because that line reads the
        // broadcast action from this client's call manager.
        EMClient.getInstance().init(this);
        registerReceiver(new CallReceiver(),
                new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction()));
    }
}
