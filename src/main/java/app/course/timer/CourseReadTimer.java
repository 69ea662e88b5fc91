/*
 * Times how long the user reads a course, keeping all state in static fields: records maps
 * courseId + start time keys to in-memory record objects, and currentKey names the one being
 * timed. Starting or continuing cancels every timer, then createRecord starts a one-second tick on
 * the main thread that adds to the current record. The WithSave methods also save the record
 * locally every three seconds for a later batch upload by reportReadRecords; the WithHeartbeat
 * methods post it to the server through a chain of HeartbeatTask runs. Pause and stop cancel
 * timers only when their key is current.
 */
package app.course.timer;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import app.util.JsonUtils;
import app.common.LocalDatabase;
import app.util.CommonUtils;
import app.common.ActivityStack;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseReadTimeVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseRecordVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.OffLineCourseReadTimeVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.ReadingCourseHBEventPVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.StudyingCourseProgressVo;
import com.sylefen.saas_reconfiguration.modules.course.db.CourseReadTimeRecordVo;
import com.sylefen.saas_reconfiguration.statistics.Behavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.api.HttpApi;
import app.api.ResultCallback;
import app.config.OrgSession;
import app.user.UserSession;

/**
 * @Description: 课程读计时
 */
public class CourseReadTimer {
    private static final String TAG = "CourseReadTimeUtils";
    public static String getCurrentKey() {
        return currentKey;
    }

    public static Map<String, CourseReadTimeRecordVo> getRecords() {
        return records;
    }
//    后台心跳事件
    public static ReadingCourseHBEventPVo buildHeartbeatEvent(CourseReadTimeRecordVo vo) {
        ReadingCourseHBEventPVo hbvo = new ReadingCourseHBEventPVo();
        if (vo != null) {
            hbvo.setUserId(vo.getUserId());
            hbvo.setCourseId(vo.getCourseId());
            hbvo.setCourseUuid(vo.getCourseUuId());
            hbvo.setTrackingUuid(vo.getTrackingUuid());
            hbvo.setSeqNo(vo.getSerialNum());
            hbvo.setNatureCumulativeDuration(vo.getReadTime());// 已观看时长
            hbvo.setVsCumulativeDuration(vo.getAlreadyReadTime());// 已阅读时长
            hbvo.setEventTime(vo.getEndTime());
        }
        return hbvo;
    }

    public static Disposable getReadDisposable() {
        return readDisposable;
    }


    /**
     * Holds the pending one-shot sync from scheduleSyncTask; each call disposes the previous one
     * first.
     */
    public static Disposable reportDisposable;

    public interface ReadTimeCallback {
        void onSuccess();

        void onFailure();
    }
    // courseId + 时间戳(成对)
    public static String currentKey = "";
    // key --> 课程阅读时间对象
    public static Map<String, CourseReadTimeRecordVo> records = new HashMap<>();
    // 每1s的定时器任务
    public static Disposable readDisposable;
    // 定时存库的定时器任务
    public static Disposable saveDisposable;

    /**
     * Stops the one-second tick, the save tick and any pending heartbeat, and nulls their fields.
     * A null readDisposable afterwards is how ReadReportCallback and
     * continueReadTimerWithHeartbeat tell that timing has stopped. currentKey and the pending sync
     * are left alone.
     */
    public static void cancelTimers() {
        if (readDisposable != null) {
            readDisposable.dispose();
            readDisposable = null;
        }
        if (saveDisposable != null) {
            saveDisposable.dispose();
            saveDisposable = null;
        }
        if (heartbeatHandler != null && heartbeatTask != null) {
            heartbeatHandler.removeCallbacks(heartbeatTask);
            heartbeatHandler = null;
            heartbeatTask = null;
        }
    }

    /**
     * 发送阅读时间心跳延时任务
     *
     * @param courseId 课程ID
     * @param time     时间戳
     * @param delay    心跳间隔时间
     *                 小于等于 -1，则内部指定延迟时间5000-10000毫秒
     */

