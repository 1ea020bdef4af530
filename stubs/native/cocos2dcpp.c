/* Stand-in for the game's native library (libcocos2dcpp): implements the native methods of
   com.zw.hf.AppActivity by printing what each received. */
#include <jni.h>
#include <stdio.h>

#define SAY(...) (printf(__VA_ARGS__), fflush(stdout))

JNIEXPORT void JNICALL Java_com_zw_hf_AppActivity_quitGame(JNIEnv *env, jclass cls) {
	SAY("quitGame\n");
}

JNIEXPORT void JNICALL Java_com_zw_hf_AppActivity_shareSuccess(JNIEnv *env, jclass cls) {
	SAY("shareSuccess\n");
}

JNIEXPORT void JNICALL Java_com_zw_hf_AppActivity_shareFailed(JNIEnv *env, jclass cls) {
	SAY("shareFailed\n");
}

JNIEXPORT void JNICALL Java_com_zw_hf_AppActivity_purchaseSuccess(JNIEnv *env, jclass cls, jint id, jint kind) {
	SAY("purchaseSuccess %d %d\n", id, kind);
}

JNIEXPORT void JNICALL Java_com_zw_hf_AppActivity_purchaseFailed(JNIEnv *env, jclass cls, jint id) {
	SAY("purchaseFailed %d\n", id);
}
