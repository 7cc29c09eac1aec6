/*
 * Wraps a single ClickerViewModel reference fixed at construction.
 */
package app.actions;

public final class ContentHolder {
    public final ClickerViewModel content;

    public ContentHolder(ClickerViewModel content) {
        this.content = content;
    }
}
