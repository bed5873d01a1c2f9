package common;

/**
 * Shared static helpers; TaskAdapter extends it.
 */
public class EntryPoints {
    /** An error dialog (app.util.EntryPoints.showErrorDialog); the last argument is unused. */
    public static void showAlertDialog(android.content.Context context, Integer title, Integer message, Integer button, int flags) {
        app.util.EntryPoints.showErrorDialog(context, title, message, button);
    }
}
