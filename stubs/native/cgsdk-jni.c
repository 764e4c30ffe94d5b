/*
 * Stand-in for cgsdk-jni, the native cloud-game runtime behind com.tencent.gamematrixsdk.CgSdk.
 * This machine is no cloud-game environment: the stand-in keeps the JavaNotifier handed to
 * nativeInit and answers nativeGetDeviceInfoAsync through it with this machine's device data.
 */
#include <jni.h>
#include <stdio.h>
#include <sys/utsname.h>
#include <unistd.h>

static jobject notifier = NULL;

static void notify(JNIEnv *env, const char *json) {
    if (notifier == NULL) {
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, notifier);
    jmethodID on_notify = (*env)->GetMethodID(env, cls, "onNotify", "(Ljava/lang/String;)V");
    jstring text = (*env)->NewStringUTF(env, json);
    (*env)->CallVoidMethod(env, notifier, on_notify, text);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, cls);
}

JNIEXPORT void JNICALL Java_com_tencent_gamematrixsdk_CgSdk_nativeInit(JNIEnv *env, jclass cls, jobject n) {
    if (notifier != NULL) {
        (*env)->DeleteGlobalRef(env, notifier);
    }
    notifier = n == NULL ? NULL : (*env)->NewGlobalRef(env, n);
}

JNIEXPORT void JNICALL Java_com_tencent_gamematrixsdk_CgSdk_nativeUnInit(JNIEnv *env, jclass cls) {
    if (notifier != NULL) {
        (*env)->DeleteGlobalRef(env, notifier);
        notifier = NULL;
    }
}

JNIEXPORT jstring JNICALL Java_com_tencent_gamematrixsdk_CgSdk_nativeGetVersion(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "cgsdk-jni stand-in 1.0");
}

/* No cloud host receives logins or game events outside a cloud-game environment. */
JNIEXPORT void JNICALL Java_com_tencent_gamematrixsdk_CgSdk_nativeLoginWith(JNIEnv *env, jclass cls, jstring param) {
}

JNIEXPORT void JNICALL Java_com_tencent_gamematrixsdk_CgSdk_nativeSendGameEvent(JNIEnv *env, jclass cls, jstring json) {
}

JNIEXPORT void JNICALL Java_com_tencent_gamematrixsdk_CgSdk_nativeGetDeviceInfoAsync(JNIEnv *env, jclass cls) {
    struct utsname name;
    char json[512];
    long pages = sysconf(_SC_PHYS_PAGES);
    long page_size = sysconf(_SC_PAGESIZE);
    uname(&name);
    snprintf(json, sizeof(json),
             "{\"cmd\":\"CGSDK_GET_DEVICE_INFO_RESPONSE\",\"data\":{\"os\":\"%s\",\"arch\":\"%s\","
             "\"cpuCount\":%ld,\"memoryMb\":%ld}}",
             name.sysname, name.machine, sysconf(_SC_NPROCESSORS_ONLN), pages / 1024 * page_size / 1024);
    notify(env, json);
}

JNIEXPORT jboolean JNICALL Java_com_tencent_gamematrixsdk_CgSdk_nativeIsCloudGameEnv(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}
