/*
 * Stand-in for the app's native-lib JNI library. The app's own hidden strings are not here: each
 * native method returns a setting of this machine, the Java system property named below, or null
 * when it is not set. The content server stand-in (stubs/server) sets nativelib.api.url.
 */
#include <jni.h>

static jstring setting(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
}

JNIEXPORT jstring JNICALL Java_com_melnorex_withmusicforfree_Mv_1Other_Mv_1ApiService_wsaq(JNIEnv *env, jclass c) {
    return setting(env, "nativelib.api.url");
}

JNIEXPORT jstring JNICALL Java_com_melnorex_withmusicforfree_Mv_1Other_Mv_1ApiService_qasw(JNIEnv *env, jclass c) {
    return setting(env, "nativelib.api.key");
}

JNIEXPORT jstring JNICALL Java_com_melnorex_withmusicforfree_Mv_1Other_Mv_1ScripSetting_qwas(JNIEnv *env, jclass c) {
    return setting(env, "nativelib.setting.iv");
}

JNIEXPORT jstring JNICALL Java_com_melnorex_withmusicforfree_Mv_1Other_Mv_1ScripSetting_sawq(JNIEnv *env, jclass c) {
    return setting(env, "nativelib.setting.key");
}

JNIEXPORT jstring JNICALL Java_com_melnorex_withmusicforfree_Mv_1Other_Mv_1Scripting_qwas(JNIEnv *env, jclass c) {
    return setting(env, "nativelib.scripting.iv");
}

JNIEXPORT jstring JNICALL Java_com_melnorex_withmusicforfree_Mv_1Other_Mv_1Scripting_sawq(JNIEnv *env, jclass c) {
    return setting(env, "nativelib.scripting.key");
}
