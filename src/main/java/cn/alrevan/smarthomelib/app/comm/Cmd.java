package cn.alrevan.smarthomelib.app.comm;

/**
 * One request or reply of the music server: Gson writes and reads the capitalised field names as
 * the JSON keys "Cmd" and "Data".
 */
public class Cmd {
    String Cmd;
    Object Data;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }
}
