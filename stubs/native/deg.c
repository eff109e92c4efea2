/*
 * Stand-in for libdeg, the native download engine that cn.elreza.ko.gm.download.core.DownloadEngine
 * loads with System.loadLibrary("deg"). It downloads for real: each task is a plain HTTP GET of its
 * url (one pthread per task, at most setMaxTask at a time), written to "<dir>/<name>" with the bytes
 * held so far in "<dir>/<name>.td.cfg" beside it, which goes when the download is complete; a file
 * with its .td.cfg is resumed from there with a Range request. The task list is kept in
 * "<init path>/deg.tasks", so getAllTasks reports it again after a restart.
 * DownloadEngine polls gettaskinfo and gettaskrunningstatus, which leave a Task in mQueryTaskResult;
 * createtask leaves the new id in mLastAddedTaskID; getAllTasks calls back jniRefeshTask per task.
 * Statuses as Task has them: 0 waiting, 1 running, 2 paused, 3 finished, 4 failed, which query reports
 * with the app's error code (DownloadErrors: 1206 no answer or an HTTP error, 502 the transfer broke off).
 */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <sys/time.h>
#include <time.h>
#include <unistd.h>

#define MAX_TASKS 256
#define ERR_NO_TASK 404          /* DownloadErrors: invalid task */
#define ERR_NO_ROOM 102402       /* DownloadErrors: out of memory (task table full) */
#define ERR_TASK_EXISTS 102409   /* DownloadErrors: task already exists */
#define ERR_FILE_EXISTS 102416   /* DownloadErrors: file already exists */
#define ERR_INITIALIZED 3672     /* DownloadEngine calls uninit and tries init again */
#define ERR_STATE (-1)           /* the task is not in a state the call applies to */
#define ERR_NO_RESPONSE 1206     /* DownloadErrors: the download's address gives no answer (or an HTTP error) */
#define ERR_IO 502               /* DownloadErrors: the transfer or the file broke off */

typedef struct {
    int used, id, status, speed;
    int error;                   /* a failed task's DownloadErrors code; 0 in any other status */
    unsigned gen;                /* only the download thread started with this gen may write */
    long long size, received;
    time_t run_since;            /* start of the current running period */
    long run_secs;               /* earlier running periods */
    char *product, *url, *dir, *name, *user;
} DegTask;

typedef struct {
    int slot;
    unsigned gen;
    char *url, *cfg, *dst;
} Job;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static DegTask tasks[MAX_TASKS];
static char *home;               /* init path; NULL while not initialized */
static int max_running = 1, next_id = 1;
static unsigned gen_counter;

