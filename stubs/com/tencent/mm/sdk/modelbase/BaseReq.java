// Stand-in for WeChat's request base (sign-in service, not served here).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
