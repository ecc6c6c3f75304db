// Stand-in for the IM kit (IM service, not served here): there is no IM service on this machine,
// so signing in fails.
package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public final class TUIKit {
    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        callBack.onError("TUIKit", -1, "no IM service");
    }
}
