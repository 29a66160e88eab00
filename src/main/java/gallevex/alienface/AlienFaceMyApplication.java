package gallevex.alienface;

import android.app.Application;

/**
 * The app's Application, named in the manifest: keeps the screen width the home screen measures.
 */
public class AlienFaceMyApplication extends Application {

    private int screenWidth;

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }
}
