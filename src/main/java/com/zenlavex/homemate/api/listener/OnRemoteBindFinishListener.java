package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.RemoteBind;

import java.util.List;

/**
 * Told when saving remote binds has finished: the saved binds and the failures.
 */
public interface OnRemoteBindFinishListener {
    void onRemoteBindFinish(String uid, boolean success, int result, List<RemoteBind> bindList, List<BindFail> failList);
}
