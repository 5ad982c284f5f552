/*
 * Holds one choice instruction: a type, mode, ordered flag and list of option strings, plus a flag
 * that both constructors reset to false; toString renders them all on one line ending in a
 * semicolon.
 */
package command;

import java.util.Vector;

/**
 * Description: 选择指令
 */

public final class ChooseCommand extends Command {
	public byte mode = 0;
	public boolean flag = false;
	public Vector<String> choices = new Vector<>(); //选项
	public boolean ordered = false;

	public ChooseCommand(byte type, byte mode, Vector<String> choices, boolean ordered, int index) {
		this.type = type;
		this.mode = mode;
		this.flag = false;
		this.choices = choices;
		this.index = index;
		this.ordered = ordered;
	}

	public ChooseCommand(byte mode, Vector<String> choices, boolean ordered, int index) {
		// Fixes the type at 2, where the other constructor takes it as an argument.
		this.type = 2;
		this.mode = mode;
		this.flag = false;
		this.choices = choices;
		this.index = index;
		this.ordered = ordered;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("choose " + type + ":" + index + ", " + mode + ", " + flag + "," + ordered);
		for (String choice : choices) {
			b.append("," + choice);
		}
		return b.append(";").toString();
	}

}
