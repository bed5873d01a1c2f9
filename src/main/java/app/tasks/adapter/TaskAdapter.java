package app.tasks.adapter;

import common.EntryPoints;

/**
 * Has no members of its own; everything comes from EntryPoints.
 */
public final class TaskAdapter extends EntryPoints {
}
