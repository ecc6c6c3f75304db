package cn.alrevan.smarthomelib.app.enity;

import java.io.Serializable;

/**
 * One song of a list in a QueryListSongsResult reply; the SDK reads none of its keys, so none are
 * declared.
 */
public class Music implements Serializable {
}
