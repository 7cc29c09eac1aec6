package app.dialog;

/**
 * Adds nothing of its own, so it behaves exactly as AppLauncher.
 */
public final class ThemedDialog extends AppLauncher {
}
