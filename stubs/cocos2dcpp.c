/* Stand-in for the game's native library libcocos2dcpp.so (the cocos2d-x game is not rebuilt):
 * defines the native methods of com.util.JniUtil as no-ops. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_util_JniUtil_nativeOnStart(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_util_JniUtil_nativeOnResume(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_util_JniUtil_nativeOnPause(JNIEnv *env, jclass cls) {}
