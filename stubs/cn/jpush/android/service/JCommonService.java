// Stand-in for JPush (cn.jpush.android), which the registry does not serve.
// Replaces cn.jpush.android.service.JCommonService: the service the app subclasses for JPush; with no
// push server it does no work and stops when started.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
