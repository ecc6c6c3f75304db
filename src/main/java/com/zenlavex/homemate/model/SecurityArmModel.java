/*
 * Sends an arm or disarm request for a family's security setting and, after a successful reply,
 * rewrites the arm and alarm flags of the family's security rows. startSecurityRequest stores the
 * family id, security id, arm flag and online check, builds the command and sends it
 * asynchronously. On success the handler loads the security by the stored security id; on failure
 * it passes the reply's hub count and offline list instead. Send failures are posted as a command
 * 117 event carrying the stored family id, so the handler treats them like a failed reply.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Security;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.SecurityDao;
import com.zenlavex.homemate.event.NewSecurityEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * @Description:布防，撤防
 */

public abstract class SecurityArmModel extends BaseRequestController {
    private static final String TAG = SecurityArmModel.class.getSimpleName();
    private Context mContext;

    private int isArm;
    private String familyId;
    private String securityId;
    private int checkOnline;

    /**
     * 布防，撤防
     *
     * @param context context
     */
    public SecurityArmModel(Context context) {
        this.mContext = context;
    }

    /**
     * 取消布防/撤防请求
     */
    public void cancel() {
        unregisterEvent(this);
        stopRequest();
    }

    public abstract void onSecurityRequestResult(String uid, int result, Security security, int hubCount, ArrayList<String> offList);

    /**
     * 开始布防/撤防请求
     */
    public void startSecurityRequest(String familyId, String userName, String securityId, int isArm, int settingType, int checkOnline) {
        // securityId and isArm are read when the reply arrives and familyId when a send fails, so
        // a new request before the reply replaces them.
        this.securityId = securityId;
        this.isArm = isArm;
        this.familyId = familyId;
        this.checkOnline = checkOnline;
        Command command = CommandBuilder.buildSecurityArm(mContext, userName, familyId, securityId, isArm, settingType, checkOnline);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // The event carries the stored familyId, not the uid argument, so the callback names the
        // same family for failures and replies.
        EventBus.getDefault().post(new NewSecurityEvent(117, serial, familyId, result, 0, null));
    }


    /**
     * 布防，撤防结束EventBus
     *
     * @param event 结果
     */

    public final void onEventMainThread(NewSecurityEvent event) {
        long reSerial = event.getSerial();
        if (!needProcess(reSerial) || event.getCmd() != 117) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:"
                    + reSerial + ",serial:" + mSerials);
            return;
        }
        // Unregisters on the first matching reply, before isUpdateData is checked.
        unregisterEvent(this);
        if (isUpdateData(reSerial, event.getResult())) {
            return;
        }
        stopRequest(reSerial);

        Security security = null;
        int hubCount = 0;
        ArrayList<String> offList = null;

        if (event.getResult() == 0) {
            SecurityDao securityDao = SecurityDao.getInstance();
            // The lookup takes the family from the reply and the security id from the request; if
            // no row matches, nothing is updated and the callback gets a null security.
            security = securityDao.selSecurityBySecurityId(event.getFamilyId(), securityId);
            if (security != null) {
                if (isArm == 0) {//撤防
                    // Example: a security with secType 0 makes this lookup use 1, and any other
                    // secType uses 0; the row found has its alarm flag cleared and isArm set to 1.
                    Security occurresSecurity = securityDao.selSecurity(event.getFamilyId(), security.getSecType() == 0 ? 1 : 0);
                    if (occurresSecurity != null) {
                        occurresSecurity.setIsOccurred(0);//修改为暂无报警
                        occurresSecurity.setIsArm(1);
                        securityDao.updSecurity(occurresSecurity);
                    }

                    security.setIsOccurred(0);
                    // The disarmed row gets isArm 0 when its secType is 0 and 2 otherwise.
                    security.setIsArm(security.getSecType() == 0 ? 0 : 2);
                    securityDao.updSecurity(security);
                } else {//布防
                    // Arming sets isArm 1 with no alarm on both rows looked up with 1 and 0; the
                    // security loaded above is passed to the callback without being modified.
                    Security mainSecurity = securityDao.selSecurity(event.getFamilyId(), 1);
                    Security slaveSecurity = securityDao.selSecurity(event.getFamilyId(), 0);
                    if (mainSecurity != null) {
                        mainSecurity.setIsOccurred(0);
                        mainSecurity.setIsArm(1);
                        securityDao.updSecurity(mainSecurity);
                    }
                    if (slaveSecurity != null) {
                        slaveSecurity.setIsOccurred(0);
                        slaveSecurity.setIsArm(1);
                        securityDao.updSecurity(slaveSecurity);
                    }
                }
            }
        } else {
            // Hub count and offline list come only from failed replies; on success they stay 0 and
            // null.
            hubCount = event.getHubCount();
            offList = event.getOffList();
        }

        // The family id from the reply is passed as the callback's first argument.
        onSecurityRequestResult(event.getFamilyId(), event.getResult(), security, hubCount, offList);
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }
}
