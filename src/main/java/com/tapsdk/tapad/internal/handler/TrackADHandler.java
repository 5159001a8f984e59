/*
 * Queues ad-tracking events onto a looper thread and writes each one as a record into the
 * "AdRecord" store obtained from AdServiceLocator. trackEvent wraps the event and its properties
 * in a TrackADMessage and posts it. handleMessage then passes it to trackMessage, which persists
 * it and re-posts it only while getRetryCount() is below 1. Because every write runs inside
 * handleMessage, store access happens on this handler's looper thread rather than the caller's.
 */
package com.tapsdk.tapad.internal.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tapsdk.tapad.AdServiceLocator;
import com.tapsdk.tapad.internal.storage.RecordStore;
import com.tapsdk.tapad.internal.storage.exception.StorageException;
import com.tapsdk.tapad.internal.storage.util.RecordEncoder;
import com.tapsdk.tapad.internal.tracker.entities.TrackADMessage;

import java.io.IOException;
import java.util.Map;

/**
 * 发送事件追踪的 Handler
 */
public class TrackADHandler extends Handler {

    private static final String TAG = "TapADTrackerHandler";

    /**
     * handleMessage acts only on messages whose what equals this value.
     */
    private static final int MSG_TRACK = 1;
    private static final int MSG_RETRY = 1;

    public TrackADHandler(Looper looper) {
        super(looper);
    }

    /**
     * Writes message.data unchanged when params is null, otherwise the encoding of data with
     * params. It returns true after a successful insert and false on IOException or
     * StorageException; any other exception propagates to handleMessage.
     */
    private boolean persistMessage(TrackADMessage message) {
        RecordStore db = AdServiceLocator.getInstance().getStore("AdRecord");
        String json = null;
        try {
            json = message.data;
            if (message.params != null) {
                json = RecordEncoder.encode(message.data, message.params);
            }
            db.insert(json);
            return true;
        } catch (IOException | StorageException e) {
            // 写入失败，由调用方决定是否重新投递
        }

        return false;
    }

    /**
     * 发送事件
     *
     * @param message 事件内容
     */
    public void trackMessage(TrackADMessage message) {

        // 写入数据库 没写进去返回 大于指定次数则放弃写入消息
        if (!persistMessage(message)) {
            // Each failed write bumps retryCount before re-posting, so the message is queued again
            // only while getRetryCount() is below 1 and is otherwise silently dropped.
            if (message.getRetryCount() < 1) {
                message.retryCount++;
                sendMessage(Message.obtain(this, MSG_TRACK, message));
            }
        }
    }

    public void trackEvent(String event, Map<String, String> properties) {
        sendMessage(Message.obtain(this, MSG_TRACK, new TrackADMessage(event, properties)));
    }

    @Override
    public void handleMessage(Message msg) {
        // Catching every exception keeps one bad message from throwing out of the looper thread.
        try {
            if (msg.what == MSG_TRACK) {
                if (msg.obj instanceof TrackADMessage) {
                    trackMessage((TrackADMessage) msg.obj);
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
