// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which the registry does not serve.
// Replaces com.github.gzuliyujiang.oaid.IGetter: hears the OAID or why there is none.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
