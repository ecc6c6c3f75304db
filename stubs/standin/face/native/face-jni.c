/* Stand-in for the face SDK's JNI library (libface-jni.so), which cannot be had: the natives that
 * the SDK's jobs call (com.selvito.androidapi.face Multitrack, Liveness, Utils), over the plain
 * detector of libfacesdk.so. The tracker follows the one face the detector finds and keeps its id
 * while it stays; liveness takes every tracked face as live. */
#include <jni.h>
#include <stdlib.h>
#include "facesdk.h"

static int face_id = 0;
static int tracking = 0;

JNIEXPORT jboolean JNICALL
Java_com_selvito_androidapi_face_Multitrack_doInitResource(JNIEnv *env, jobject self)
{
    tracking = 0;
    return JNI_TRUE;
}

/* [faces, points a face, then a face: id, bound, points, and the same again] or null. */
JNIEXPORT jintArray JNICALL
Java_com_selvito_androidapi_face_Multitrack_doTrackNV21Frame(JNIEnv *env, jobject self,
        jbyteArray nv21, jint width, jint height, jint degree)
{
    int box[4], points[2 * FACESDK_POINTS], half = 2 * FACESDK_POINTS + 5;
    int out[2 + 2 * (2 * FACESDK_POINTS + 5)];
    int i, k, found;
    jintArray result;
    jbyte *frame;

    if (nv21 == NULL || width <= 0 || height <= 0
            || (*env)->GetArrayLength(env, nv21) < width * height)
        return NULL;
    frame = (*env)->GetByteArrayElements(env, nv21, NULL);
    found = facesdk_find_face((const unsigned char *) frame, width, height, box);
    (*env)->ReleaseByteArrayElements(env, nv21, frame, JNI_ABORT);
    if (!found) {
        tracking = 0;
        return NULL;
    }
    if (!tracking) {
        face_id++;
        tracking = 1;
    }
    facesdk_key_points(box, points);
    out[0] = 1;
    out[1] = FACESDK_POINTS;
    for (k = 0; k < 2; k++) {
        int *f = out + 2 + k * half;
        f[0] = face_id;
        for (i = 0; i < 4; i++)
            f[1 + i] = box[i];
        for (i = 0; i < 2 * FACESDK_POINTS; i++)
            f[5 + i] = points[i];
    }
    result = (*env)->NewIntArray(env, 2 + 2 * half);
    (*env)->SetIntArrayRegion(env, result, 0, 2 + 2 * half, out);
    return result;
}

JNIEXPORT void JNICALL
Java_com_selvito_androidapi_face_Multitrack_doDestroy(JNIEnv *env, jobject self)
{
    tracking = 0;
}

JNIEXPORT jboolean JNICALL
Java_com_selvito_androidapi_face_Liveness_doInitResource(JNIEnv *env, jobject self)
{
    return JNI_TRUE;
}

/* {score, result}: 1 (live) with score 1 for the 21 key points of a face. */
JNIEXPORT jfloatArray JNICALL
Java_com_selvito_androidapi_face_Liveness_doDetect(JNIEnv *env, jobject self, jobject gray, jintArray points)
{
    jfloat out[2] = {0.0f, 0.0f};
    jfloatArray result = (*env)->NewFloatArray(env, 2);
    if (points != NULL && (*env)->GetArrayLength(env, points) == 2 * FACESDK_POINTS) {
        out[0] = 1.0f;
        out[1] = 1.0f;
    }
    (*env)->SetFloatArrayRegion(env, result, 0, 2, out);
    return result;
}

JNIEXPORT void JNICALL
Java_com_selvito_androidapi_face_Liveness_doReset(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL
Java_com_selvito_androidapi_face_Liveness_doDestroy(JNIEnv *env, jobject self)
{
}

/* Copies the frame's luminance (its first width x height bytes) into an ALPHA_8 bitmap. */
JNIEXPORT void JNICALL
Java_com_selvito_androidapi_face_Utils_NV21ToGrayBitmap(JNIEnv *env, jclass cls, jbyteArray nv21, jobject gray)
{
    jclass bitmap = (*env)->GetObjectClass(env, gray);
    jint width = (*env)->CallIntMethod(env, gray, (*env)->GetMethodID(env, bitmap, "getWidth", "()I"));
    jint height = (*env)->CallIntMethod(env, gray, (*env)->GetMethodID(env, bitmap, "getHeight", "()I"));
    jmethodID setPixels = (*env)->GetMethodID(env, bitmap, "setPixels", "([IIIIIII)V");
    jint n = width * height, i;
    jint *colors;
    jbyte *frame;
    jintArray pixels;

    if (n <= 0 || (*env)->GetArrayLength(env, nv21) < n)
        return;
    colors = malloc(sizeof(jint) * n);
    if (colors == NULL)
        return;
    frame = (*env)->GetByteArrayElements(env, nv21, NULL);
    for (i = 0; i < n; i++)
        colors[i] = ((jint) (unsigned char) frame[i]) << 24;
    (*env)->ReleaseByteArrayElements(env, nv21, frame, JNI_ABORT);
    pixels = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, pixels, 0, n, colors);
    free(colors);
    (*env)->CallVoidMethod(env, gray, setPixels, pixels, 0, width, 0, 0, width, height);
    (*env)->DeleteLocalRef(env, pixels);
}
