package settings

/** The bottom navigation's last item: open the companion app, or its tab when it is not installed. */
typealias LastMenuItemClickListener = app.settings.LaunchAppMenuItemListener
