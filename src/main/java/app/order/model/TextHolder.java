/*
 * Wraps one public, mutable string and exposes it through a plain getter.
 */
package app.order.model;

public class TextHolder {

    public String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
