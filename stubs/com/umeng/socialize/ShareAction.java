// Stand-in for the Umeng SDK (com.umeng), which the registry does not serve.
// Replaces com.umeng.socialize.ShareAction: builds a share (media, target, listener), shows the share
// board as a list dialog whose taps go to the board listener, and "sends" a share by keeping it in
// the list returned by getSentShares() and reporting start and success to the share listener on the
// main thread (no WeChat client is reached).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The config argument is never read, so the list dialog shows none of the background colour, item
 * shape or indicator settings that the Umeng share board takes from it.
 */
public class ShareAction {
    private static final List<ShareAction> SENT = Collections.synchronizedList(new ArrayList<>());

    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** The shares sent so far, oldest first. */
    public static List<ShareAction> getSentShares() {
        return new ArrayList<>(SENT);
    }

    public ShareAction withMedia(Object media) {
        this.media = media;
        return this;
    }

    public Object getMedia() {
        return media;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        displayList.addAll(Arrays.asList(platforms));
        return this;
    }

    /**
     * grayIcon is dropped and icon is only stored: this stub's list dialog shows the words alone,
     * where the Umeng share board draws an added button's icons.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform p = new SnsPlatform();
        p.mShowWord = showWord;
        p.mKeyword = keyword;
        p.mIcon = icon;
        buttons.add(p);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener l = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) {
                l.onStart(target);
            }
            if (target == null || media == null) {
                if (l != null) {
                    l.onError(target, new IllegalStateException("nothing to share or no platform"));
                }
                return;
            }
            SENT.add(this);
            if (l != null) {
                l.onResult(target);
            }
        });
    }

    public void open(ShareBoardConfig config) {
        final List<SnsPlatform> entries = new ArrayList<>();
        for (SHARE_MEDIA m : displayList) {
            SnsPlatform p = new SnsPlatform();
            p.mShowWord = m.getShowWord();
            p.mKeyword = m.name();
            p.mPlatform = m;
            entries.add(p);
        }
        entries.addAll(buttons);
        String[] words = new String[entries.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = entries.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setItems(words, (dialog, which) -> {
                    SnsPlatform p = entries.get(which);
                    if (boardListener != null) {
                        boardListener.onclick(p, p.mPlatform);
                    } else if (p.mPlatform != null) {
                        setPlatform(p.mPlatform).share();
                    }
                })
                .show();
    }
}
