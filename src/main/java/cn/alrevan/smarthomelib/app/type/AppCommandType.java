package cn.alrevan.smarthomelib.app.type;

/**
 * The "Cmd" values of the account and device commands; a reply carries the Cmd of its request.
 */
public class AppCommandType {
    public static final String APPCOMMAND_TYPE_GETSERVERTIME = "GetServerTime";
    public static final String APPCOMMAND_TYPE_HEARTTICK = "HeartTick";
    public static final String APPCOMMAND_TYPE_VERIFYUSER = "VerifyUser";
    public static final String APPCOMMAND_TYPE_VERIFYEXTERNALUSER = "VerifyExternalUser";
    public static final String APPCOMMAND_TYPE_REGISTER = "Register";
    public static final String APPCOMMAND_TYPE_VERIFYCODE = "VerifyCode";
    public static final String APPCOMMAND_TYPE_CHANGEPASSWORD = "ChangePassword";
    public static final String APPCOMMAND_TYPE_RESETPASSWORD = "ResetPassword";
    public static final String APPCOMMAND_TYPE_SHAREDEVICENOTICE = "ShareDeviceNotice";
    public static final String APPCOMMAND_TYPE_SHAREDEVICEUSERS = "ShareDeviceUsers";
    public static final String APPCOMMAND_TYPE_CANCELSHARE = "CancelShare";
    public static final String APPCOMMAND_TYPE_ACCEPTSHARE = "AcceptShare";
    public static final String APPCOMMAND_TYPE_GETDEVICESBYPARENTID = "GetDevicesByParentId";
    public static final String APPCOMMAND_TYPE_DELETEDEVICE = "DeleteDevice";
    public static final String APPCOMMAND_TYPE_INITSTATE = "InitState";
    public static final String APPCOMMAND_TYPE_GETDEVICES = "GetDevices";
    public static final String APPCOMMAND_TYPE_ADDDEVICE = "AddDevice";
    public static final String APPCOMMAND_TYPE_SHAREDEVICE = "ShareDevice";
}
