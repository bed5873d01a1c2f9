package app.meltator.menu;

/**
 * An action that can be executed.
 */
public interface Action {
    /**
     * Single no-argument callback that returns nothing.
     */
    void execute();
}