    public static Handler heartbeatHandler;
    public static Runnable heartbeatTask;

    /**
     * Replaces any pending heartbeat, so at most one HeartbeatTask is queued at a time. new
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one. A
     * delay of 0 queues the task to run as soon as the looper reaches it.
     */
    public static void scheduleHeartbeat(String courseId, long time, long delay) {
        if (heartbeatHandler != null && heartbeatTask != null) {
            heartbeatHandler.removeCallbacks(heartbeatTask);
            heartbeatHandler = null;
            heartbeatTask = null;
        }

        heartbeatHandler = new Handler();
        heartbeatTask = new HeartbeatTask(courseId, time);

        long actualDelay;
        if (delay <= -1) { //默认延时时间
            actualDelay = CommonUtils.randomInt(5000, 10000);
        } else {
            actualDelay = delay;
        }

        heartbeatHandler.postDelayed(heartbeatTask, actualDelay); //按时间间隔触发
    }

    /**
     * 开始读计时
     *
     * @param courseId          课程ID
     * @param time              时间戳
     * @param readTimeCondition 课程时间需求
     */
    //    开始阅读计时器
    public static void startReadTimerWithSave(String courseId, String courseUuid, long time, long readTimeCondition) {
        Log.d(TAG, "startReadTimer(" + courseId + time + ")");
        // Cancelling first stops the previous course's tick before createRecord moves currentKey
        // and starts a new one; otherwise two ticks would run and both would add to the new
        // current record.
        cancelTimers();

        // 1、创建本地阅读计时
        createRecord(courseId, courseUuid, time, readTimeCondition);

        String key = courseId + time;
        if (records.containsKey(key)) {
            CourseReadTimeRecordVo record = records.get(key);
            if (record != null) {
                // The copy, with id 0 and serial number 1, captures the record as it stands at
                // this start, including any totals carried over from an earlier run.
                CourseReadTimeRecordVo oldRecord = new CourseReadTimeRecordVo(record);
                oldRecord.setId(0);
                oldRecord.setSerialNum(1);
                saveRecord(oldRecord);
            }
        }

        // 保存至本地数据库
        startSaveTimer();

    }

    // 停止阅读计时器并移除
    public static void stopReadTimerAndRemove(String courseId, long time) {
        Log.d(TAG, "stopReadTimer(" + courseId + time + ")");
        // Timers stop only if this course is the one being timed; the record leaves memory either
        // way and nothing is written to the database.
        if (currentKey.equals(courseId + time)) { //清除当前定时
            cancelTimers();
        }

        String key = courseId + time;
        records.remove(key); //移除map中对应key
    }

    //    停止阅读计时
    public static void stopReadTimerAndSave(String courseId, long time) {
        Log.d(TAG, "stopReadTimer(" + courseId + time + ")");
        // Unlike the Remove variant, the record is written to the database and stays in the map,
        // so its totals survive for a later resume.
        if (currentKey.equals(courseId + time)) {
            cancelTimers();
        }
        String key = courseId + time;
        CourseReadTimeRecordVo record = findRecord(courseId, time);
        if (record != null) {
            saveRecord(record);
        } else {
            records.remove(key);
        }
    }

