/*
 * Declares callbacks for the result of the install-permission screen.
 */
package lanranor.com.lyclassify.app;

public interface InstallPermissionListener
{
    void onPermissionGranted();

    void onPermissionDenied();
}
