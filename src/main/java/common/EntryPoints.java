package common;

/**
 * Shared static helpers; TaskAdapter extends it.
 */
public class EntryPoints {
}
