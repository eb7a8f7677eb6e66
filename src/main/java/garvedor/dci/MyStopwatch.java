package garvedor.dci;

/**秒表工具：計算自起始時間到現在經過的毫秒數
 */
public class MyStopwatch {
	private long _startTime = 0;

	/**建立物件並開始計時
	 */
	public MyStopwatch() {
		reset();
	}//MyStopwatch

	/**將起始時間重設為現在
	 */
	public final void reset() {
		_startTime = System.currentTimeMillis();
	}//reset

	/**計算自起始時間到現在經過的時間
	 * @return 回傳經過的毫秒數
	 */
	public final long elapsedMS() {
		long nowTime = System.currentTimeMillis();
		return nowTime - _startTime;
	}//elapsedMS

}//MyStopwatch
