/* Stand-in for the PDF renderer library libpdfrenderJNI.so: each native method of
 * com.lanletra.core.PdfRender hands the work on to standin.pdfrender.PdfBridge (PDFBox). */
#include <jni.h>
#include <stdarg.h>

static jclass bridge(JNIEnv *env) {
    return (*env)->FindClass(env, "standin/pdfrender/PdfBridge");
}

static jint call_int(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass c = bridge(env);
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

JNIEXPORT jint JNICALL Java_com_lanletra_core_PdfRender_destroy(JNIEnv *env, jclass cls) {
    return call_int(env, "close", "()I");
}

JNIEXPORT jint JNICALL Java_com_lanletra_core_PdfRender_create(JNIEnv *env, jclass cls, jstring path, jstring password) {
    return call_int(env, "open", "(Ljava/lang/String;Ljava/lang/String;)I", path, password);
}

JNIEXPORT jint JNICALL Java_com_lanletra_core_PdfRender_getPageCount(JNIEnv *env, jclass cls) {
    return call_int(env, "pageCount", "()I");
}

JNIEXPORT jint JNICALL Java_com_lanletra_core_PdfRender_getPageSize(JNIEnv *env, jclass cls, jint page, jdoubleArray sizes) {
    return call_int(env, "pageSize", "(I[D)I", page, sizes);
}

JNIEXPORT jint JNICALL Java_com_lanletra_core_PdfRender_drawPage(JNIEnv *env, jclass cls, jint page, jintArray clip,
        jfloatArray matrix, jint flags, jobject bitmap) {
    return call_int(env, "draw", "(I[I[FILandroid/graphics/Bitmap;)I", page, clip, matrix, flags, bitmap);
}
