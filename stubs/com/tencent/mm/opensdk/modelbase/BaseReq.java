// Stand-in for WeChat's request base (payment service, not served here).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