static char *jstr(JNIEnv *env, jstring s) {
    const char *c;
    char *r;
    if (s == NULL) return strdup("");
    c = (*env)->GetStringUTFChars(env, s, NULL);
    r = strdup(c ? c : "");
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static char *join(const char *a, const char *b, const char *c) {
    size_t n = strlen(a) + strlen(b) + strlen(c) + 1;
    char *r = malloc(n);
    snprintf(r, n, "%s%s%s", a, b, c);
    return r;
}

static long long file_size(const char *path) {
    struct stat st;
    return stat(path, &st) == 0 ? (long long) st.st_size : -1;
}

/* The bytes of a download in progress: the count in its .td.cfg, no more than the file holds; -1
 * when there is no .td.cfg. */
static long long held(const char *dst) {
    char *cfg = join(dst, ".td.cfg", "");
    FILE *f = fopen(cfg, "r");
    long long n = -1;
    if (f != NULL) {
        if (fscanf(f, "%lld", &n) != 1 || n < 0 || n > file_size(dst)) n = 0;
        fclose(f);
    }
    free(cfg);
    return n;
}

/* Keeps the task's count in the .td.cfg beside its file, once the file is there. */
static void save_cfg(DegTask *t) {
    char *dst = join(t->dir, "/", t->name), *cfg = join(dst, ".td.cfg", "");
    FILE *f = file_size(dst) >= 0 ? fopen(cfg, "w") : NULL;
    if (f != NULL) {
        fprintf(f, "%lld\n", t->received);
        fclose(f);
    }
    free(cfg);
    free(dst);
}

static void mkdirs(const char *path) {
    char *p = strdup(path), *s;
    for (s = p + 1; *s; s++) {
        if (*s == '/') { *s = 0; mkdir(p, 0755); *s = '/'; }
    }
    mkdir(p, 0755);
    free(p);
}

static DegTask *find(int id) {
    int i;
    for (i = 0; i < MAX_TASKS; i++) {
        if (tasks[i].used && tasks[i].id == id) return &tasks[i];
    }
    return NULL;
}

/* Running time is summed over the periods spent in status 1; a download that stops keeps its count. */
static void set_status(DegTask *t, int status) {
    time_t now = time(NULL);
    if (t->status == 1 && status != 1) {
        t->run_secs += now - t->run_since;
        save_cfg(t);
    }
    if (t->status != 1 && status == 1) t->run_since = now;
    if (status != 1) t->speed = 0;
    if (status != 4) t->error = 0;
    t->status = status;
}

static void free_task(DegTask *t) {
    free(t->product); free(t->url); free(t->dir); free(t->name); free(t->user);
    memset(t, 0, sizeof(*t));
}

static void save_index(void) {
    char *path, *tmp;
    FILE *f;
    int i;
    if (home == NULL) return;
    path = join(home, "/", "deg.tasks");
    tmp = join(path, ".tmp", "");
    f = fopen(tmp, "w");
    if (f != NULL) {
        for (i = 0; i < MAX_TASKS; i++) {
            DegTask *t = &tasks[i];
            if (t->used) {
                fprintf(f, "%d\t%d\t%lld\t%s\t%s\t%s\t%s\t%s\n", t->id, t->status, t->size,
                        t->product, t->user, t->url, t->dir, t->name);
            }
        }
        fclose(f);
        rename(tmp, path);
    }
    free(tmp);
    free(path);
}

/* Tasks that were waiting or running when the engine stopped come back paused. */
static void load_index(void) {
    char *path = join(home, "/", "deg.tasks"), line[8192];
    FILE *f = fopen(path, "r");
    int slot = 0;
    free(path);
    if (f == NULL) return;
    while (slot < MAX_TASKS && fgets(line, sizeof(line), f) != NULL) {
        char *p = line, *field[8];
        int n = 0;
        DegTask *t = &tasks[slot];
        line[strcspn(line, "\n")] = 0;
        while (n < 8 && p != NULL) field[n++] = strsep(&p, "\t");
        if (n < 8 || atoi(field[0]) <= 0) continue;
        t->used = 1;
        t->id = atoi(field[0]);
        t->status = atoi(field[1]);
        if (t->status == 0 || t->status == 1) t->status = 2;
        t->size = atoll(field[2]);
        t->product = strdup(field[3]);
        t->user = strdup(field[4]);
        t->url = strdup(field[5]);
        t->dir = strdup(field[6]);
        t->name = strdup(field[7]);
        path = join(t->dir, "/", t->name);
        t->received = t->status != 3 ? held(path) : file_size(path);
        if (t->received < 0) t->received = 0;
        free(path);
        if (t->id >= next_id) next_id = t->id + 1;
        slot++;
    }
    fclose(f);
}

static int owned(Job *j) {
    return tasks[j->slot].used && tasks[j->slot].gen == j->gen;
}

static void *download(void *arg);

/* Starts waiting tasks, lowest id first, while fewer than max_running run. Called with lock held. */
static void schedule(void) {
    int i, running = 0;
    for (i = 0; i < MAX_TASKS; i++) {
        if (tasks[i].used && tasks[i].status == 1) running++;
    }
    while (running < max_running) {
        DegTask *next = NULL;
        Job *j;
        pthread_t th;
        for (i = 0; i < MAX_TASKS; i++) {
            if (tasks[i].used && tasks[i].status == 0 && (next == NULL || tasks[i].id < next->id)) {
                next = &tasks[i];
            }
        }
        if (next == NULL) return;
        next->gen = ++gen_counter;
        set_status(next, 1);
        j = calloc(1, sizeof(Job));
        j->slot = (int) (next - tasks);
        j->gen = next->gen;
        j->url = strdup(next->url);
        j->dst = join(next->dir, "/", next->name);
        j->cfg = join(j->dst, ".td.cfg", "");
        if (pthread_create(&th, NULL, download, j) != 0) {
            set_status(next, 4);
            free(j->url); free(j->dst); free(j->cfg); free(j);
            continue;
        }
        pthread_detach(th);
        running++;
    }
}

/* Connects to an http:// url and sends the GET; returns the socket or -1. */
static int http_open(const char *url, long long offset) {
    char host[256], port[8] = "80", req[4096];
    const char *p, *path, *colon;
    struct addrinfo hints, *res, *ai;
    struct timeval tv = {15, 0};
    int fd = -1;
    size_t hl;
    if (strncasecmp(url, "http://", 7) != 0) return -1;
    p = url + 7;
    path = strchr(p, '/');
    if (path == NULL) path = p + strlen(p);
    colon = memchr(p, ':', (size_t) (path - p));
    hl = (size_t) ((colon ? colon : path) - p);
    if (hl == 0 || hl >= sizeof(host)) return -1;
    memcpy(host, p, hl);
    host[hl] = 0;
    if (colon) snprintf(port, sizeof(port), "%.*s", (int) (path - colon - 1), colon + 1);
    memset(&hints, 0, sizeof(hints));
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &res) != 0) return -1;
    for (ai = res; ai != NULL; ai = ai->ai_next) {
        fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
        if (fd < 0) continue;
        setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof(tv));
        setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof(tv));
        if (connect(fd, ai->ai_addr, ai->ai_addrlen) == 0) break;
        close(fd);
        fd = -1;
    }
    freeaddrinfo(res);
    if (fd < 0) return -1;
    snprintf(req, sizeof(req), "GET %s HTTP/1.0\r\nHost: %s\r\nRange: bytes=%lld-\r\nConnection: close\r\n\r\n",
             *path ? path : "/", host, offset);
    if (send(fd, req, strlen(req), MSG_NOSIGNAL) != (ssize_t) strlen(req)) {
        close(fd);
        return -1;
    }
    return fd;
}

