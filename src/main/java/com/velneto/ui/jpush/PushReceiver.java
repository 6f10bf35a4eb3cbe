/*
 * Receives push broadcasts, drops any not sent to the alias saved by TagAliasOperatorHelper, and
 * appends the rest as unread JPushModel entries to a cached list stored per user. Each stored
 * message then raises a notification that opens MainActivity with a marker extra.
 */
package com.velneto.ui.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.message.JPushModel;
import com.velneto.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息接收：只收发给当前别名的消息（extras: code, title, content, res, date, alias），
 * 加入消息列表缓存，并在通知栏提示，点击进入消息页
 */
public class PushReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceive(Context context, Intent intent) {
        String alias = TagAliasOperatorHelper.getInstance().getAlias(context);
        // With no saved alias, which is the case after logout, every message is dropped. Otherwise
        // the intent's alias extra must match exactly.
        if (alias == null || !alias.equals(intent.getStringExtra("alias"))) {
            return;
        }
        JPushModel model = new JPushModel();
        model.setCode(intent.getStringExtra("code"));
        model.setTitle(intent.getStringExtra("title"));
        model.setContent(intent.getStringExtra("content"));
        model.setRes(intent.getStringExtra("res"));
        model.setDate(intent.getStringExtra("date"));
        model.setRead(false);

        // The cache key adds the user path, so each user has a separate message list.
        String key = StaticDataUtils.JPUSHDATAINFO + CacheUtils.getInstance().getUserpath();
        List<JPushModel> list = (List<JPushModel>) CacheUtils.getInstance().loadCache(key);
        if (list == null) {
            list = new ArrayList<JPushModel>();
        }
        // New messages are added to the end and the whole list is saved back, so the newest is
        // last.
        list.add(model);
        CacheUtils.getInstance().saveCache(key, list);

        // The list size becomes the notification id. Each new message gets the next id, so
        // notifications stack rather than replace each other. If the cache is cleared, the ids
        // start again from 1.
        showNotification(context, model, list.size());
    }

    /**
     * 通知栏提示，点击打开主界面的消息页
     */
    private void showNotification(Context context, JPushModel model, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating the channel again with the same
        // id is allowed, so it runs on every message.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra("from", "JPUSH")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent. Its extras are rewritten each time, but they are the same fixed values.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.lebaos_parent_logo)
                .setContentTitle(model.getTitle())
                .setContentText(model.getContent())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }
}
