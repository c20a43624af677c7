// Stand-in for the Umeng SDK (com.umeng), which the registry does not serve.
// Replaces com.umeng.socialize.utils.ShareBoardlistener: hears a tap on a share board entry
// (platform is null for an added button).
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
