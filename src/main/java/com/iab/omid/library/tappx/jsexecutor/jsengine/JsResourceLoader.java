package com.iab.omid.library.tappx.jsexecutor.jsengine;

import androidx.core.util.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 外部 JS/资源加载器:
 *  - 负责异步下载网页资源或预热。
 *
 * 设计要求:
 *  1) shutdown() 只允许成功执行一次：
 *     通过 started 这个原子布尔做幂等保护。
 *     第二次及以后的调用都直接返回。
 *
 *  2) 网络请求通过 connectionFactory.openConnection4() 创建。
 */
public class JsResourceLoader {

    /** 复用的线程池，用来并发处理多次加载请求 */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** 是否已经执行过 shutdown（幂等标志位） */
    private final AtomicBoolean started = new AtomicBoolean(false);

    /** 用于创建 HTTP 连接的工厂 */
    private final HttpConnectionFactory connectionFactory;

    /** 构造时注入 HTTP 连接工厂 */
    public JsResourceLoader(HttpConnectionFactory connectionFactory) {
        // This factory opens every connection for both ping and download, and shutdown later hands
        // this same instance to a release task.
        this.connectionFactory = connectionFactory;
    }

    /**
     * 提交一个任务到线程池。
     *
     * 说明:
     *  - 如果已经 shutdown (started=true)，则直接忽略新的任务，避免继续使用已释放的资源。
     *  - 提交失败(拒绝执行) 时，通过 error 回调把异常交给上层，避免吞错。
     *
     * @param task  需要在子线程中执行的任务
     * @param error 任务执行异常时的回调
     */
    private void execute(Runnable task, Consumer<Exception> error) {
        // Once shutdown has begun, new tasks are dropped silently. Neither success nor error is
        // called, so a caller waiting on a callback hears nothing.
        if (started.get()) {
            // 已经 shutdown，不再接收任何新任务
            return;
        }
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            // 例如线程池已经关闭等极端情况
            error.accept(e);
        }
    }

    /**
     * 异步预热指定 URL。
     * 用 GET 请求访问一次该地址，不关心返回内容。
     *
     * @param url     需要预热的地址
     * @param success 预热成功回调 (回调参数为 null)
     * @param error   异常回调
     */
    public void preloadAsync(String url, Consumer<String> success, Consumer<Exception> error) {
        // 使用 ResourceTask 封装任务，交给线程池执行
        execute(new ResourceTask(this, url, success, error), error);
    }

    /**
     * 异步下载指定 URL 的文本内容。
     *
     * @param url     资源地址
     * @param success 下载成功后的内容回调
     * @param error   异常回调
     */
    public void loadAsync(String url, Consumer<String> success, Consumer<Exception> error) {
        // Argument order picks the task kind. (url, success, error) builds a preload task and
        // (success, url, error) builds a download task, so swapping them changes the work that
        // runs.
        execute(new ResourceTask(this, success, url, error), error);
    }

    /**
     * 在子线程中执行真正的“预热”逻辑:
     *  - ping(url) 发起一次 GET
     *  - 成功后回调 success(null)
     *  - 发生 IOException 时回调 error
     *
     * @param url     资源地址
     * @param success 成功后的回调
     * @param error   异常回调
     */
    private void preload(String url, Consumer<String> success, Consumer<Exception> error) {
        try {
            // 访问但不关心返回
            ping(url);
            // Preload always reports null, whatever the response code. Only an IOException from
            // opening or sending reaches error.
            success.accept(null);
        } catch (IOException e) {
            error.accept(e);
        }
    }

    /**
     * 在子线程中执行真正的“下载”逻辑:
     *  - download(url) 读取完整响应文本
     *  - 成功后回调 success(content)
     *  - 发生 IOException 时回调 error
     *
     * @param success 下载成功后的内容回调
     * @param url     资源地址
     * @param error   异常回调
     */
    private void fetchAndDeliver(Consumer<String> success, String url, Consumer<Exception> error) {
        try {
            // Only IOException is routed to error. Any other exception leaves this method without
            // calling either callback.
            String result = download(url);
            // 将下载内容返回给上层
            success.accept(result);
        } catch (IOException e) {
            error.accept(e);
        }
    }

    /** 供 ResourceTask 调用的预热入口 */
    public static void preloadBridge(JsResourceLoader loader, Consumer<String> success, String url, Consumer<Exception> error) {
        loader.preload(url, success, error);
    }

    /** 供 ResourceTask 调用的下载入口 */
    public static void fetchBridge(JsResourceLoader loader, Consumer<String> success, String url, Consumer<Exception> error) {
        loader.fetchAndDeliver(success, url, error);
    }

    /**
     * 执行预热请求:
     *  - 设置 GET，禁用缓存
     *  - 访问响应码但不保存内容
     */
    private void ping(String url) throws IOException {
        URL u = new URL(url);
        HttpURLConnection conn = connectionFactory.openConnection4(u);
        // disconnect in finally runs whether the request succeeded or threw.
        try {
            conn.setRequestMethod("GET");
            // 预热不需要命中缓存
            conn.setUseCaches(false);
            // 访问一次 getResponseCode() 会真正发起请求
            conn.getResponseCode();
        } finally {
            // 释放连接，避免资源泄漏
            conn.disconnect();
        }
    }

    /**
     * 执行下载请求并返回完整响应文本(UTF-8)。
     */
    private String download(String urlStr) throws IOException {
        URL u = new URL(urlStr);
        HttpURLConnection conn = connectionFactory.openConnection4(u);
        try {
            conn.setRequestMethod("GET");
            // HttpURLConnection throws IOException here for status codes of 400 and above, so
            // those responses reach error instead of success.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                // Chunks of up to 4096 bytes are collected before decoding. A multi-byte UTF-8
                // character split across two reads is therefore still decoded intact.
                byte[] data = new byte[4096];
                int n;
                // 使用 InputStream.read(...) 将内容读入 ByteArrayOutputStream
                while ((n = in.read(data)) != -1) {
                    buffer.write(data, 0, n);
                }
                // 按 UTF-8 解码为字符串
                return buffer.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 幂等地释放本加载器持有的资源:
     *  - 只允许执行一次(通过 started 置位)。
     *  - 向线程池提交一条“清理任务”，再关闭线程池。
     */
    public void shutdown() {
        // compareAndSet lets exactly one caller through, even when several threads call shutdown
        // at once. started is set first, so execute() drops new loads from here on. The release
        // task is queued directly, bypassing that check, and it must be queued before
        // executor.shutdown() or it would be rejected.
        boolean notStarted = started.compareAndSet(false, true);
        if (!notStarted) {
            // 已经清理过一次，直接退出(防重复)
            return;
        }
        // 提交一个“清理”任务到线程池，由它调用 connectionFactory.flushCache()。
        executor.execute(new ReleaseTask(connectionFactory, (byte) 1 ));
        // 然后发起线程池的有序关闭:不再接受新任务，已提交的执行完毕后自动结束。
        // 注意: shutdown 不会打断正在执行的任务，只会停止接收新的任务。
        executor.shutdown();
    }

}
