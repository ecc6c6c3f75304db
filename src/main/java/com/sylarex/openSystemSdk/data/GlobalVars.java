package com.sylarex.openSystemSdk.data;

import com.gl.AutoRuleInfo;
import com.gl.ActionInfo;
import com.gl.ColorTempRangeInfo;
import com.gl.DoorLockAppPassword;
import com.gl.DoorLockPhysicalPassword;
import com.gl.DoorLockRecord;
import com.gl.DoorLockTempPassword;
import com.gl.DoorLockTempPasswordSet;
import com.gl.GSMModelInfo;
import com.gl.HomeInfo;
import com.gl.MTSStateInfo;
import com.gl.MacroFullInfo;
import com.gl.MacroPanelInfo;
import com.gl.PlugActRecord;
import com.gl.PlugCycleArmInfo;
import com.gl.PlugCycleArmSetAck;
import com.gl.PlugDelayActAckInfo;
import com.gl.PlugTimerActionAckInfo;
import com.gl.PlugTimerInfo;
import com.gl.RecordInfo;
import com.gl.SecurityDevInfo;
import com.gl.SecurityModeInfo;
import com.gl.SecurityModeType;
import com.gl.SirenInfo;
import com.gl.SlaveDurationNotify;
import com.gl.SmartPiTimerFull;
import com.gl.SmartPiTimerSimple;
import com.gl.SubRecordInfo;
import com.gl.TempHumInfo;
import com.sylarex.openSystemSdk.handle.SoLibraryInit;

import java.util.ArrayList;

/**
 * The SDK's shared state: the library instance and the latest data each observer received, kept
 * here so that broadcast receivers can read it after the broadcast arrives. Lists start empty.
 */
public class GlobalVars {

    public static SoLibraryInit soLib;

    /** The home the app is showing; responses for other homes are dropped. */
    public static HomeInfo currentHome;
    public static ArrayList<HomeInfo> homeInfoList = new ArrayList<>();
    public static ArrayList<HomeInfo> inviteHomeList = new ArrayList<>();
    public static ArrayList<RecordInfo> homeRecordInfos = new ArrayList<>();

    public static MacroFullInfo macroFullInfo;
    public static ArrayList<MTSStateInfo> mtStateInfoList = new ArrayList<>();

    public static ArrayList<PlugTimerInfo> timerList = new ArrayList<>();
    public static PlugDelayActAckInfo plugDelayBack;
    public static PlugTimerActionAckInfo timerActionAckInfo;
    public static ArrayList<PlugActRecord> plugActRecords = new ArrayList<>();
    public static PlugCycleArmSetAck cycleArmSetAck;
    public static ArrayList<PlugCycleArmInfo> cycleArmInfoList = new ArrayList<>();

    public static SecurityModeType securityModeType;
    public static SecurityModeType editSecurityModeType;
    public static ArrayList<AutoRuleInfo> autoRuleInfoList = new ArrayList<>();
    public static SecurityModeInfo securityModeInfo;
    public static ArrayList<SecurityDevInfo> securityDevInfoList = new ArrayList<>();
    public static ArrayList<ActionInfo> securityActions = new ArrayList<>();
    public static ArrayList<SecurityDevInfo> homeSecurityModeDevInfoList = new ArrayList<>();
    public static ArrayList<SecurityDevInfo> leaveSecurityModeDevInfoList = new ArrayList<>();
    public static ArrayList<SecurityDevInfo> nightSecurityModeDevInfoList = new ArrayList<>();

    public static ArrayList<ColorTempRangeInfo> colorTempRangeInfoList = new ArrayList<>();

    public static ArrayList<DoorLockRecord> doorLockRecordInfoList = new ArrayList<>();
    public static ArrayList<DoorLockAppPassword> appPasswordList = new ArrayList<>();
    public static ArrayList<DoorLockPhysicalPassword> physicalPasswords = new ArrayList<>();
    public static ArrayList<DoorLockTempPassword> passwordList = new ArrayList<>();
    public static DoorLockTempPasswordSet editPasswordInfo;

    public static ArrayList<SubRecordInfo> subRecordInfoList = new ArrayList<>();
    public static ArrayList<SirenInfo> sirenInfoList = new ArrayList<>();
    public static ArrayList<MacroPanelInfo> panelInfoList = new ArrayList<>();
    public static ArrayList<SlaveDurationNotify> slaveNotificationList = new ArrayList<>();

    public static ArrayList<SmartPiTimerSimple> piTimerList = new ArrayList<>();
    public static SmartPiTimerFull smartPiTimerFull;

    public static GSMModelInfo gsmModelInfo;
    public static TempHumInfo tempHumOffsetInfo;
}
