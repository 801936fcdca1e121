/*
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): it only puts the
 * game's surface view on screen, where the real one also starts the renderer and the native game.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
