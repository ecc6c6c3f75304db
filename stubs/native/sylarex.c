/*
 * Stand-in for the gateway's native library "Sylarex" (the network library behind com.gl), which
 * cannot be had: it talks to a gateway device and its cloud, neither of which is here. It does the
 * part the SDK's start and its user account request need: Api.createApi keeps the settings and
 * the event loop, each observerXxx gives a handle that keeps the observer its init registers, and
 * UserHandle.toSetUserAccountReq takes the account as the signed-in user (Api.getCurUsername gives
 * it back) and answers through the event loop with fromSetUserAccountResp (OK, or FAILED for an
 * empty account). Every other native
 * method is left out and throws UnsatisfiedLinkError if called.
 * Built by pom.xml into target/native/libSylarex.so.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    jobject eventLoop;
    char *serverIp;
    char *account;
    jboolean debugLog;
    int requests;
} Api;

typedef struct {
    Api *api;
    jobject observer;
} Handle;

/* One callback waiting on the event loop: observer.method(StateType.<state>, arg). */
typedef struct {
    jobject observer;
    const char *method;
    const char *state;
    jstring arg;
} Task;

#define REF(p) ((jlong) (intptr_t) (p))
#define PTR(T, ref) ((T *) (intptr_t) (ref))

static char *copy_string(JNIEnv *env, jstring s) {
    if (s == NULL) return NULL;
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

static jobject new_proxy(JNIEnv *env, const char *className, void *native) {
    jclass cls = (*env)->FindClass(env, className);
    if (cls == NULL) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    return (*env)->NewObject(env, cls, ctor, REF(native));
}

static void post(JNIEnv *env, Api *api, jobject observer, const char *method, const char *state, jstring arg) {
    Task *task = calloc(1, sizeof(Task));
    task->observer = (*env)->NewGlobalRef(env, observer);
    task->method = method;
    task->state = state;
    task->arg = arg == NULL ? NULL : (*env)->NewGlobalRef(env, arg);
    jobject proxy = new_proxy(env, "com/gl/AsyncTask$CppProxy", task);
    jclass loopClass = (*env)->GetObjectClass(env, api->eventLoop);
    jmethodID postMethod = (*env)->GetMethodID(env, loopClass, "post", "(Lcom/gl/AsyncTask;)V");
    (*env)->CallVoidMethod(env, api->eventLoop, postMethod, proxy);
}

JNIEXPORT void JNICALL Java_com_gl_AsyncTask_00024CppProxy_native_1execute(JNIEnv *env, jobject self, jlong ref) {
    Task *task = PTR(Task, ref);
    jclass stateClass = (*env)->FindClass(env, "com/gl/StateType");
    jfieldID field = (*env)->GetStaticFieldID(env, stateClass, task->state, "Lcom/gl/StateType;");
    jobject state = (*env)->GetStaticObjectField(env, stateClass, field);
    jclass cls = (*env)->GetObjectClass(env, task->observer);
    jmethodID method = (*env)->GetMethodID(env, cls, task->method, "(Lcom/gl/StateType;Ljava/lang/String;)V");
    if (method != NULL) (*env)->CallVoidMethod(env, task->observer, method, state, task->arg);
}

JNIEXPORT void JNICALL Java_com_gl_AsyncTask_00024CppProxy_nativeDestroy(JNIEnv *env, jobject self, jlong ref) {
    Task *task = PTR(Task, ref);
    (*env)->DeleteGlobalRef(env, task->observer);
    if (task->arg != NULL) (*env)->DeleteGlobalRef(env, task->arg);
    free(task);
}

JNIEXPORT jobject JNICALL Java_com_gl_Api_00024CppProxy_createApi(JNIEnv *env, jclass cls, jstring dataPath,
        jobject eventLoop, jobject call, jobject recv, jobject trecv, jstring serverIp, jshort serverPort,
        jshort connStat, jstring appType, jstring appID, jstring phoneID) {
    Api *api = calloc(1, sizeof(Api));
    api->eventLoop = (*env)->NewGlobalRef(env, eventLoop);
    api->serverIp = copy_string(env, serverIp);
    return new_proxy(env, "com/gl/Api$CppProxy", api);
}

JNIEXPORT void JNICALL Java_com_gl_Api_00024CppProxy_nativeDestroy(JNIEnv *env, jobject self, jlong ref) {
    Api *api = PTR(Api, ref);
    (*env)->DeleteGlobalRef(env, api->eventLoop);
    free(api->serverIp);
    free(api->account);
    free(api);
}

JNIEXPORT void JNICALL Java_com_gl_Api_00024CppProxy_native_1setDebugLogOutput(JNIEnv *env, jobject self, jlong ref, jboolean enable) {
    PTR(Api, ref)->debugLog = enable;
}

JNIEXPORT jstring JNICALL Java_com_gl_Api_00024CppProxy_native_1getCurUsername(JNIEnv *env, jobject self, jlong ref) {
    Api *api = PTR(Api, ref);
    return (*env)->NewStringUTF(env, api->account == NULL ? "" : api->account);
}

static jobject new_handle(JNIEnv *env, jlong apiRef, const char *className) {
    Handle *handle = calloc(1, sizeof(Handle));
    handle->api = PTR(Api, apiRef);
    return new_proxy(env, className, handle);
}

static void handle_init(JNIEnv *env, jlong ref, jobject observer) {
    Handle *handle = PTR(Handle, ref);
    if (handle->observer != NULL) (*env)->DeleteGlobalRef(env, handle->observer);
    handle->observer = observer == NULL ? NULL : (*env)->NewGlobalRef(env, observer);
}

static void handle_destroy(JNIEnv *env, jlong ref) {
    Handle *handle = PTR(Handle, ref);
    if (handle->observer != NULL) (*env)->DeleteGlobalRef(env, handle->observer);
    free(handle);
}

/* Api.observerGetter() gives a Cls handle; Cls.init keeps its observer. */
#define HANDLE(Cls, Getter) \
JNIEXPORT jobject JNICALL Java_com_gl_Api_00024CppProxy_native_1observer##Getter(JNIEnv *env, jobject self, jlong ref) { \
    return new_handle(env, ref, "com/gl/" #Cls "$CppProxy"); } \
JNIEXPORT void JNICALL Java_com_gl_##Cls##_00024CppProxy_native_1init(JNIEnv *env, jobject self, jlong ref, jobject observer) { \
    handle_init(env, ref, observer); } \
JNIEXPORT void JNICALL Java_com_gl_##Cls##_00024CppProxy_nativeDestroy(JNIEnv *env, jobject self, jlong ref) { \
    handle_destroy(env, ref); }

