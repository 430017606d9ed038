/*
 * Empty marker type that TelegramPackClickListener casts to its hosting fragment.
 */
package app.sticker2;

public interface Callback {}
