/* Stand-in for the office/text renderer library libdocsrenderJNI.so: each native method of
 * com.lanletra.core.DocsRender hands the work on to standin.docsrender.DocsBridge. */
#include <jni.h>
#include <stdarg.h>

static jint call_int(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass c = (*env)->FindClass(env, "standin/docsrender/DocsBridge");
    if (c == NULL) return -1;
    jmethodID m = (*env)->GetStaticMethodID(env, c, name, sig);
    if (m == NULL) return -1;
    va_list ap;
    va_start(ap, sig);
    jint r = (*env)->CallStaticIntMethodV(env, c, m, ap);
    va_end(ap);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        return -1;
    }
    return r;
}

JNIEXPORT jint JNICALL Java_com_lanletra_core_DocsRender_init(JNIEnv *env, jclass cls, jobjectArray fonts) {
    return call_int(env, "init", "([Ljava/lang/String;)I", fonts);
}

JNIEXPORT jint JNICALL Java_com_lanletra_core_DocsRender_getPageCount(JNIEnv *env, jclass cls) {
    return call_int(env, "pageCount", "()I");
}

JNIEXPORT jint JNICALL Java_com_lanletra_core_DocsRender_setDPI(JNIEnv *env, jclass cls, jint dpi) {
    return call_int(env, "setDpi", "(I)I", dpi);
}

JNIEXPORT jint JNICALL Java_com_lanletra_core_DocsRender_openFile(JNIEnv *env, jclass cls, jstring name, jint offset,
        jstring password, jobject progress) {
    return call_int(env, "open", "(Ljava/lang/String;ILjava/lang/String;)I", name, offset, password);
}

JNIEXPORT jint JNICALL Java_com_lanletra_core_DocsRender_closeFile(JNIEnv *env, jclass cls) {
    return call_int(env, "close", "()I");
}

JNIEXPORT jint JNICALL Java_com_lanletra_core_DocsRender_getPageSize(JNIEnv *env, jclass cls, jint page, jint dpi, jintArray size) {
    return call_int(env, "pageSize", "(II[I)I", page, dpi, size);
}

JNIEXPORT jint JNICALL Java_com_lanletra_core_DocsRender_drawPage(JNIEnv *env, jclass cls, jint page, jint destW, jint destH,
        jint x, jint y, jint w, jint h, jboolean smooth, jobject bitmap) {
    return call_int(env, "draw", "(IIIIIIIZLandroid/graphics/Bitmap;)I", page, destW, destH, x, y, w, h, smooth, bitmap);
}

JNIEXPORT jint JNICALL Java_com_lanletra_core_DocsRender_createViewer(JNIEnv *env, jclass cls, jstring home, jint heap) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lanletra_core_DocsRender_deleteViewer(JNIEnv *env, jclass cls) {
    return 0;
}