HANDLE(PlugHandle, PlugHandle)
HANDLE(UserHandle, UserHandle)
HANDLE(DeviceHandle, DeviceHandle)
HANDLE(SingleHandle, SingleHandle)
HANDLE(DebugHandle, DebugHandle)
HANDLE(HomeHandle, HomeHandle)
HANDLE(MacroHandle, MacroHandle)
HANDLE(RoomHandle, RoomHandle)
HANDLE(ThinkerHandle, ThinkerHandle)
HANDLE(SlaveHandle, SlaveHandle)
HANDLE(SecurityHandle, SecurityHandle)
HANDLE(RcHandle, RCHandle)
HANDLE(CenterHandle, CenterHandle)
HANDLE(ConditionHandle, ConditionHandle)
HANDLE(ActionHandle, ActionHandle)
HANDLE(GuideHandle, GuideHandle)
HANDLE(AirConHandle, AirConHandle)
HANDLE(SmartPiHandle, SmartPiHandle)
HANDLE(SlaveControl, SlaveControl)
HANDLE(SlaveDoorLock, SlaveDoorLock)
HANDLE(MTHandle, MTHandle)

JNIEXPORT jbyte JNICALL Java_com_gl_UserHandle_00024CppProxy_native_1toSetUserAccountReq(JNIEnv *env, jobject self, jlong ref, jstring account) {
    Handle *handle = PTR(Handle, ref);
    Api *api = handle->api;
    char *name = copy_string(env, account);
    const char *state = "FAILED";
    if (name != NULL && name[0] != '\0') {
        free(api->account);
        api->account = name;
        state = "OK";
    } else {
        free(name);
    }
    if (handle->observer != NULL) post(env, api, handle->observer, "fromSetUserAccountResp", state, account);
    return (jbyte) ++api->requests;
}
