/*
 * One stored log entry: a severity level, a tag and a message.
 */
package base.runFootball;

public class LogItem {

	public int level;
	public String tag;
	public String msg;

	protected LogItem(int level, String tag, String msg) {
		this.level = level;
		this.tag = tag;
		this.msg = msg;
	}
}
