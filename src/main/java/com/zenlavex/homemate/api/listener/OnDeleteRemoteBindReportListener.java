package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.bo.BindFail;

import java.util.List;

/**
 * Told when the removal of remote binds has finished: the removed ids and the failures.
 */
public interface OnDeleteRemoteBindReportListener {
    void onRemoteBindFinish(String familyId, int result, List<String> bindIds, List<BindFail> bindFails);
}
