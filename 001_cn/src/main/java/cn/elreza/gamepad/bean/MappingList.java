package cn.elreza.gamepad.bean;

public class MappingList {
	private int	koCode;
	private int	rawCode;

	
	public MappingList(int rawCode,int koCode) {
		this.koCode=koCode;
		this.rawCode=rawCode;
	}

	/**
	 * 
	 * @return
	 * The koCode
	 */
	public int getKoCode() {
		return koCode;
	}

	/**
	 * 
	 * @return
	 * The rawCode
	 */
	public int getRawCode() {
		return rawCode;
	}

	/**
	 * 
	 * @param koCode
	 * The koCode
	 */
	public void setKoCode( int koCode ) {
		this.koCode = koCode;
	}

	/**
	 * 
	 * @param rawCode
	 * The rawCode
	 */
	public void setRawCode( int rawCode ) {
		this.rawCode = rawCode;
	}

}
