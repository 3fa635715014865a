// Stand-in for the game's cocos2d-x activity, whose engine and game run in native code outside
// this project; the local push only needs a class to open.
package org.cocos2dx.cpp;

import android.app.Activity;

public class AppActivity extends Activity {
}
