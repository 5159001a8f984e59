/*
 * Lets HGPreDlg report whether the user agreed or chose to exit.
 */
package protocol;

public interface HGXieyiCallback {
    void onOk();
    void onBtnExit();
}
