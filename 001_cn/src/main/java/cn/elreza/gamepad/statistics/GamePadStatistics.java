package cn.elreza.gamepad.statistics;

/**
 * Receiver of gamepad statistics that a {@link cn.elreza.gamepad.ConfigBuilder} carries.
 */
public interface GamePadStatistics {
}
