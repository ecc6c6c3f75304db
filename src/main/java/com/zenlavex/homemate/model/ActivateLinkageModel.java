/*
 * Sends a pause or resume request for one linkage. When the matching reply arrives on the main
 * thread, it writes the new pause flag to the local linkage table. startActivateLinkage stores
 * uid, linkageId and isPause, builds the command and sends it asynchronously. The reply handler
 * later reads the stored isPause, so a second start before the reply arrives replaces it. A failed
 * send is posted as the same event type with command 167, so failures and replies both reach
 * onActivateLinkageResult and then the optional eventDataListener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Linkage;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.LinkageDao;
import com.zenlavex.homemate.event.ActivateLinkageEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * @Description:激活，或者撤销联动model
 */
public abstract class ActivateLinkageModel extends BaseRequestController {
    private static final String TAG = ActivateLinkageModel.class.getSimpleName();
    private Context mContext;
    private LinkageDao mLinkageDao;
    private String linkageId;
    private int isPause;
    private String uid;

    /**
     * 激活，或者撤销联动model
     *
     * @param context context
     */
    public ActivateLinkageModel(Context context) {
        this.mContext = context;
        this.mLinkageDao = new LinkageDao();
    }

    /**
     * 取消激活/撤销请求
     */
    public void cancel() {
        unregisterEvent(this);
        stopRequest();
    }

    /**
     * 激活，或者撤销联动model
     *
     * @param uid    用户标识
     * @param serial 序列号
     * @param result 结果码，0：成功，非0：失败
     */
    public abstract void onActivateLinkageResult(String uid, long serial, int result);

    /**
     * 开始激活/撤销联动请求
     */
    public void startActivateLinkage(String uid, String userName, String linkageId, int isPause) {
        // isPause is kept so the reply handler can write it into the local row; the handler takes
        // the linkage id and uid from the event instead.
        this.uid = uid;
        this.linkageId = linkageId;
        this.isPause = isPause;
        Command command = CommandBuilder.buildLinkagePause(mContext, uid, userName, linkageId, isPause);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // Posts a reply-shaped event with command 167 and an empty linkage id, so
        // onEventMainThread handles the failure like a server reply; with a non-zero result no
        // database row is touched.
        EventBus.getDefault().post(new ActivateLinkageEvent(167, serial, result, uid, "", 0));
    }

    /**
     * 结束激活，或者撤销联动
     *
     * @param event 结果
     */
    public final void onEventMainThread(ActivateLinkageEvent event) {

        long reSerial = event.getSerial();
        // Events whose serial is not one this controller is waiting for, or whose command is not
        // 167, belong to other requests and are ignored.
        if (!needProcess(reSerial) || event.getCmd() != 167) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:"
                    + reSerial + ",serial:" + mSerials);
            return;
        }
        // When isUpdateData returns true the handler stops here, before the request is stopped or
        // the caller is told anything.
        if (isUpdateData(reSerial, event.getResult())) {
            return;
        }
        // Only this serial's request is stopped, after the checks above have claimed the event.
        stopRequest(reSerial);
        if (event.getResult() == 0) {
            String updateLinkageId = event.getLinkageId();
            // The linkage is found by the id in the reply; if no local row matches, nothing is
            // updated.
            Linkage linkage = mLinkageDao.selLinkageByLinkageId(updateLinkageId);
            if (linkage != null) {
                // The value written is the one given to the latest startActivateLinkage call, not
                // a field of the reply.
                linkage.setIsPause(isPause);
                mLinkageDao.updLinkage(linkage);
            }
        }
        onActivateLinkageResult(event.getUid(), reSerial, event.getResult());
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }
}
