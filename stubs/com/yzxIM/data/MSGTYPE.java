// Stand-in for the voice/video call service's IM message types (not served here).
package com.yzxIM.data;

public enum MSGTYPE {
    MSG_DATA_TEXT, MSG_DATA_IMAGE, MSG_DATA_VOICE, MSG_DATA_CUSTOMMSG
}
