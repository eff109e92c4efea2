package cn.elreza.emulator;

/**
 * Settings of one emulator core, handed to its screen as a whole.
 */
public interface EmulatorConfig {

    /** Reads the settings from storage; the settings beans that keep none do nothing. */
    default void load() {
    }

    /** Writes the settings to storage; the settings beans that keep none do nothing. */
    default void save() {
    }
}
