package cn.alrevan.smarthomelib.app.api;

import java.util.ArrayList;

/**
 * 音乐应用相关服务接口
 */
public interface MusicAppService {

	/**
	 *  音效变化
	 * @param Token 验证Token 
	 * @param mode 待更改的音效
	 * @param DeviceId 音乐播放设备ID
	 * @return
	 */
	public String musicChangedEffect(String Token,int mode,String DeviceId);
	/**
	 *  音乐下一首
	 * @param Token 验证Token 
	 * @param DeviceId 音乐播放设备ID
	 * @return
	 */
	public String musicNext(String Token,String DeviceId);
	/**
	 * 音量加
	 * @param Token 验证Token 
	 * @param DeviceId 音乐播放设备ID
	 * @return
	 */
	public String musicVolumeInc(String Token,String DeviceId);
	/**
	 * 音量减
	 * @param Token 验证Token 
	 * @param DeviceId 音乐播放设备ID
	 * @return
	 */
	public String MusicVolumeDec(String Token,String DeviceId);
	/**
	 * 音乐播放
	 * @param Token 验证Token 
	 * @param DeviceId 音乐播放设备ID
	 * @return
	 */
	public String musicPlay(String Token,String DeviceId);
	/**
	 * 音乐暂停
	 * @param Token 验证Token 
	 * @param DeviceId 音乐播放设备ID
	 * @return
	 */
	public String musicPause(String Token,String DeviceId);

	/**
	 * 音乐上一首
	 * @param Token 验证Token 
	 * @param DeviceId 音乐播放设备ID
	 * @return
	 */
	public String musicPrev(String Token,String DeviceId);
	/**
	 * 随机播放
	 * @param Token 验证Token 
	 * @param DeviceId 音乐播放设备ID
	 * @return
	 */
	public String musicRandomPlay(String Token,String DeviceId);
	/**
	 * 指定播放
	 * @param Token 验证Token 
	 * @param DeviceId 音乐播放设备ID
	 * @param Title 歌曲名称
	 * @return
	 */
	public String musicPlayEx(String Token,String DeviceId,String Title);
	/**
	 * 播放进度跳转
	 * @param Token 验证Token 
	 * @param volume 进度百分比
	 * @param DeviceId 音乐播放设备ID
	 * @return
	 */
	public String seekMusicPostion(String Token,int volume,String DeviceId);
	
	
	/**
	 * 音量数值变化
	 * @param Token 验证Token 
	 * @param volume 音量大小
	 * @param DeviceId 音乐播放设备ID
	 * @return
	 */
	public String musicVolumeSet(String Token,String volume,String DeviceId);
	/**
	 * 音乐模式变化
	 * @param Token 验证Token 
	 * @param model 待更改的模式
	 * @param DeviceId 音乐播放设备ID
	 * @return
	 */
	public String musicChangeMode(String Token,int model,String DeviceId);
	/**
	 * 音乐播放源变化
	 * @param Token 验证Token 
	 * @param Source 待更改的源
	 * @param DeviceId 音乐播放设备ID
	 * @return
	 */
	public String musicChangedSource(String Token,int Source,String DeviceId);
	/**
	 * 获取自定义歌单列表
	 * @param Token 验证Token 
	 * @param DeviceId 音乐播放设备ID
	 * @return
	 */
	public String queryMusiclists(String Token,String DeviceId);
	/**
	 * 添加歌曲到自定义列表
	 * @param Token 验证Token 
	 * @param DeviceId 音乐播放设备ID
	 * @param MusicIDs 添加的歌单MusicIDs列表
	 * @param ListName 自定义列表名称
	 * @return
	 */
	public String addMusic(String Token,String DeviceId,ArrayList MusicIDs,String ListName);
	/**
	 * 从自定义列表删除歌曲
	 * @param Token 验证Token 
	 * @param DeviceId 音乐播放设备ID
	 * @param MusicID 待删除的歌曲ID
	 * @param ListName 自定义列表名称
	 * @return
	 */
	public String delMusic(String Token,String DeviceId,String MusicID,String ListName);
	/**
	 * 创建自定义歌单列表
	 * @param Token 验证Token 
	 * @param DeviceId 音乐播放设备ID
	 * @param ListName 自定义列表名称
	 * @return
	 */
	public String CreateMusicList(String Token,String DeviceId,String ListName);
	/**
	 * 删除自定义歌单列表
	 * @param Token 验证Token 
	 * @param DeviceId 音乐播放设备ID
	 * @param ListName 自定义列表名称
	 * @return
	 */
	public String deleteCustomMusicListName(String Token,String DeviceId,String ListName);
	/**
	 * 查询自定义列表歌曲
	 * @param Token 验证Token 
	 * @param DeviceId 音乐播放设备ID
	 * @param ListName 自定义列表名称
	 * @return
	 */
	public String QuerySongsinlist(String Token,String DeviceId,String ListName);
	
}
