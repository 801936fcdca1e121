/*
 * Declares the Java entry points into the native C++ game code. Every method is native with no
 * Java body, so a call made before PuzzleNumbers' static initializer loads the library throws
 * UnsatisfiedLinkError.
 */
package com.pelvevia.stars;

public class JavaToCHelper {

	//native function, caller Java, callee C++
	
	public static native void Resume();
	public static native void Pause();
	public static native void PauseSwitch();
	public static native void RewardBasedVideoAdDidClose(String type);//Cancel, Rewarded
	public static native void OnJsonReady(String jsonCocos2dModel);
	public static native String GetLocalString(String key);
	
	public static native void policyDidClosed();
	public static native void GotoHomePage();
	
	public static native void AdsDidRemove();
	public static native void PurchaseDidCancel();
	public static native void SetShareButton(int button_index);
	public static native void SetMoreButton(int button_index);
}
