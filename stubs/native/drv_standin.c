/* Stands in for the native printer drivers libdrv<name>JNI.so (DrvWrapper_<name>): a thread that
 * speaks the IJS server side on pipes and turns the job's settings and the raster it gets into
 * simple printer bytes. */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define STR2(x) #x
#define STR(x) STR2(x)
#define JNAME2(d, m) Java_com_lanletra_core_DrvWrapper_1##d##_##m
#define JNAME(d, m) JNAME2(d, m)

typedef struct {
    int in;     /* commands from the app */
    int out;    /* replies to the app */
    int pdl;    /* printer bytes (OutputFD, the app's stderr stream) */
    pthread_t thread;
    int status;
    char width[16], height[16], dpi[32];
} drv_t;

static int read_full(int fd, void *buf, size_t n) {
    size_t got = 0;
    while (got < n) {
        ssize_t r = read(fd, (char *)buf + got, n - got);
        if (r <= 0) return -1;
        got += r;
    }
    return 0;
}

static int write_full(int fd, const void *buf, size_t n) {
    size_t put = 0;
    while (put < n) {
        ssize_t w = write(fd, (const char *)buf + put, n - put);
        if (w <= 0) return -1;
        put += w;
    }
    return 0;
}

static int read_int(int fd, int32_t *v) {
    unsigned char b[4];
    if (read_full(fd, b, 4)) return -1;
    *v = (int32_t)((b[0] << 24) | (b[1] << 16) | (b[2] << 8) | b[3]);
    return 0;
}

static void put_int(unsigned char *b, int32_t v) {
    b[0] = v >> 24; b[1] = v >> 16; b[2] = v >> 8; b[3] = v;
}

static int reply(drv_t *d, int32_t status, const void *data, int32_t len) {
    unsigned char h[8];
    put_int(h, status);
    put_int(h + 4, 8 + len);
    if (write_full(d->out, h, 8)) return -1;
    return len > 0 ? write_full(d->out, data, len) : 0;
}

static void *serve(void *arg) {
    drv_t *d = arg;
    char hello[8];
    int pages = 0;
    long page_bytes = 0;
    /* greeting: "IJS\n\252v1\n", answered "IJS\n\253v1\n" */
    if (read_full(d->in, hello, 8) || memcmp(hello, "IJS\n\252v1\n", 8) != 0) {
        d->status = 1;
        goto done;
    }
    write_full(d->out, "IJS\n\253v1\n", 8);
    for (;;) {
        int32_t cmd, size;
        if (read_int(d->in, &cmd) || read_int(d->in, &size)) { d->status = 2; break; }
        int32_t plen = size - 8;
        unsigned char *p = plen > 0 ? malloc(plen + 1) : NULL;
        if (plen > 0 && read_full(d->in, p, plen)) { free(p); d->status = 2; break; }
        if (p) p[plen] = 0;
        if (cmd == 2) {                       /* ping: pong with version 30 */
            unsigned char v[4];
            put_int(v, 30);
            unsigned char h[8];
            put_int(h, 3);
            put_int(h + 4, 12);
            write_full(d->out, h, 8);
            write_full(d->out, v, 4);
        } else if (cmd == 12 && plen >= 8) {  /* set-param: job, size, key\0value */
            char *key = (char *)p + 8;
            int32_t vlen = plen - 8 - (int32_t)strlen(key) - 1;
            char value[64] = "";
            if (vlen > 0) snprintf(value, sizeof value, "%.*s", vlen, key + strlen(key) + 1);
            if (!strcmp(key, "Width")) snprintf(d->width, sizeof d->width, "%s", value);
            if (!strcmp(key, "Height")) snprintf(d->height, sizeof d->height, "%s", value);
            if (!strcmp(key, "Dpi")) snprintf(d->dpi, sizeof d->dpi, "%s", value);
            dprintf(d->pdl, "%%SET %s=%s\n", key, value);
            reply(d, 0, NULL, 0);
        } else if (cmd == 13 && plen >= 4) {  /* get-param: answer from the page size */
            char *key = (char *)p + 4;
            char value[64] = "";
            double w = atof(d->width), h = atof(d->height), r = atof(d->dpi);
            if (r <= 0) r = 300;
            if (!strcmp(key, "PaperSize")) snprintf(value, sizeof value, "%.3fx%.3f", w / r, h / r);
            else if (!strcmp(key, "PrintableArea")) snprintf(value, sizeof value, "%.3fx%.3f", w / r, h / r);
            else if (!strcmp(key, "PrintableTopLeft")) snprintf(value, sizeof value, "0x0");
            if (value[0]) reply(d, 0, value, strlen(value));
            else reply(d, -1, NULL, 0);
        } else if (cmd == 6) {                /* begin-job */
            dprintf(d->pdl, "%%STANDIN-PDL 1.0 %s\n", STR(DRV));
            reply(d, 0, NULL, 0);
        } else if (cmd == 14) {               /* begin-page */
            pages++;
            page_bytes = 0;
            dprintf(d->pdl, "%%PAGE %d %sx%s %s\n", pages, d->width, d->height, d->dpi);
            reply(d, 0, NULL, 0);
        } else if (cmd == 15 && plen >= 8) {  /* send-data: job, size, then the raster bytes */
            int32_t n = (p[4] << 24) | (p[5] << 16) | (p[6] << 8) | p[7];
            unsigned char buf[65536];
            while (n > 0) {
                int32_t k = n > (int32_t)sizeof buf ? (int32_t)sizeof buf : n;
                if (read_full(d->in, buf, k)) { d->status = 2; goto stop; }
                write_full(d->pdl, buf, k);
                page_bytes += k;
                n -= k;
            }
            reply(d, 0, NULL, 0);
        } else if (cmd == 16) {               /* end-page */
            dprintf(d->pdl, "\n%%ENDPAGE %d %ld\n", pages, page_bytes);
            reply(d, 0, NULL, 0);
        } else if (cmd == 7) {                /* end-job */
            dprintf(d->pdl, "%%EOJ %d\n", pages);
            reply(d, 0, NULL, 0);
        } else if (cmd == 17) {               /* exit: no reply */
            free(p);
            break;
        } else {                              /* open, close, cancel and the rest */
            reply(d, 0, NULL, 0);
        }
        free(p);
        continue;
stop:
        free(p);
        break;
    }
done:
    close(d->out);
    close(d->pdl);
    close(d->in);
    return NULL;
}

JNIEXPORT jlong JNICALL JNAME(DRV, doExec)(JNIEnv *env, jobject self, jobjectArray args, jobjectArray envp,
                                           jstring cwd, jintArray fds) {
    int in[2], out[2], err[2];
    if (pipe(in) || pipe(out) || pipe(err)) return 0;
    drv_t *d = calloc(1, sizeof *d);
    d->in = in[0];
    d->out = out[1];
    d->pdl = err[1];
    jint f[3] = {in[1], out[0], err[0]};
    (*env)->SetIntArrayRegion(env, fds, 0, 3, f);
    pthread_create(&d->thread, NULL, serve, d);
    return (jlong)(intptr_t)d;
}

JNIEXPORT jint JNICALL JNAME(DRV, doWait)(JNIEnv *env, jobject self, jlong handle) {
    drv_t *d = (drv_t *)(intptr_t)handle;
    pthread_join(d->thread, NULL);
    return d->status;
}

JNIEXPORT void JNICALL JNAME(DRV, doDestroy)(JNIEnv *env, jobject self, jlong handle) {
    drv_t *d = (drv_t *)(intptr_t)handle;
    pthread_detach(d->thread);
}