/* Reads the status line and headers; returns the status code, or -1. */
static int http_head(int fd, long long *length, long long *total, char *location, size_t loclen) {
    char line[2048];
    int code = -1;
    size_t n = 0;
    char c;
    *length = -1;
    *total = -1;
    location[0] = 0;
    while (recv(fd, &c, 1, 0) == 1) {
        if (c != '\n') {
            if (c != '\r' && n < sizeof(line) - 1) line[n++] = c;
            continue;
        }
        line[n] = 0;
        if (n == 0) return code;
        if (code < 0) {
            if (strncmp(line, "HTTP/", 5) != 0 || strchr(line, ' ') == NULL) return -1;
            code = atoi(strchr(line, ' ') + 1);
        } else if (strncasecmp(line, "Content-Length:", 15) == 0) {
            *length = atoll(line + 15);
        } else if (strncasecmp(line, "Content-Range:", 14) == 0 && strchr(line, '/') != NULL) {
            *total = atoll(strchr(line, '/') + 1);
        } else if (strncasecmp(line, "Location:", 9) == 0) {
            snprintf(location, loclen, "%s", line + 9 + strspn(line + 9, " "));
        }
        n = 0;
    }
    return -1;
}

/* One task's download. It gives up silently once the task is paused, destroyed or restarted. */
static void *download(void *arg) {
    Job *j = arg;
    char loc[2048], buf[16384], *url = strdup(j->url);
    long long offset, length, total, size, window = 0;
    int fd = -1, out = -1, code = -1, redirects, answered, done = 0, abandoned = 0;
    struct timeval mark, now;
    DegTask *t = &tasks[j->slot];

    offset = held(j->dst);
    if (offset < 0) offset = 0;
    for (redirects = 0; redirects < 5; redirects++) {
        fd = http_open(url, offset);
        if (fd < 0) break;
        code = http_head(fd, &length, &total, loc, sizeof(loc));
        if (code < 300 || code >= 400 || loc[0] == 0) break;
        close(fd);
        fd = -1;
        free(url);
        url = strdup(loc);
    }
    answered = fd >= 0 && (code == 200 || code == 206);
    if (answered) {
        char *dir = strdup(j->dst);
        *strrchr(dir, '/') = 0;
        mkdirs(dir);
        free(dir);
        if (code == 200) offset = 0;
        size = code == 206 ? (total > 0 ? total : length >= 0 ? offset + length : -1) : length;
        pthread_mutex_lock(&lock);
        if (owned(j)) {
            /* Opened only while owned: the file is the game's own, which a newer run may have finished. */
            out = open(j->dst, O_WRONLY | O_CREAT | (code == 200 ? O_TRUNC : 0), 0644);
            if (size > 0) t->size = size;
            t->received = offset;
            save_cfg(t);
        }
        pthread_mutex_unlock(&lock);
        if (out >= 0 && lseek(out, offset, SEEK_SET) == offset) {
            ssize_t n;
            gettimeofday(&mark, NULL);
            for (;;) {
                n = recv(fd, buf, sizeof(buf), 0);
                if (n < 0 && errno == EINTR) continue;
                if (n <= 0) break;
                pthread_mutex_lock(&lock);
                if (!owned(j)) {
                    abandoned = 1;
                } else if (write(out, buf, (size_t) n) != n) {
                    n = -1;
                } else {
                    t->received += n;
                    window += n;
                    gettimeofday(&now, NULL);
                    if (now.tv_sec > mark.tv_sec) {
                        long ms = (now.tv_sec - mark.tv_sec) * 1000L + (now.tv_usec - mark.tv_usec) / 1000;
                        t->speed = (int) (window * 1000 / (ms > 0 ? ms : 1));
                        window = 0;
                        mark = now;
                        save_cfg(t);
                    }
                }
                pthread_mutex_unlock(&lock);
                if (abandoned || n < 0) break;
            }
            pthread_mutex_lock(&lock);
            done = n == 0 && owned(j) && (size < 0 || t->received == size);
            pthread_mutex_unlock(&lock);
        }
    }
    if (out >= 0) close(out);
    if (fd >= 0) close(fd);
    pthread_mutex_lock(&lock);
    if (!abandoned && owned(j)) {
        if (done) {
            t->size = t->received;
            set_status(t, 3);
            unlink(j->cfg);
        } else {
            set_status(t, 4);
            t->error = answered ? ERR_IO : ERR_NO_RESPONSE;
        }
        save_index();
        schedule();
    }
    pthread_mutex_unlock(&lock);
    free(url); free(j->url); free(j->dst); free(j->cfg); free(j);
    return NULL;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_gm_download_core_DownloadEngine_init(JNIEnv *env, jobject thiz,
        jobject context, jobject engine, jstring path, jstring appKey, jint max) {
    int ret = 0;
    pthread_mutex_lock(&lock);
    if (home != NULL) {
        ret = ERR_INITIALIZED;
    } else if (path == NULL) {
        ret = ENOENT;
    } else {
        home = jstr(env, path);
        mkdirs(home);
        if (max > 0) max_running = max;
        load_index();
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_gm_download_core_DownloadEngine_uninit(JNIEnv *env, jobject thiz) {
    int i;
    pthread_mutex_lock(&lock);
    for (i = 0; i < MAX_TASKS; i++) {
        if (tasks[i].used && (tasks[i].status == 0 || tasks[i].status == 1)) set_status(&tasks[i], 2);
    }
    save_index();
    for (i = 0; i < MAX_TASKS; i++) {
        if (tasks[i].used) free_task(&tasks[i]);
    }
    free(home);
    home = NULL;
    next_id = 1;
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_gm_download_core_DownloadEngine_setMaxTask(JNIEnv *env, jobject thiz,
        jint max) {
    pthread_mutex_lock(&lock);
    if (max > 0) max_running = max;
    schedule();
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_gm_download_core_DownloadEngine_createtask(JNIEnv *env, jobject thiz,
        jstring product, jstring url, jstring dir, jstring name, jlong size, jint prior, jstring user) {
    char *u = jstr(env, url), *d = jstr(env, dir), *n = jstr(env, name), *dst = join(d, "/", n);
    int i, ret = 0, id = 0;
    long long h;
    DegTask *t = NULL;
    pthread_mutex_lock(&lock);
    h = held(dst);
    if (home == NULL || !*u || !*d || !*n) ret = ERR_NO_TASK;
    for (i = 0; ret == 0 && i < MAX_TASKS; i++) {
        if (!tasks[i].used) {
            if (t == NULL) t = &tasks[i];
        } else if (strcmp(tasks[i].url, u) == 0
                   || (strcmp(tasks[i].dir, d) == 0 && strcmp(tasks[i].name, n) == 0)) {
            ret = ERR_TASK_EXISTS;
        }
    }
    if (ret == 0 && file_size(dst) >= 0 && h < 0) ret = ERR_FILE_EXISTS;
    if (ret == 0 && t == NULL) ret = ERR_NO_ROOM;
    if (ret == 0) {
        t->used = 1;
        t->id = id = next_id++;
        t->product = jstr(env, product);
        t->user = jstr(env, user);
        t->url = u;
        t->dir = d;
        t->name = n;
        t->size = size > 0 ? size : 0;
        t->received = h > 0 ? h : 0;
        save_index();
        schedule();
    } else {
        free(u); free(d); free(n);
    }
    pthread_mutex_unlock(&lock);
    free(dst);
    if (ret == 0) {
        jclass cls = (*env)->GetObjectClass(env, thiz);
        (*env)->SetIntField(env, thiz, (*env)->GetFieldID(env, cls, "mLastAddedTaskID", "I"), id);
    }
    return ret;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_gm_download_core_DownloadEngine_destroytask(JNIEnv *env, jobject thiz,
        jint id, jboolean deletefile) {
    DegTask *t;
    int ret = 0;
    pthread_mutex_lock(&lock);
    t = find(id);
    if (t == NULL) {
        ret = ERR_NO_TASK;
    } else {
        if (deletefile) {
            char *dst = join(t->dir, "/", t->name), *cfg = join(dst, ".td.cfg", "");
            unlink(cfg);
            unlink(dst);
            free(cfg);
            free(dst);
        }
        free_task(t);
        save_index();
        schedule();
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_gm_download_core_DownloadEngine_pausetask(JNIEnv *env, jobject thiz,
        jint id) {
    DegTask *t;
    int ret = ERR_NO_TASK;
    pthread_mutex_lock(&lock);
    t = find(id);
    if (t != NULL) {
        ret = ERR_STATE;
        if (t->status == 0 || t->status == 1 || t->status == 4) {
            t->gen = ++gen_counter;
            set_status(t, 2);
            save_index();
            schedule();
            ret = 0;
        }
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_gm_download_core_DownloadEngine_resumetask(JNIEnv *env, jobject thiz,
        jint id) {
    DegTask *t;
    int ret = ERR_NO_TASK;
    pthread_mutex_lock(&lock);
    t = find(id);
    if (t != NULL) {
        ret = ERR_STATE;
        if (t->status == 2 || t->status == 4) {
            set_status(t, 0);
            save_index();
            schedule();
            ret = 0;
        }
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

/* Leaves a Task with the task's progress in mQueryTaskResult. */
static jint query(JNIEnv *env, jobject thiz, jint id) {
    DegTask *t, copy;
    jclass cls;
    jobject task;
    pthread_mutex_lock(&lock);
    t = find(id);
    if (t != NULL) {
        copy = *t;
        copy.run_secs += t->status == 1 ? time(NULL) - t->run_since : 0;
    }
    pthread_mutex_unlock(&lock);
    if (t == NULL) return ERR_NO_TASK;
    cls = (*env)->FindClass(env, "cn/elreza/ko/gm/download/vo/Task");
    if (cls == NULL) return ERR_NO_TASK;
    task = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    (*env)->CallVoidMethod(env, task, (*env)->GetMethodID(env, cls, "setTaskId", "(I)V"), id);
    (*env)->CallVoidMethod(env, task, (*env)->GetMethodID(env, cls, "setStatus", "(I)V"), copy.status);
    (*env)->CallVoidMethod(env, task, (*env)->GetMethodID(env, cls, "setFileSize", "(J)V"), (jlong) copy.size);
    (*env)->CallVoidMethod(env, task, (*env)->GetMethodID(env, cls, "setDownloadedSize", "(J)V"),
                           (jlong) copy.received);
    (*env)->CallVoidMethod(env, task, (*env)->GetMethodID(env, cls, "setSpeed", "(I)V"), copy.speed);
    (*env)->CallVoidMethod(env, task, (*env)->GetMethodID(env, cls, "setErrorCode", "(I)V"), copy.error);
    (*env)->CallVoidMethod(env, task, (*env)->GetMethodID(env, cls, "setRunningTime", "(I)V"),
                           (jint) copy.run_secs);
    (*env)->SetObjectField(env, thiz, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz),
                           "mQueryTaskResult", "Lcn/elreza/ko/gm/download/vo/Task;"), task);
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_gm_download_core_DownloadEngine_gettaskinfo(JNIEnv *env, jobject thiz,
        jint id) {
    return query(env, thiz, id);
}

JNIEXPORT jint JNICALL Java_cn_elreza_ko_gm_download_core_DownloadEngine_gettaskrunningstatus(JNIEnv *env,
        jobject thiz, jint id) {
    return query(env, thiz, id);
}

/* Reports every task through jniRefeshTask, outside the lock (the callback may destroy tasks). */
JNIEXPORT jint JNICALL Java_cn_elreza_ko_gm_download_core_DownloadEngine_getAllTasks(JNIEnv *env, jobject thiz) {
    DegTask copy[MAX_TASKS];
    int i, n = 0;
    jmethodID cb = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), "jniRefeshTask",
            "(ILjava/lang/String;ILjava/lang/String;JJLjava/lang/String;Ljava/lang/String;)I");
    if (cb == NULL) return ERR_STATE;
    pthread_mutex_lock(&lock);
    for (i = 0; i < MAX_TASKS; i++) {
        if (tasks[i].used) {
            copy[n] = tasks[i];
            copy[n].product = strdup(tasks[i].product);
            copy[n].name = strdup(tasks[i].name);
            copy[n].dir = strdup(tasks[i].dir);
            copy[n].user = strdup(tasks[i].user);
            n++;
        }
    }
    pthread_mutex_unlock(&lock);
    for (i = 0; i < n; i++) {
        jstring product = (*env)->NewStringUTF(env, copy[i].product), name = (*env)->NewStringUTF(env, copy[i].name),
                dir = (*env)->NewStringUTF(env, copy[i].dir), user = (*env)->NewStringUTF(env, copy[i].user);
        if (!(*env)->ExceptionCheck(env)) {
            (*env)->CallIntMethod(env, thiz, cb, copy[i].id, product, copy[i].status, name,
                                  (jlong) copy[i].size, (jlong) copy[i].received, dir, user);
        }
        (*env)->DeleteLocalRef(env, product);
        (*env)->DeleteLocalRef(env, name);
        (*env)->DeleteLocalRef(env, dir);
        (*env)->DeleteLocalRef(env, user);
        free(copy[i].product); free(copy[i].name); free(copy[i].dir); free(copy[i].user);
    }
    return 0;
}
