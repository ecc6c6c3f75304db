package cn.alrevan.smarthomelib.app.api;

/**
 * 账户相关服务接口
 */
public interface AccountService {

	/**
	 * 获取应用服务器时间命令
	 * @return
	 */
	public String getServerTime();

	/**
	 * 心跳数据包验证命令
	 * @return
	 */
	public String heartTick();

	/**
	 * 心跳数据包验证命令
	 * @return
	 */
	public String heartTick(String Token);

	/**
	 * 验证用户
	 * @param mobileNo
	 * @param Password
	 * @param Time
	 * @return
	 */
	public String verifyUser(String mobileNo, String Password,
							 String Time);

	/**
	 * 验证第三方用户
	 * @param mobileNo
	 * @param appKey
	 * @param Secret
	 * @param Time
	 * @return
	 */
	public String verifyExternalUser(String mobileNo, String appKey, String Secret,
									 String Time);

	/**
	 * 注册
	 * @param mobileNo
	 * @param Password
	 * @return
	 */
	public String register(String mobileNo, String Password);

	/**
	 * 验证码验证
	 * @param ValidateCode
	 * @return
	 */
	public String verifyCode(String ValidateCode);

	/**
	 * 修改密码
	 * @param MobileNo
	 * @param NewPwd
	 * @param ValidateCode
	 * @return
	 */
	public String changePassword(String MobileNo, String NewPwd,
								 String ValidateCode);

	/**
	 * 重置密码
	 * @param mobileNo 
	 * @return
	 */
	public String resetPassword(String mobileNo);

}