    /**
     * 上报课程的阅读记录-板块课程/点播课程
     */
    public static void reportReadRecords(final ReadTimeCallback callback) {
        // Sends every stored record for the current user and org in one upload; with none stored,
        // no request is made and the callback is not called. On success the sent rows are deleted,
        // the callback runs, the current time is stored under a session key and a finished-course
        // sync is set for 15 minutes later.
        List<CourseReadTimeRecordVo> vos = queryAllRecords();
        if (vos != null && vos.size() > 0) {
            List<ReadingCourseHBEventPVo> vosHb = new ArrayList<>();
            for (CourseReadTimeRecordVo vo : vos) {
                vosHb.add(buildHeartbeatEvent(vo));
            }

            HttpApi.uploadReadHeartbeats(vosHb, new ResultCallback() {
                @Override
                public void onSuccess(String result, int code, String msg) {

                    // Deletes the records sent, each only while it is still as sent: a record
                    // saved while the upload was in flight stays for the next report.
                    for (CourseReadTimeRecordVo vo : vos) {
                        LocalDatabase.getOrm().delete(WhereBuilder.create(CourseReadTimeRecordVo.class)
                                .andEquals("id", vo.getId()).andEquals("endTime", vo.getEndTime()));
                    }

                    if (callback != null) {
                        callback.onSuccess();
                    }

                    // 记录上报成功的时间
                    UserSession.putLong("V4U067", new DateTime().getMillis());
                    CourseReadTimer.scheduleSyncTask(900000L);
                }

                @Override
                public void onError(int code, String msg) {
                    // Failed uploads leave the rows in place, so the next call sends them again.
                    if (callback != null) {
                        callback.onFailure();
                    }

                }
            });
        }

    }

