// Stand-in for the Umeng SDK (com.umeng), which the registry does not serve.
// Replaces com.umeng.socialize.shareboard.SnsPlatform: one entry of the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mShowWord;
    public String mKeyword;
    public String mIcon;
    public SHARE_MEDIA mPlatform;
}
