/*
 * Two callbacks an implementer must supply: showError, given a message, and hideLoading, given
 * nothing.
 */
package ui;

public interface LoadingHost {
    void showError(String message);

    void hideLoading();
}
