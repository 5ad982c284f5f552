package command;

/**
 * Description: 命令
 */

public abstract class Command {
	public int index = 0; //指令序号
	public byte type = 0; //指令类型
}
