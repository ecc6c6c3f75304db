/*
 * Builds the JSON text of each account command the app sends; nothing here sends it. Each method
 * creates a new Cmd, sets its AppCommandType, may attach a HashMap of named string values as data,
 * and returns Gson's serialization of that Cmd. Passwords are replaced by their upper-cased
 * EncryUtil.MD5 result before they go into the map, and both verify methods add a Sign value
 * derived from the other fields. No state is kept between calls, so the methods can be called in
 * any order.
 */
package cn.alrevan.smarthomelib.app.api.impl;

import cn.alrevan.smarthomelib.app.api.AccountService;
import cn.alrevan.smarthomelib.app.comm.Cmd;
import cn.alrevan.smarthomelib.app.type.AppCommandType;
import cn.alrevan.smarthomelib.app.uitls.EncryUtil;
import cn.alrevan.smarthomelib.app.uitls.LogUtil;

import com.google.gson.Gson;

import java.util.HashMap;

public class AccountServiceImpl implements AccountService {
    private static String TAG = LogUtil.makeLogTag(AccountServiceImpl.class);

    @Override
    public String getServerTime() {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_GETSERVERTIME);
        return gson.toJson(cmd);
    }

    @Override
    public String heartTick() {
        // Unlike the Token overload below, no data map is set, so the JSON carries only the
        // command type plus whatever Cmd holds by default.
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_HEARTTICK);
        return gson.toJson(cmd);
    }

    @Override
    public String heartTick(String Token) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_HEARTTICK);
        HashMap<String, String> data = new HashMap<>();
        data.put("Token", Token);
        cmd.setData(data);
        return gson.toJson(cmd);
    }

    @Override
    public String verifyUser(String mobileNo, String Password, String Time) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_VERIFYUSER);
        // The signature input joins the mobile number, the upper-cased password digest and the
        // time with fixed markers; for number m, digest H and time T it is "muser|HPWD#TTime", so
        // any change to a marker, the order or the case changes Sign.
        String base = mobileNo + "user|" + EncryUtil.MD5(Password, "UTF-8").toUpperCase()
                + "PWD#" + Time + "Time";
        HashMap<String, String> data = new HashMap<>();
        data.put("MobileNo", mobileNo);
        data.put("Time", Time);
        // The same digest used in the signature base is sent as Password, so the plain password is
        // never put into the map.
        data.put("Password", EncryUtil.MD5(Password, "UTF-8").toUpperCase());
        data.put("Sign", EncryUtil.MD5(base, "UTF-8").toUpperCase());
        cmd.setData(data);
        return gson.toJson(cmd);
    }

    @Override
    public String verifyExternalUser(String mobileNo, String AppKey, String Secret, String Time) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_VERIFYEXTERNALUSER);
        // Here the Secret goes into the signature base as given and is not itself put into the
        // data map; only MobileNo, Time, AppKey and the Sign built from it are sent.
        String base = mobileNo + "user|" + Secret + "Secret#" + Time + "Time";
        HashMap<String, String> data = new HashMap<>();
        data.put("MobileNo", mobileNo);
        data.put("Time", Time);
        data.put("AppKey", AppKey);
        data.put("Sign", EncryUtil.MD5(base, "UTF-8").toUpperCase());
        cmd.setData(data);
        return gson.toJson(cmd);
    }

    @Override
    public String register(String mobileNo, String Password) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_REGISTER);
        HashMap<String, String> data = new HashMap<>();
        data.put("MobileNo", mobileNo);
        // Registration sends no Time or Sign, only the number and the same upper-cased password
        // digest that verifyUser uses.
        data.put("Password", EncryUtil.MD5(Password, "UTF-8").toUpperCase());
        cmd.setData(data);
        return gson.toJson(cmd);
    }

    @Override
    public String verifyCode(String ValidateCode) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_VERIFYCODE);
        HashMap<String, String> data = new HashMap<>();
        data.put("ValidateCode", ValidateCode);
        cmd.setData(data);
        return gson.toJson(cmd);
    }

    @Override
    public String changePassword(String MobileNo, String NewPwd, String ValidateCode) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_CHANGEPASSWORD);
        HashMap<String, String> data = new HashMap<>();
        data.put("MobileNo", MobileNo);
        // Only the new password is digested; the validation code is sent as given.
        data.put("NewPwd", EncryUtil.MD5(NewPwd, "UTF-8").toUpperCase());
        data.put("ValidateCode", ValidateCode);
        cmd.setData(data);
        return gson.toJson(cmd);
    }

    @Override
    public String resetPassword(String mobileNo) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_RESETPASSWORD);
        HashMap<String, String> data = new HashMap<>();
        data.put("MobileNo", mobileNo);
        cmd.setData(data);
        return gson.toJson(cmd);
    }
}