    /**
     * 将已存储在数据库中的课程阅读时间记录上传
     */
    public static void uploadOfflineReadTimes() {
        // Copies each stored read time into an upload object; no request is sent when none are
        // stored. Only success deletes the user's rows, so after a failure the next call sends
        // them again.
        List<CourseReadTimeVo> vos = queryAllReadTimes();
        if (vos != null && vos.size() > 0) {
            List<OffLineCourseReadTimeVo> offLineVos = new ArrayList<>();
            for (CourseReadTimeVo vo : vos) {
                OffLineCourseReadTimeVo offLineVo = new OffLineCourseReadTimeVo();
                offLineVo.setCourseId(vo.getCourseId());
                offLineVo.setStart(vo.getStart());
                offLineVo.setDuration(vo.getDuration());
                offLineVo.setEnd(vo.getEnd());
                offLineVo.setReadFlag(vo.getReadFlag());
                offLineVos.add(offLineVo);
            }

            HttpApi.uploadOfflineReadTimes(offLineVos, new ResultCallback() {
                @Override
                public void onSuccess(String result, int code, String msg) {
                    deleteAllReadTimesFromDb();
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }

    /**
     * 从本地数据库删除所有课程阅读计时记录
     */
    public static void deleteAllRecordsFromDb() {

        // Limited to the current user and org, so other accounts' records on the device stay.
        WhereBuilder where = WhereBuilder.create(CourseReadTimeRecordVo.class);
        where.andEquals("userId", UserSession.getUserId());
        where.andEquals("orgId", OrgSession.getOrgId());
        LocalDatabase.getOrm().delete(where);

        Log.d(TAG, "deleteAllCourseReadTimeRecordFromDB");
    }

    /**
     * 从本地数据库删除所有课程阅读时间
     */
    public static void deleteAllReadTimesFromDb() {
        // Filters by user only, so read times from every org of this user are deleted.
        WhereBuilder where = WhereBuilder.create(CourseReadTimeVo.class);
        where.andEquals("userId", UserSession.getUserId());
        LocalDatabase.getOrm().delete(where);
    }

    /**
     * 查询所有课程的阅读时间
     *
     * @return 课程阅读对象集合
     */
    public static List<CourseReadTimeRecordVo> queryAllRecords() {
        // An empty course id makes queryRecords skip its course filter.
        return queryRecords("");
    }

    /**
     * 查询课程的阅读时间
     *
     * @param courseId 课程id, 若课程id为空则查询所有阅读时间
     * @return List<CourseReadTimeRecordVo>
     */
    public static List<CourseReadTimeRecordVo> queryRecords(String courseId) {

        QueryBuilder<CourseReadTimeRecordVo> builder = new QueryBuilder<>(CourseReadTimeRecordVo.class);
        builder.whereEquals("userId", UserSession.getUserId());
        builder.whereAppendAnd();
        builder.whereEquals("orgId", OrgSession.getOrgId());

        // TextUtils.isEmpty is true for null too, so a null id also returns every course.
        if (!TextUtils.isEmpty(courseId)) {
            builder.whereAppendAnd();
            builder.whereEquals("courseId", courseId);
        }

        return LocalDatabase.getOrm().query(builder);
    }

    /**
     * 查询所有没传到服务器的课程阅读时间
     *
     * @return 课程阅读时间集合
     */
    public static List<CourseReadTimeVo> queryAllReadTimes() {

        QueryBuilder<CourseReadTimeVo> builder = new QueryBuilder<>(CourseReadTimeVo.class);
        builder.whereEquals("userId", UserSession.getUserId());
        return LocalDatabase.getOrm().query(builder);
    }

    /**
     * 查找记录对象
     *
     * @param courseId 课程ID
     * @param time     时间戳
     * @return CourseReadTimeRecordVo 课程阅读计时对象 courseId + 时间戳(成对)找到
     */
    public static CourseReadTimeRecordVo findRecord(String courseId, long time) {
        String key = courseId + time;
        // A missing key and a key mapped to null both return null.
        if (records.containsKey(key)) {
            return records.get(key);
        } else {
            return null;
        }
    }

    /**
     * Disposes any earlier pending sync first, so a burst of successful reports yields a single
     * sync. interval(time, 0, ms) with take(1) emits once after time ms on the io scheduler,
     * acting as a one-shot delay.
     */
    public static void scheduleSyncTask(long time) {
        if (reportDisposable != null) {
            reportDisposable.dispose();
        }
        // 延时后同步一次已学完的课程记录
        reportDisposable = Observable.interval(time, 0L, TimeUnit.MILLISECONDS)
                .take(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long s) throws Exception {
                        HttpApi.getFinishedCourseIds(new ResultCallback() {
                            @Override
                            public void onSuccess(String result, int code, String msg) {
                                // The result is read as a JSON array of course id strings.
                                List<String> resArray = JsonUtils.parseList(result, String[].class);
                                String userId = UserSession.getUserId();
                                String orgId = OrgSession.getOrgId();
                                List<CourseRecordVo> vos = new ArrayList<CourseRecordVo>();
                                for (String resObject : resArray) {
                                    CourseRecordVo vo = new CourseRecordVo();
                                    vo.setUserId(userId);
                                    vo.setOrgId(orgId);
                                    vo.setObjectId(resObject);
                                    vo.setState(2);
                                    vos.add(vo);
                                }
                                // 如果成功了才删除数据
                                LocalDatabase.getOrm().delete(WhereBuilder.create(CourseRecordVo.class).andEquals("userId", userId).andEquals("orgId", orgId));
                                LocalDatabase.getOrm().save(vos);
                                // 清除记录的上报时间
                                UserSession.remove("V4U067");
                            }

                            @Override
                            public void onError(int code, String msg) {
                            }
                        });
                    }
                });
    }

    /**
     * 创建课程阅读时间记录并开始计时
     *
     * @param courseId          课程id
     * @param time              开始时间（可作为 key 值 对应 key值）
     * @param readTimeCondition 课程时间需求
     */
    //    创建记录
    public static void createRecord(String courseId, String courseUuid, long time, long readTimeCondition) {
        // The key joins courseId and time as text, so "c7" and 1000 give "c71000". An existing
        // record for the key is reused as is, so courseUuid and readTimeCondition only matter for
        // a new one. readDisposable is overwritten without disposing, so callers run cancelTimers
        // first.
        currentKey = courseId + time;
        if (!records.containsKey(currentKey)) {
            CourseReadTimeRecordVo vo = new CourseReadTimeRecordVo();
            vo.setCourseId(courseId);
            vo.setOrgId(OrgSession.getOrgId());
            vo.setUserId(UserSession.getUserId());
            vo.setAlreadyReadTime(0);
            vo.setSpeed(1f);
            vo.setReadTime(0);
            vo.setSerialNum(0);
            vo.setSnapshotTime(0f);
            vo.setReadTimeCondition(readTimeCondition);
            vo.setReported(false);
            vo.setStartTime(time);
            vo.setEndTime(time);
            vo.setCourseUuId(courseUuid);
            // A random UUID without its four hyphens leaves 32 hex characters, new for each fresh
            // record.
            vo.setTrackingUuid(java.util.UUID.randomUUID().toString().replaceAll("-", ""));
            records.put(currentKey, vo);
        }

        /**
         * 开始每秒的定时器
         */
        readDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long s) throws Exception {
                        // The key is read at every tick, so a tick always updates whichever record
                        // is current at that moment.
                        if (getRecords().containsKey(getCurrentKey())) {
                            CourseReadTimeRecordVo vo = getRecords().get(getCurrentKey());
                            // 每秒增加1000
                            vo.setReadTime(vo.getReadTime() + 1000);
                            Log.d(TAG, "ReadTime(" + getCurrentKey() + "):" + vo.getReadTime());
                            vo.setAlreadyReadTime((long) (vo.getAlreadyReadTime() + vo.getSpeed() * 1000));
                            Log.d(TAG, "AlreadyReadTime(" + getCurrentKey() + "):" + vo.getAlreadyReadTime());
                            vo.setSnapshotTime(vo.getSnapshotTime() + vo.getSpeed() * 1.0f);
                            // endTime moves with every tick, so a record saved after an upload
                            // began no longer matches the id and endTime that reportReadRecords
                            // deletes by.
                            vo.setEndTime(new DateTime().getMillis());
                        }
                    }
                });
    }


    /**
     * Unlike the WithSave start, no start copy is saved and no save tick runs; the first heartbeat
     * is posted with delay 0, so it goes out right away.
     */
    public static void startReadTimerWithHeartbeat(String courseId, String courseUuid, long time, long readTimeCondition) {
        Log.d(TAG, "startReadTimer(" + courseId + time + ")");
        cancelTimers();

        createRecord(courseId, courseUuid, time, readTimeCondition);

        scheduleHeartbeat(courseId, time, 0);
    }

    /**
     * 暂停阅读计时器
     *
     * @param courseId 课程ID
     */
