package cn.alrevan.smarthomelib.app.type;

/**
 * The "Cmd" values of the music commands sent to the speaker; a reply carries the Cmd of its request.
 */
public class HopeCommandType {
    public static final String HOPECOMMAND_TYPE_MUSICPAUSE = "MusicPause";
    public static final String HOPECOMMAND_TYPE_MUSICPLAY = "MusicPlay";
    public static final String HOPECOMMAND_TYPE_MUSICPREV = "MusicPrev";
    public static final String HOPECOMMAND_TYPE_MUSICNEXT = "MusicNext";
    public static final String HOPECOMMAND_TYPE_MUSICPLAYEX = "MusicPlayEx";
    public static final String HOPECOMMAND_TYPE_MUSICVOLUMEINC = "MusicVolumeInc";
    public static final String HOPECOMMAND_TYPE_MUSICVOLUMEDEC = "MusicVolumeDec";
    public static final String HOPECOMMAND_TYPE_MUSICCHANGEDSOURCE = "MusicChangedSource";
    public static final String HOPECOMMAND_TYPE_MUSICCHANGEMODE = "MusicChangeMode";
    public static final String HOPECOMMAND_TYPE_MUSICVOLUMESET = "MusicVolumeSet";
    public static final String HOPECOMMAND_TYPE_RANDOM_PLAY = "MusicRandomPlay";
    public static final String HOPECOMMAND_TYPE_MUSIC_SOUND_EFFECT = "MusicSoundEffect";
    public static final String HOPECOMMAND_TYPE_QUERYMUSICLISTS = "QueryMusicLists";
    public static final String HOPECOMMAND_TYPE_ADDMUSIC = "AddMusic";
    public static final String HOPECOMMAND_TYPE_DELETEMUSIC = "DeleteMusic";
    public static final String HOPECOMMAND_TYPE_DELETEMUSICLIST = "DeleteMusicList";
    public static final String HOPECOMMAND_TYPE_QUERYSONGLIST = "QuerySongList";
    public static final String HOPECOMMAND_TYPE_CREATEMUSICLIST = "CreateMusicList";
    public static final String HOPECOMMAND_TYPE_SEEKPOSTION = "SeekPosition";
    public static final String HOPECOMMAND_TYPE_GETDEVICESONGINFOS = "GetDeviceSongInfos";
}
