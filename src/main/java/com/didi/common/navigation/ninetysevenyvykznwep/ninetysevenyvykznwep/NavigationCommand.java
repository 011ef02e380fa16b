package com.didi.common.navigation.ninetysevenyvykznwep.ninetysevenyvykznwep;

/**
 * 控制导航状态服务的接口
 */
public interface NavigationCommand {

    /**
     * COMMAND_ZERO and COMMAND_ZERO_ALIAS are both 0, and COMMAND_ONE and COMMAND_ONE_ALT are both
     * 1, so a receiver cannot tell each pair apart.
     */
    public static final int COMMAND_ZERO = 0;
    public static final int COMMAND_ZERO_ALIAS = 0;
    public static final int COMMAND_ONE = 1;
    public static final int COMMAND_TWO = 2;
    public static final int COMMAND_THREE = 3;
    public static final int COMMAND_FOUR = 4;
    public static final int COMMAND_FIVE = 5;
    public static final int COMMAND_ONE_ALT = 1;

    /**
     * 单个参数的命令
     *
     * @param command
     *            命令
     */
    void onCommand(int command);

    /**
     * 两个参数的命令
     *
     * @param command
     *            命令
     * @param delay
     *            延迟时间
     */
    void onCommandWithArg(int command, int delay);

    /**
     * 带时间控制的命令
     *
     * @param command
     *            命令
     * @param delay
     *            延迟时间
     */
    void onTimedCommand(long delay, int command);
}