//先取消计时，再上报进度
    public static void pauseReadTimerWithReport(String courseId, long time) {
        // Sends one heartbeat with the record's current totals even when this course was not the
        // one being timed; no further heartbeat is scheduled.
        Log.d(TAG, "pauseReadTimer(" + courseId + time + ")");

        if (currentKey.equals(courseId + time)) { //清除当前定时
            cancelTimers();
        }

        reportProgress(courseId, time);
    }

    // 暂停阅读计时器并保存记录
    public static void pauseReadTimerWithSave(String courseId, long time) {
        // Writes the record to the database and keeps it in memory for a later resume; an unknown
        // key is ignored after the timer check.
        Log.d(TAG, "pauseReadTimer(" + courseId + time + ")");

        if (currentKey.equals(courseId + time)) {
            cancelTimers();
        }

        CourseReadTimeRecordVo record = findRecord(courseId, time);
        if (record != null) {
            saveRecord(record);
        }
    }

    /**
     * Restarts heartbeat timing only for a record already in memory. Because the record exists,
     * createRecord reuses it and the empty uuid and zero requirement passed here have no effect.
     * The first heartbeat follows after the random default delay.
     */
    public static void continueReadTimerWithHeartbeat(String courseId, long time) {
        CourseReadTimeRecordVo record = findRecord(courseId, time);
        if (record == null) {
            return;
        }

        // 当前课程已在计时则不处理
        if (currentKey.equals(courseId + time) && readDisposable != null) {

        } else {
            Log.d(TAG, "continueReadTimer(" + courseId + time + ")");
            cancelTimers();
            createRecord(courseId, "", time, 0L);
            scheduleHeartbeat(courseId, time, -1L);
        }

    }

    /**
     * The serial number rises before the event is built, so each call sends a new sequence number,
     * and the rise stays even if the request fails. The first done reply marks the record read,
     * logs two behaviours and notifies screens; later done replies only pass progress on. Errors
     * are ignored.
     */
    public static void reportProgress(final String courseId, final long time) {
        final CourseReadTimeRecordVo record = findRecord(courseId, time);
        if (record == null) {
            return;
        }

        // 序列号+1
        record.setSerialNum(record.getSerialNum() + 1);
        HttpApi.postReadHeartbeat(buildHeartbeatEvent(record), new ResultCallback() {
            @Override
            public void onSuccess(String result, int code, String msg) {
                StudyingCourseProgressVo progressVo = JsonUtils.fromJson(result, StudyingCourseProgressVo.class);
                if (progressVo != null) {
                    if (progressVo.isDone()) {
                        if (!record.isRead()) {
                            record.setRead(true);
                            LocalDatabase.addBehavior(new Behavior("课程详情", "标记已读"));
                            LocalDatabase.addBehavior(new Behavior("课程已读", courseId));
                            ActivityStack.notifyCourseRead(courseId, time);
                            CourseUtils.updateCourseRecord(courseId);
                        }
                    }
                    ActivityStack.notifyCourseProgress(courseId, time, progressVo);
                }
            }
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 保存阅读计时记录
     *
     * @param record 阅读记录
     */
    public static void saveRecord(CourseReadTimeRecordVo record) {

        if (record == null) {
            return;
        }

        // 更新数据库记录
        LocalDatabase.getOrm().save(record);
    }

    /**
     * 设置播放速度
     *
     * @param courseId 课程id
     * @param time     开始阅读进入的时间
     * @param speed    播放速度
     */
    public static void setSpeed(String courseId, long time, float speed) {
        // Takes effect from the next tick; at speed 2 each second adds 2000 to alreadyReadTime. An
        // unknown key is ignored.
        CourseReadTimeRecordVo record = findRecord(courseId, time);
        if (record != null) {
            record.setSpeed(speed);
        }
    }

    // 触发存库的计时器
    public static void startSaveTimer() {
        // Every 3 s, starting 3 s after the call, the current record is saved with serial number
        // 2, replacing any value heartbeats set. saveDisposable is overwritten without disposing,
        // so cancelTimers must come first, as startReadTimerWithSave does.
        saveDisposable = Observable.interval(3L, 3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long s) throws Exception {
                            Log.d(TAG, "SaveDBTimer(" + getCurrentKey() + ")");
                            if (getRecords().containsKey(getCurrentKey())) {
                                CourseReadTimeRecordVo vo = getRecords().get(getCurrentKey());
                                if (vo != null) {
                                    vo.setSerialNum(2);
                                    saveRecord(vo);
                                }
                            }
                    }
                });
    }

    /**
     * 恢复阅读计时器
     *
     * @param courseId 课程ID
     * @param time     暂停时间段（可作为 key 值 对应 key值）
     */
//先判断记录是否存在，再重新开始计时
    public static void resumeReadTimerWithSave(String courseId, long time) {
        // Resumes only a record already in memory; startReadTimerWithSave then reuses it, so the
        // empty uuid and zero requirement are ignored, and it saves a fresh start copy with serial
        // number 1.
        Log.d(TAG, "continueReadTimer(" + courseId + time + ")");
        CourseReadTimeRecordVo record = findRecord(courseId, time);
        if (record == null) {
            return;
        }

        // 重新开始学课进度的定时
        startReadTimerWithSave(courseId, "", time, 0L);
    }

}
