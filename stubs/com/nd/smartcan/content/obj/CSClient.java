// Stand-in for the content-service SDK's client: files go to and come from the content service (the stand-in
// server) as JSON documents, "<ContentBaseUrl>dentries/<id>" and "<ContentBaseUrl>paths<remote path>", whose
// "content" holds the bytes in base64; "<ContentBaseUrl>md5/<md5>" lets a known file be stored again without
// sending it (quick upload). Transfers run as tasks on worker threads, whose listeners hear of them on the main
// thread; pause and stop end a running task.
package com.nd.smartcan.content.obj;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.IGetToken.TokenType;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.CsNetworkException;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CSClient {
    private static final int CHUNK = 64 * 1024;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /** Running tasks by id; a task's value is the exception that ends it once paused or stopped. */
    private static final Map<String, Exception[]> TASKS = new ConcurrentHashMap<>();

    private static void onMain(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static String upload(String serviceName, String localPath, String remotePath, String extra, int scope,
                                IUploadProcessListener listener) {
        return upload(serviceName, localPath, remotePath, extra, scope, listener, null, null);
    }

    public static String upload(String serviceName, String localPath, String remotePath, String extra, int scope,
                                IUploadProcessListener listener, IGetToken tokenGetter, IGetSession session) {
        return startUpload(TokenType.UPLOAD_NORMAL, serviceName, localPath, remotePath, scope, listener, tokenGetter, session);
    }

    /** Like upload, but a file already at remotePath keeps its dentry id and gets the new content. */
    public static String uploadCoverByPath(String serviceName, String localPath, String remotePath, String extra, int scope,
                                           IUploadProcessListener listener, IGetToken tokenGetter, IGetSession session) {
        return startUpload(TokenType.UPLOAD_COVER, serviceName, localPath, remotePath, scope, listener, tokenGetter, session);
    }

    public static Dentry uploadSync(String serviceName, String localPath, String remotePath, String extra, int scope,
                                    IGetToken tokenGetter, IGetSession session) throws Exception {
        return store(TokenType.UPLOAD_NORMAL, serviceName, readFile(localPath, null, null, null), new File(localPath).getName(),
                remotePath, scope, tokenGetter, session, null);
    }

    public static Dentry uploadCoverByPathSync(String serviceName, String localPath, String remotePath, String extra,
                                               int scope, IGetToken tokenGetter, IGetSession session) throws Exception {
        return store(TokenType.UPLOAD_COVER, serviceName, readFile(localPath, null, null, null), new File(localPath).getName(),
                remotePath, scope, tokenGetter, session, null);
    }

    /** Stores the file with this md5 again under remotePath, or answers null when the service has no such file. */
    public static Dentry tryQuickUploadByMd5(String serviceName, String md5, String remotePath, int scope,
                                             IGetToken tokenGetter, IGetSession session) throws Exception {
        String known;
        try {
            known = CsBaseManager.request("GET", CsBaseManager.baseUrl() + "md5/" + md5, null);
        } catch (CsNetworkException e) {
            return null;
        }
        byte[] content = Base64.decode(JsonParser.parseString(known).getAsJsonObject().get("content").getAsString(), Base64.NO_WRAP);
        return store(TokenType.UPLOAD_QUICK, serviceName, content, null, remotePath, scope, tokenGetter, session, null);
    }

    public static Dentry getById(String serviceName, String dentryId, IGetToken tokenGetter, IGetSession session) throws Exception {
        String url = CsBaseManager.baseUrl() + "dentries/" + dentryId
                + auth(tokenGetter, session, TokenType.DOWNLOAD_ID, null, dentryId, "");
        return new Gson().fromJson(CsBaseManager.request("GET", url, null), Dentry.class);
    }

    public static String getDownloadUrlByDentryId(String serviceName, String dentryId, int size, IGetToken tokenGetter,
                                                  IGetSession session) throws Exception {
        return getDownloadUrlByDentryId(serviceName, dentryId, size, null, tokenGetter, session);
    }

    /** The address of the stored file; size (a thumbnail width) and ext (a format) are asked for in the query. */
    public static String getDownloadUrlByDentryId(String serviceName, String dentryId, int size, String ext,
                                                  IGetToken tokenGetter, IGetSession session) throws Exception {
        return CsBaseManager.baseUrl() + "dentries/" + dentryId
                + auth(tokenGetter, session, TokenType.DOWNLOAD_ID, null, dentryId, options(size, ext));
    }

    public static String getDownloadUrlByPath(String serviceName, String path, int size, String ext,
                                              IGetToken tokenGetter, IGetSession session) throws Exception {
        return CsBaseManager.baseUrl() + "paths" + (path.startsWith("/") ? path : "/" + path)
                + auth(tokenGetter, session, TokenType.DOWNLOAD_PATH, path, null, options(size, ext));
    }

    /** Fetches the file with this dentry id into localPath on a worker thread; answers the task id. */
    public static String downloadById(final String serviceName, final UUID dentryId, final String localPath,
                                      String extra, final int size, final IDownLoadProcessListener listener,
                                      final IGetToken tokenGetter, final IGetSession session) {
        final String taskId = UUID.randomUUID().toString();
        final Exception[] end = new Exception[1];
        TASKS.put(taskId, end);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = getDownloadUrlByDentryId(serviceName, dentryId.toString(), size, tokenGetter, session);
                    JsonObject document = JsonParser.parseString(CsBaseManager.request("GET", url, null)).getAsJsonObject();
                    byte[] content = Base64.decode(document.get("content").getAsString(), Base64.NO_WRAP);
                    File file = new File(localPath);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    try (OutputStream out = new FileOutputStream(file)) {
                        for (int done = 0; done < content.length; ) {
                            checkEnd(taskId, end);
                            int n = Math.min(CHUNK, content.length - done);
                            out.write(content, done, n);
                            done += n;
                            final long progress = done;
                            onMain(() -> listener.onNotifyProgress(taskId, progress, content.length, (float) progress / content.length));
                        }
                    }
                    TASKS.remove(taskId);
                    onMain(() -> listener.onNotifySuccess(taskId, file));
                } catch (Exception e) {
                    TASKS.remove(taskId);
                    onMain(() -> listener.onNotifyFail(taskId, e));
                }
            }
        });
        return taskId;
    }

    /** Ends a running task with TaskPauseException; false when no such task runs. */
    public static boolean pause(String taskId) {
        return end(taskId, new TaskPauseException(taskId));
    }

    /** Ends a running task with TaskStopException; false when no such task runs. */
    public static boolean stop(String taskId) {
        return end(taskId, new TaskStopException(taskId));
    }

    private static boolean end(String taskId, Exception reason) {
        Exception[] end = TASKS.remove(taskId);
        if (end == null) {
            return false;
        }
        end[0] = reason;
        return true;
    }

    private static void checkEnd(String taskId, Exception[] end) throws Exception {
        if (end[0] != null) {
            throw end[0];
        }
    }

    private static String startUpload(final TokenType type, final String serviceName, final String localPath,
                                      final String remotePath, final int scope, final IUploadProcessListener listener,
                                      final IGetToken tokenGetter, final IGetSession session) {
        final String taskId = UUID.randomUUID().toString();
        final Exception[] end = new Exception[1];
        TASKS.put(taskId, end);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] content = readFile(localPath, taskId, end, listener);
                    Dentry dentry = store(type, serviceName, content, new File(localPath).getName(), remotePath, scope,
                            tokenGetter, session, end);
                    TASKS.remove(taskId);
                    onMain(() -> listener.onNotifySuccess(taskId, dentry));
                } catch (Exception e) {
                    TASKS.remove(taskId);
                    onMain(() -> listener.onNotifyFail(taskId, e));
                }
            }
        });
        return taskId;
    }

    /** Reads the file chunk by chunk, reporting progress and ending when the task is paused or stopped. */
    private static byte[] readFile(String localPath, String taskId, Exception[] end, IUploadProcessListener listener)
            throws Exception {
        File file = new File(localPath.startsWith("file://") ? Uri.parse(localPath).getPath() : localPath);
        long total = file.length();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[CHUNK];
            for (int n; (n = in.read(buffer)) > 0; ) {
                if (end != null) {
                    checkEnd(taskId, end);
                }
                bytes.write(buffer, 0, n);
                if (listener != null) {
                    final long progress = bytes.size();
                    onMain(() -> listener.onNotifyProgress(taskId, progress, total, total == 0 ? 1f : (float) progress / total));
                }
            }
        }
        return bytes.toByteArray();
    }

    /**
     * Stores content as the file at remotePath; a directory path ("/a/") gets the local name. A task (end not null)
     * paused or stopped while its token was asked for ends before anything is stored.
     */
    private static Dentry store(TokenType type, String serviceName, byte[] content, String localName, String remotePath,
                                int scope, IGetToken tokenGetter, IGetSession session, Exception[] end) throws Exception {
        String path = remotePath.startsWith("/") ? remotePath : "/" + remotePath;
        if (path.endsWith("/") && localName != null) {
            path += localName;
        }
        String base = CsBaseManager.baseUrl();
        String query = auth(tokenGetter, session, type, path, null, "");
        if (end != null) {
            checkEnd(null, end);
        }
        String dentryId = UUID.randomUUID().toString();
        if (type == TokenType.UPLOAD_COVER) {
            try {
                String stored = CsBaseManager.request("GET", base + "paths" + path, null);
                dentryId = JsonParser.parseString(stored).getAsJsonObject().get("dentry_id").getAsString();
            } catch (CsNetworkException e) {
                // nothing stored at that path yet: a new dentry
            }
        }
        String md5 = md5(content);
        JsonObject inode = new JsonObject();
        inode.addProperty("md5", md5);
        inode.addProperty("size", content.length);
        String mime = URLConnection.guessContentTypeFromName(path);
        inode.addProperty("mime", mime == null ? "application/octet-stream" : mime);
        JsonObject document = new JsonObject();
        document.addProperty("dentry_id", dentryId);
        document.addProperty("path", path);
        document.addProperty("name", path.substring(path.lastIndexOf('/') + 1));
        document.addProperty("service", serviceName);
        document.addProperty("scope", scope);
        document.add("inode", inode);
        document.addProperty("content", Base64.encodeToString(content, Base64.NO_WRAP));
        String json = document.toString();
        CsBaseManager.request("PUT", base + "dentries/" + dentryId + query, json);
        CsBaseManager.request("PUT", base + "paths" + path + query, json);
        CsBaseManager.request("PUT", base + "md5/" + md5 + query, json);
        return new Gson().fromJson(json, Dentry.class);
    }

    /** The query that authorizes a request: the caller's token, else its session; "?" + options without either. */
    private static String auth(IGetToken tokenGetter, IGetSession session, TokenType type, String path, String dentryId,
                               String options) throws Exception {
        StringBuilder query = new StringBuilder(options);
        if (tokenGetter != null) {
            TokenInfo token = tokenGetter.getToken(type, path, dentryId, null);
            if (token != null && token.token != null) {
                append(query, "token", token.token);
                append(query, "policy", token.policy);
                append(query, "expireAt", token.expireAt);
            }
        } else if (session != null && session.getSession() != null) {
            append(query, "session", session.getSession().toString());
        }
        return query.length() == 0 ? "" : "?" + query;
    }

    private static String options(int size, String ext) {
        StringBuilder query = new StringBuilder();
        if (size > 0) {
            append(query, "size", String.valueOf(size));
        }
        if (ext != null) {
            append(query, "ext", ext);
        }
        return query.toString();
    }

    private static void append(StringBuilder query, String name, String value) {
        if (value != null) {
            query.append(query.length() == 0 ? "" : "&").append(name).append('=').append(Uri.encode(value));
        }
    }

    private static String md5(byte[] content) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
