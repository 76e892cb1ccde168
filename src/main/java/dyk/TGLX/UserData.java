package dyk.TGLX;

/**
 * 用户设置
 */
public class UserData {
	private static UserData _instance;

	public boolean isBg_MusicOn = true;
	public boolean isVolOn = true;
	/** The tutorials of levels 0 to 8 already seen. */
	public boolean[] is_pass = new boolean[9];

	public static UserData getInstance() {
		if (_instance == null) {
			_instance = new UserData();
		}
		return _instance;
	}

	private UserData() {
	}
}
