/*
 * Stand-in for the native game library cocos2dcpp (the cocos2d-x game is not rebuilt here). Each
 * JavaToCHelper native that the Java side calls logs its name and argument through
 * android.util.Log under the tag "cocos2dcpp", so a run shows what the game received.
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

static void logInt(JNIEnv *env, const char *name, jint value) {
    char text[64];
    snprintf(text, sizeof text, "%s %d", name, (int) value);
    logCall(env, text);
}

JNIEXPORT void JNICALL Java_com_pelvevia_stars_JavaToCHelper_SetMoreButton(JNIEnv *env, jclass c, jint index) {
    logInt(env, "SetMoreButton", index);
}

JNIEXPORT void JNICALL Java_com_pelvevia_stars_JavaToCHelper_SetShareButton(JNIEnv *env, jclass c, jint index) {
    logInt(env, "SetShareButton", index);
}

JNIEXPORT void JNICALL Java_com_pelvevia_stars_JavaToCHelper_RewardBasedVideoAdDidClose(JNIEnv *env, jclass c, jstring type) {
    const char *value = (*env)->GetStringUTFChars(env, type, NULL);
    char text[128];
    snprintf(text, sizeof text, "RewardBasedVideoAdDidClose %s", value);
    (*env)->ReleaseStringUTFChars(env, type, value);
    logCall(env, text);
}

JNIEXPORT void JNICALL Java_com_pelvevia_stars_JavaToCHelper_policyDidClosed(JNIEnv *env, jclass c) {
    logCall(env, "policyDidClosed");
}

JNIEXPORT void JNICALL Java_com_pelvevia_stars_JavaToCHelper_AdsDidRemove(JNIEnv *env, jclass c) {
    logCall(env, "AdsDidRemove");
}

JNIEXPORT void JNICALL Java_com_pelvevia_stars_JavaToCHelper_PurchaseDidCancel(JNIEnv *env, jclass c) {
    logCall(env, "PurchaseDidCancel");
}
