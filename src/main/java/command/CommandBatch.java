/*
 * Gathers commands into a list timed from the last reset; reset must be called before add, because
 * the list starts out null.
 */
package command;

import java.util.ArrayList;

/**
 * Description: 指令集合批
 */

public final class CommandBatch {
	public long startTime = 0;
	public ArrayList commands = null; //命令的集合

	public void reset() {
		startTime = System.currentTimeMillis();
		commands = new ArrayList();
	}

	public void add(final Command command) {
		commands.add(command);
	}
}
